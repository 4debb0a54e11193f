package com.galtato.util;

import com.orhanobut.logger.Logger;

/**
 * Debug and network-error logging through Logger.
 */
public class DebugLog {

    public static void logNetworkError(String message) {
        Logger.t("NetworkError").d(message);
    }

    public static void logDebug(String message) {
        Logger.t("DebugLog").d(message);
    }
}
