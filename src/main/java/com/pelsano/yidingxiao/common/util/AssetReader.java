/*
 * Reads a text file from the app's assets into a single string.
 */
package com.pelsano.yidingxiao.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    /**
     * Lines are joined with no separator, because readLine drops line endings. An IOException is
     * printed and whatever was read so far is returned, so a missing asset gives an empty string.
     */
    public String readAsset(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        AssetManager mAssetManger = null;
        try {
            mAssetManger = context.getAssets();                     //获得assets资源管理器
            InputStream json = mAssetManger.open(fileName);
            // No charset is given, so the platform default decodes the bytes.
            BufferedReader in = new BufferedReader(new InputStreamReader(json));   //逐行读取文件内容
            String str;
            try {
                while ((str = in.readLine()) != null) {
                    buf.append(str);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }
}
