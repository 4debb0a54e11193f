package com.galtato.util;

import com.orhanobut.logger.Logger;

/**
 * Debug logging under a given tag, through Logger.
 */
public class LogUtils {

    public static void debugWithTag(String tag, String message) {
        Logger.t(tag).d(message);
    }
}
