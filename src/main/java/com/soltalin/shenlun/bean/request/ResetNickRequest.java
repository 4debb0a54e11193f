/*
 * Nickname-reset request that adds phone and nick, both preset to default strings.
 */
package com.soltalin.shenlun.bean.request;

public class ResetNickRequest extends BaseRequest {
    public String phone = "13000000000";
    public String nick = "123456";
}
