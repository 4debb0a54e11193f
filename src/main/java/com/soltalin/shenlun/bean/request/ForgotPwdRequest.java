/*
 * Forgot-password request that adds phone, verify_code and new_passwd, each preset to a default
 * string.
 */
package com.soltalin.shenlun.bean.request;

public class ForgotPwdRequest extends BaseRequest {
    public String phone = "13000000000";
    public String verify_code = "123456";//验证码
    public String new_passwd = "123456";
}
