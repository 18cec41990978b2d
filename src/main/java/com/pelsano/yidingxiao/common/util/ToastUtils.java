/*
 * Shows short toasts through the application context and suppresses repeats: the same text or
 * resource shown again within 3000 ms is dropped. Both overloads share lastShowTime, so a toast of
 * either kind restarts the window.
 */
package com.pelsano.yidingxiao.common.util;

import android.widget.Toast;

import com.pelsano.yidingxiao.base.BaseApplication;

public class ToastUtils {
    private static long lastShowTime;
    private static String lastMessage;
    private static int lastResId;

    public static void showToast(String message) {
        // For example, "Saved" at t=0 is shown, again at t=2000 it is skipped, and again at t=3500
        // it is shown. A skipped call does not move lastShowTime.
        if (!message.equals(lastMessage)) {
            Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            lastShowTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastShowTime > 3000) {
                Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                lastShowTime = System.currentTimeMillis();
            }
        }
        lastMessage = message;
    }

    public static void showToast(int resId) {
        // The same rule as for text applies, keyed by resource id instead of by string.
        if (resId != lastResId) {
            Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
            lastShowTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastShowTime > 3000) {
                Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
                lastShowTime = System.currentTimeMillis();
            }
        }
        lastResId = resId;
    }
}
