/*
 * Reads the saved account and token from a private SharedPreferences file. The file is reached
 * through AppGlobals' application context, so AppGlobals.setAppContext must have run first.
 */
package com.pelsano.yidingxiao.common.config.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsano.yidingxiao.common.config.AppGlobals;

public class AccountPrefs {

    public static String getAccount() {
        return getPref("account");
    }

    public static String getToken() {
        return getPref("token");
    }

    private static String getPref(String key) {
        // The default is null, so a missing key yields null rather than an empty string.
        return getPreferences().getString(key, null);
    }

    static SharedPreferences getPreferences() {
        return AppGlobals.getAppContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
