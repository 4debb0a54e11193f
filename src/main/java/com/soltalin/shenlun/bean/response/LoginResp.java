/*
 * Login response whose data gives the user id, token, user name and location id.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;

public class LoginResp extends BaseResp {

    public DataBean data;

    public static class DataBean implements Serializable{
        /**
         * uid is an int, the same type as BaseRequest.userId, and token is a string, the same type
         * as BaseRequest.token.
         */
        public int uid;
        public String token;
        public String uname;
        public String locationId;
    }
}
