/*
 * Password-fetch response whose data holds only the user id, as an int.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;

public class FetchPwdResp extends BaseResp {
    public DataBean data;

    public static class DataBean implements Serializable{
        public int uid;
    }
}
