/*
 * Finds the running process's name by matching its pid against the ActivityManager's list of
 * running processes. If no match with a non-empty name is found, it sleeps 100 ms and queries
 * again. It returns only once such a name appears.
 */
package com.pelsano.yidingxiao.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {
    public static final String getCurrentProcessName(Context context) {
        String currentProcessName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == android.os.Process.myPid()) {
                    currentProcessName = process.processName;
                    break;
                }
            }
            // An absent or empty match leads to a 100 ms sleep and a fresh query of the process
            // list.
            if (!TextUtils.isEmpty(currentProcessName)) {
                return currentProcessName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
