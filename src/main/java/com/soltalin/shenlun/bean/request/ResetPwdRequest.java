/*
 * Password-reset request that adds phone, old_passwd and new_passwd, each preset to a default
 * string.
 */
package com.soltalin.shenlun.bean.request;

public class ResetPwdRequest extends BaseRequest {
    public String phone = "13000000000";
    public String old_passwd = "123456";
    public String new_passwd = "123456";
}
