/*
 * Feedback response that carries only the base status, message and update fields.
 */
package com.soltalin.shenlun.bean.response;

public class FeedBackResp extends BaseResp {
}
