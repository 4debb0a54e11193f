/*
 * Paper-list request filtered by area; its constructor presets areaId and subjectId.
 */
package com.soltalin.shenlun.bean.request;

public class PaperListByAreaRequest extends BaseRequest {
    /**
     * The implicit super() call runs the common fill first, so these assignments come after it.
     */
    public PaperListByAreaRequest() {
        areaId = "1263";
        subjectId = "2";
    }

    public String areaId;
    public String subjectId;
}
