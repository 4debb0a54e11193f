/*
 * Exercise request that adds paper id, paper type and location id, each preset to a fixed string.
 */
package com.soltalin.shenlun.bean.request;

public class ExerciseRequest extends BaseRequest {
    public String paperId="1721";
    public String type="1";//paper type
    public String locationId="9";
}
