/*
 * A lazily created singleton over a private SharedPreferences file obtained from BaseApplication.
 * Every put commits synchronously. Every getter falls back to a default: an empty string, 0, or
 * the boolean the caller passes.
 */
package com.pelsano.yidingxiao.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsano.yidingxiao.base.BaseApplication;

/**
 * * 存储项目所需要的数据
 */
public class PrefsStore {
    private static SharedPreferences prefs = null;
    private static SharedPreferences.Editor editor = null;
    private static PrefsStore instance = null;

    /**
     * Assigns the static prefs and editor fields. Because the constructor is public, each new call
     * replaces them for every user of getInstance.
     */
    public PrefsStore() {
        prefs = BaseApplication.getInstance().getSharedPreferences(
                "zhongtai_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static PrefsStore getInstance() {
        // The instance is created on first use, so BaseApplication.getInstance must already return
        // the application by then.
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    /**
     * 存入String
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes to disk before returning and blocks the calling thread until then; the
        // same holds for the other puts.
        editor.commit();
    }

    /**
     * 取出String
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * 存入int
     *
     * @param key
     * @param value
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 取出int
     *
     * @param key
     * @return
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * 存入Boolean
     *
     * @param key
     * @param value
     */
    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 取出Boolean
     *
     * @param key
     * @return
     */
    public Boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

}
