/*
 * Password-reset response that adds no fields beyond BaseResp.
 */
package com.soltalin.shenlun.bean.response;

public class ResetPwdResp extends BaseResp {
}
