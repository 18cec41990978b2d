package com.pelsano.yidingxiao.module.personal.ui;

import android.os.Environment;

import java.io.File;

/**
 * Where saved pictures go.
 */
public class PicturePaths {

    /**
     * The public pictures folder, ending with a separator so a file name can be appended.
     */
    public static String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator;
}
