package com.galtato.util;

import com.orhanobut.logger.a_2;

/**
 * Debug and network-error logging through the project's logger.
 */
public class DebugLog {

    public static void logNetworkError(String message) {
        a_2.a("NetworkError").a(message);
    }

    public static void logDebug(String message) {
        a_2.a("DebugLog").a(message);
    }
}
