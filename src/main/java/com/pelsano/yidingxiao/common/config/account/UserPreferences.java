/*
 * Reads and writes IM notification settings in the account's SharedPreferences: two boolean flags
 * with fixed defaults, and a StatusBarNotificationConfig stored as one JSON string under
 * status_config. getStatusConfig and setStatusConfig mirror each other key by key. A field added
 * to one must be added to the other under the same key, or it will not survive a save and load.
 */
package com.pelsano.yidingxiao.common.config.account;

import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM notification settings, kept beside the IM account in the "Demo" preferences.
 */
public class UserPreferences {

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications count as on until a value has been written.
        return AccountPrefs.getPreferences().getBoolean("notification_toggle", true);
    }

    public static boolean getMsgIgnore() {
        return AccountPrefs.getPreferences().getBoolean("msg_ignore", false);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        // Null means nothing has been saved yet, and the caller then gets null rather than a
        // default config; the same happens below when the stored text is not valid JSON.
        String json = AccountPrefs.getPreferences().getString("status_config", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            // Each opt call falls back to the value a fresh config already holds, so a key missing
            // from older saved JSON keeps the SDK default.
            config.ring = object.optBoolean("ring", config.ring);
            config.vibrate = object.optBoolean("vibrate", config.vibrate);
            config.ledARGB = object.optInt("ledARGB", config.ledARGB);
            config.ledOnMs = object.optInt("ledOnMs", config.ledOnMs);
            config.ledOffMs = object.optInt("ledOffMs", config.ledOffMs);
            // Unlike the other fields, the fallback here is null, not the fresh config's own
            // value.
            config.notificationSound = object.optString("notificationSound", null);
            config.hideContent = object.optBoolean("hideContent", config.hideContent);
            config.titleOnlyShowAppName = object.optBoolean("titleOnlyShowAppName", config.titleOnlyShowAppName);
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject object = new JSONObject();
        try {
            object.put("ring", config.ring);
            object.put("vibrate", config.vibrate);
            object.put("ledARGB", config.ledARGB);
            object.put("ledOnMs", config.ledOnMs);
            object.put("ledOffMs", config.ledOffMs);
            // org.json removes a key put with a null value, so a null sound is absent from the
            // saved JSON and reads back as null through the fallback above.
            object.put("notificationSound", config.notificationSound);
            object.put("hideContent", config.hideContent);
            object.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
        } catch (JSONException e) {
            // A failure is only logged; the object built so far is still written below.
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = AccountPrefs.getPreferences().edit();
        editor.putString("status_config", object.toString());
        // apply writes to disk in the background, but the in-memory preferences hold the new
        // string at once, so an immediate getStatusConfig sees it.
        editor.apply();
    }
}
