/*
 * Registration request that adds phone, passwd and verify_code, each preset to a default string.
 */
package com.soltalin.shenlun.bean.request;

public class RegisterRequest extends BaseRequest {
    public String phone = "13000000000";
    public String passwd = "123456";
    public String verify_code = "123456";//验证码
}
