/*
 * Registration response whose data has the same four fields as LoginResp.DataBean: uid, token,
 * uname and locationId.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;

public class RegisterResp extends BaseResp {
    public DataBean data;

    public static class DataBean implements Serializable{
        public int uid;
        public String token;
        public String uname;
        public String locationId;
    }
}
