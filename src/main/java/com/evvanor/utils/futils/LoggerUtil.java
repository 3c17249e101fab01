/*
 * Writes debug messages to Logcat under one tag.
 */
package com.evvanor.utils.futils;

import android.util.Log;

public class LoggerUtil {
    public static final String TAG = "EvvanorSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
