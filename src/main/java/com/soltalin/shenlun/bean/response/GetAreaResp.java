/*
 * Area response whose data is a list of entries, each holding an area id and an area name as
 * strings.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;
import java.util.List;

public class GetAreaResp extends BaseResp {

    /**
     * This list stays null until it is assigned, so check it before iterating.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public String areaId;
        public String areaName;
    }
}
