/*
 * Moves bitmaps between forms: into the system gallery, to and from Base64 text, and to a byte
 * size. It also resolves a Uri to a file path and fills ApiClient's storage URL template. Saving
 * inserts the image through MediaStore, resolves the returned content Uri with getPathFromUri,
 * then broadcasts a media scan for that file path.
 */
package com.pelsano.yidingxiao.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.pelsano.yidingxiao.common.net.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class BitmapUtils {

    static Bitmap defaultBitmap = null;


    /**
     * 保存图片到系统相册
     *
     * @param context
     * @param name
     * @param bitmap
     * @return
     */
    public static boolean saveImage(Context context, String name, Bitmap bitmap) {
        // Returns false for a null bitmap or when MediaStore returns no Uri; otherwise it returns
        // true after the scan broadcast.
        boolean result = false;
        if (bitmap != null) {
            String imageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, "description");
            if (TextUtils.isEmpty(imageUrl))
                return false;
            // The inserted image's content Uri is turned into a file path so that the scanner can
            // be pointed at the file itself.
            File file = new File(getPathFromUri(context, Uri.parse(imageUrl)));
            if (context != null)
                scanMediaFile(context, file.getPath());
            result = !TextUtils.isEmpty(imageUrl);
        }
        return result;
    }


    /**
     * Uris without a scheme and file Uris give their path directly. Content Uris are queried for
     * the DATA column and give the first row's value. A null Uri, any other scheme, an empty
     * cursor or an absent column gives null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);

            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex returns -1 when the column is not in the cursor.
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return filePath;
    }

    private static void scanMediaFile(Context context, String url) {
        // Asks the media scanner to index the file, using a file Uri built from the path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(url);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

    }


    /**
     * 图片转成string
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap gives null. The bitmap is written as JPEG at quality 100, and the bytes
        // are encoded with Base64.DEFAULT, which inserts a line break every 76 characters.
        String result = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 图片转成string
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToDataUri(Bitmap bitmap) {
        // Base64 text contains no comma, so split returns one part and the first branch puts the
        // data URI header in front of the whole encoding.
        String result = bitmapToBase64(bitmap);
        String[] split = bitmapToBase64(bitmap).split(",");
        if (split.length == 1) {
            result = "data:image/png;base64," + split[0];
        } else if (result.length() == 2) {
            result = "data:image/png;base64," + split[1];
        }
        return result;
    }

    /**
     * base64转为bitmap
     *
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Drops everything up to and including the first comma, so a data URI header is stripped.
        // With no comma, indexOf gives -1 and substring(0) keeps the whole string. Returns null if
        // the bytes do not decode to an image.
        int i = base64Data.indexOf(",");
        String uri = base64Data.substring(i + 1);
        byte[] bytes = Base64.decode(uri, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Get Bitmap Size in byte
     *
     * @param bitmap Target to check
     * @return Target size in bytes
     */
    public static long getBitmapSize(Bitmap bitmap) {
        // getByteCount exists from API 12. Older devices compute the same figure as bytes per row
        // times height: for example, 100 rows of 400 bytes give 40000.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
                ? bitmap.getByteCount()
                : bitmap.getRowBytes() * bitmap.getHeight();
    }


    public static String formatWithTemplate(String object) {
        // ApiClient.storageUrl is used as a format string, and the argument fills its format
        // specifier.
        return String.format(ApiClient.storageUrl, object);
    }
}
