/*
 * Feedback request that carries contact details, a title and a body; every added field starts
 * null.
 */
package com.soltalin.shenlun.bean.request;

public class FeedBackRequest extends BaseRequest {
    public String email;
    public String uname;
    public String title;
    public String content;
    public String qq;
    public String phone;
}
