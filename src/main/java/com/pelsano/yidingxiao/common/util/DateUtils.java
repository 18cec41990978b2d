/*
 * Static helpers for formatting timestamps with a fixed Chinese locale, checking the shape of a
 * mainland mobile number, making random hex tokens and building FileProvider URIs. Each format
 * call creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.pelsano.yidingxiao.common.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class DateUtils {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 毫秒转日期
     */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 秒(字符串)转日期
     */
    public static String formatDate(String seconds) {
        // Null or empty gives an empty string, and non-numeric text throws NumberFormatException;
        // for example "86400" becomes 86400000 ms.
        return TextUtils.isEmpty(seconds) ? "" : formatDate(Long.parseLong(seconds) * 1000);
    }

    /**
     * 毫秒转时间
     */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 秒(字符串)转时间
     */
    public static String formatTime(String seconds) {
        return TextUtils.isEmpty(seconds) ? "" : formatTime(Long.parseLong(seconds) * 1000);
    }

    public static String getCurrentTime(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    private static String format(String pattern, long millis) {
        // The device's default time zone applies; the locale only affects localized text such as
        // names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 手机号格式
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 图片验证码的key
     */
    public static String createToken() {
        // A random UUID without its dashes, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus .fileprovider, and a FileProvider with that
        // authority must be declared for this to succeed.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
