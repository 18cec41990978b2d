/*
 * Holds process-wide static state: the application context, the current user's account and a
 * status bar notification config. Setting the user also passes the account to SessionKit, so the
 * two stay in step.
 */
package com.pelsano.yidingxiao.common.config;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.pelsano.yidingxiao.uikit.SessionKit;

public class AppGlobals {

    private static Context appContext;
    private static String currentUser;
    private static StatusBarNotificationConfig notificationConfig;

    public static String getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(String user) {
        currentUser = user;
        // Keeps SessionKit's account equal to the value that getCurrentUser returns.
        SessionKit.setAccount(currentUser);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        AppGlobals.notificationConfig = notificationConfig;
    }


    /**
     * 获取全局上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 设置全局上下文
     */
    public static void setAppContext(Context context) {
        // Stores the application context instead of the one passed in, so an Activity given here
        // is not held by this field. getAppContext returns null until this has run.
        appContext = context.getApplicationContext();
    }
}
