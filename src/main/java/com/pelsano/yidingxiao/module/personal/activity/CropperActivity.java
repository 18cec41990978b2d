/*
 * Lets the user crop an image whose source path arrives in a ClipPictureBean extra, then saves the
 * crop as a JPEG in the app cache and returns the file path as the activity result. The "ID" extra
 * chooses the mode: "IDPHOTE" fixes the crop box to 85:54, and every other mode uses
 * aspectRatioX:aspectRatioY, which start at 10:10 and are kept in saved instance state. "IDPHOTE"
 * and "AVATAR" return the path under "imagePath", and "AVATAR" also records it in the static
 * lastImagePath. Any other mode returns it under "bitmap". The cancel button finishes without
 * setting a result.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.module.personal.ui.BitmapDecoder;
import com.pelsano.yidingxiao.module.personal.ui.ClipPictureBean;
import com.pelsano.yidingxiao.module.personal.ui.PicturePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class CropperActivity extends BaseActivity {
    private Point screenSize;
    private ClipPictureBean cropRequest;
    private final int defaultAspectRatio = 10;
    private final String aspectRatioXKey = "ASPECT_RATIO_X",
            aspectRatioYKey = "ASPECT_RATIO_Y";
    private int aspectRatioX = defaultAspectRatio,
            aspectRatioY = defaultAspectRatio;
    private String savedImagePath;
    /**
     * Static, so it outlives this activity and is shared by every instance; only avatar crops
     * write it.
     */
    public static String lastImagePath;
    private String cropMode;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(aspectRatioXKey, aspectRatioX);
        outState.putInt(aspectRatioYKey, aspectRatioY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        aspectRatioX = state.getInt(aspectRatioXKey);
        aspectRatioY = state.getInt(aspectRatioYKey);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropper_main);
        setTitleLayoutVisible(false);
        screenSize = KeyboardUtil.getScreenSize(getWindowManager());
        cropMode = getIntent().getStringExtra("ID");
        cropRequest = (ClipPictureBean) getIntent().getSerializableExtra(getString(R.string.serializable));
        Bitmap bitMap = BitmapDecoder.decodeSampledBitmap(cropRequest.getSrcPath(), screenSize.x, screenSize.y);
        final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropImageView.setImageBitmap(bitMap);
        // set widget size according to image
        int height = screenSize.x * bitMap.getHeight() / bitMap.getWidth();
        cropImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        cropImageView.setGuidelines(2);
        // With a fixed ratio, the crop box keeps the proportion set below while the user resizes
        // it.
        cropImageView.setFixedAspectRatio(true);
        if ("IDPHOTE".equals(cropMode)) {
            cropImageView.setAspectRatio(85, 54);
        } else {
            cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        }
        TextView textView = (TextView) findViewById(R.id.submit);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stored in the field so onDestroy can still recycle it if saving did not.
                croppedBitmap = cropImageView.getCroppedImage();
                // Prefers external storage, falling back as getCacheDirectory describes. The file
                // name is the current local time to the second.
                String cachePath = getCacheDirectory(CropperActivity.this, true).getAbsolutePath();
                DateFormat df = new DateFormat();
                String fileName = cachePath + File.separator + df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // saveBitmap recycles the cropped bitmap whether or not it succeeds. On failure no
                // result is set and the screen stays open.
                if (saveBitmap(fileName, croppedBitmap)) {
                    savedImagePath = fileName;
                    if ("IDPHOTE".equals(cropMode)) {

                        Intent output = new Intent();
                        output.putExtra("imagePath", fileName);
                        setResult(RESULT_OK, output);
                        finish();
                    } else if ("AVATAR".equals(cropMode)) {
                        Intent output = new Intent();
                        output.putExtra("imagePath", fileName);
                        lastImagePath = fileName;
                        Log.i("imagePath===>", fileName);
                        setResult(RESULT_OK, output);
                        finish();
                    } else {
                        df = new DateFormat();
                        String folder = PicturePaths.picturesDir;
                        String fileExtension = ".jpg";
                        String picturePath = folder + df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + fileExtension;
                        Intent output = new Intent();
                        Bundle bundle2 = new Bundle();
                        output.putExtra("bitmap", fileName);
                        output.putExtras(bundle2);
                        setResult(RESULT_OK, output);
                        finish();
                    }
                }

            }
        });
        // cancel
        View cancelButton = findViewById(R.id.action_bar_titlebar_lefts);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 30 to fileName, creating the file if it is absent.
     * Returns true on success and false on an IOException. The stream is closed even if
     * compressing throws, and the bitmap is recycled in every case, so callers must not use it
     * afterwards.
     */
    public boolean saveBitmap(String fileName, Bitmap bitmap) {
        try {
            File destinationFile = new File(fileName);
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destinationFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            return true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            bitmap.recycle();
        }
        return false;
    }

    /**
     * Set by the submit click. onDestroy checks isRecycled first because saveBitmap normally
     * recycles it already.
     */
    Bitmap croppedBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (croppedBitmap != null && !croppedBitmap.isRecycled())
            croppedBitmap.recycle();
    }

    /**
     * Uses the external app cache only when it is preferred, storage is mounted and
     * WRITE_EXTERNAL_STORAGE is granted; otherwise it uses the internal cache. If both return
     * null, it falls back to the package's cache path under /data/data.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        try {
            // A NullPointerException here is treated as storage not being mounted, so the internal
            // cache is chosen.
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasExternalStoragePermission(context)) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission checks this app's own grant when no IPC call is being
        // handled.
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
