/*
 * Writes info-level messages to logcat under one fixed tag.
 */
package com.pelsano.yidingxiao.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "uikit";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
