package com.galtato.util;

import com.orhanobut.logger.a_2;

/**
 * Debug logging under a given tag, through the project's logger.
 */
public class LogUtils {

    public static void debugWithTag(String tag, String message) {
        a_2.a(tag).a(message);
    }
}
