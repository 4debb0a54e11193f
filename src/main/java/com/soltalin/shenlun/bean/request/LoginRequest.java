/*
 * Login request that adds phone and passwd, both preset to default strings.
 */
package com.soltalin.shenlun.bean.request;

public class LoginRequest extends BaseRequest {
    public String phone = "13000000000";
    public String passwd = "123456";
}
