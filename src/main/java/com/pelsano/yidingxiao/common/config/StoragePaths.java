/*
 * Builds the app's external storage paths once, when the class loads, from the device's external
 * storage root. Each path ends with a separator, so a file name can be appended directly.
 */
package com.pelsano.yidingxiao.common.config;

import android.os.Environment;

import jalvador.cn.sharelibrary.util.ShareUtils;

import java.io.File;

public class StoragePaths {

    public static final String imageDir = Environment.getExternalStorageDirectory() + File.separator + "ZhongMai"+File.separator +"zhongmai_img"+ File.separator;//存储图片的目录

    public static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "ZhongMai"+File.separator +"download"+ File.separator;//下载目录


    public static final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Uses the same root as the two paths above, but is joined through ShareUtils.concat from the
     * absolute path.
     */
    public static final String zhongMaiDir = ShareUtils.concat(sdcardPath, File.separator, "ZhongMai", File.separator);


    /**
     * The leading dot follows the Unix convention for hidden directories.
     */
    public static final String cacheDir = ShareUtils.concat(zhongMaiDir, ".cache", File.separator);
}
