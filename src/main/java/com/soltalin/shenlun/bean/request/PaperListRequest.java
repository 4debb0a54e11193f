/*
 * Paper-list request that adds subjectId, which is set in the constructor after the inherited
 * common fill.
 */
package com.soltalin.shenlun.bean.request;

public class PaperListRequest extends BaseRequest {
    public PaperListRequest() {
        subjectId = "2";
    }

    public String subjectId;
}
