/*
 * Paper list for one area. Each data entry describes a past paper: its location id, year, name,
 * creation time, id, numeric difficulty, a new-paper flag and a text description of its
 * difficulty.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;
import java.util.List;

public class PaperListByAreaResp extends BaseResp {

    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public String pastPaperLocationId;
        public String pastPaperYear;
        public String pastPaperName;
        /**
         * The creation time is stored as a double, not as an integer type.
         */
        public double pastPaperCreateTime;
        public String pastPaperId;
        public double difficulty;
        /**
         * isNew is an int flag rather than a boolean.
         */
        public int isNew;
        public String difficultyDescription;
    }
}
