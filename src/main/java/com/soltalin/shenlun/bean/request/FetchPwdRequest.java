/*
 * Request that adds a phone number and verify_code to the common fields, both preset to default
 * strings.
 */
package com.soltalin.shenlun.bean.request;

public class FetchPwdRequest extends BaseRequest {
    public String phone = "13000000000";
    public String verify_code = "123456";//验证码
}
