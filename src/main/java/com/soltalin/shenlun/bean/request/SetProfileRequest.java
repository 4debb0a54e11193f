/*
 * Profile request that adds areaId, which is left null, and subjectId, which is set in the
 * constructor.
 */
package com.soltalin.shenlun.bean.request;

public class SetProfileRequest extends BaseRequest {

    public SetProfileRequest() {
        subjectId = "2";
    }

    public String areaId;
    public String subjectId;
}
