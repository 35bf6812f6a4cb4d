/*
 * Static helper that writes debug messages to Logcat; a null message is logged as "null".
 */
package com.galtano.bqsdk.logger;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public final class BQLogger {

    private BQLogger() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
