/*
 * Forgot-password response that adds no fields beyond BaseResp.
 */
package com.soltalin.shenlun.bean.response;

public class ForgotPwdResp extends BaseResp {
}
