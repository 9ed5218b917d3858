/*
 * Writes info-level messages to the Android log under one tag.
 */
package com.lorremex.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "AudioCutter";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
