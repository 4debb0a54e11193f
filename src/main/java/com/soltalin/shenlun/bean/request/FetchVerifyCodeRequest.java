/*
 * Verification-code request that adds only a phone number, preset to a default string.
 */
package com.soltalin.shenlun.bean.request;

public class FetchVerifyCodeRequest extends BaseRequest {
    public String phone = "13000000000";
}
