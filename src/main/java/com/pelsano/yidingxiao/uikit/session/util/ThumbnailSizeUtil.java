/*
 * Returns half the shorter display side in pixels from the system metrics; for example, 1080×1920
 * gives 1080 / 2 = 540.
 */
package com.pelsano.yidingxiao.uikit.session.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 图片、视频消息缩略图的尺寸。
 */
public class ThumbnailSizeUtil {

    /**
     * 屏幕短边的一半（像素）
     */
    public static int getThumbnailSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 2;
    }
}
