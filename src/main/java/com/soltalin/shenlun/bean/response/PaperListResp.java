/*
 * Area summary list in which each entry has an area id, an area name, a paper count and difficulty
 * text, all named in snake_case.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;
import java.util.List;

public class PaperListResp extends BaseResp {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String area_id;
        public String area_name;
        /**
         * This is the only numeric field in the entry; the others are strings.
         */
        public int paper_count;
        public String difficulty_description;
    }
}
