package com.soltalin.shenlun.utils;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.bean.request.BaseRequest;

/**
 * Holds the session that every request carries. Until setToken and setUserId are called (after a
 * login), the session saved in preferences is used, as after a register or a restart.
 */
public class CommonValueSetter {

    private static String token;
    private static int userId = -1;

    public static void fillCommonParams(BaseRequest request) {
        request.token = token != null ? token : PreferenceUtils.loadString("KEY_USER_TOKEN", null);
        request.userId = userId >= 0 ? userId : PreferenceUtils.loadInt("KEY_USER_ID", -1);
    }

    public static void setToken(String token) {
        CommonValueSetter.token = token;
    }

    public static void setUserId(int userId) {
        CommonValueSetter.userId = userId;
    }
}
