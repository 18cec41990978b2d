/*
 * Opens the system chooser for images; when one picked image comes back, it decodes it,
 * center-crops and scales it to the requested size if crop is set, writes it as a JPEG to the
 * cache directory and returns its absolute path under EXTRA_FILE_PATH. The options travel in the
 * starting Intent as a Serializable and are read in onCreate before anything else uses them.
 * Whatever the chooser returns, the activity finishes right afterwards; on cancel or a save
 * failure no result is set, so the caller receives RESULT_CANCELED.
 */
package com.pelsano.yidingxiao.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Picks one image with the system picker, optionally crops it to the output size, saves it as a
 * JPEG and returns its path to the caller's onActivityResult as the "file_path" extra.
 */
public class ImagePicker extends Activity {

    public static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_OPTIONS = "options";
    private static final int REQUEST_PICK = 1;

    /**
     * 选图参数
     */
    public static class ImagePickerOptions implements Serializable {
        public int titleResId;
        public boolean crop;
        public boolean multiSelect;
        public int outputWidth;
        public int outputHeight;
    }

    private ImagePickerOptions options;

    public static void startPicker(Activity activity, int requestCode, ImagePickerOptions options) {
        Intent intent = new Intent(activity, ImagePicker.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (ImagePickerOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        // Only the first creation launches the chooser; after the activity is recreated, the
        // pending chooser result still arrives, and launching again would stack a second chooser.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.multiSelect);
            startActivityForResult(Intent.createChooser(intent, getString(options.titleResId)), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a single Uri in getData; a result without one saves nothing, and the caller gets
        // no file path.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = saveImage(data.getData());
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on success, on cancel and after an IOException alike, so the picker screen never
        // stays open.
        finish();
    }

    /**
     * 解码所选图片，需要时居中裁剪并缩放到输出尺寸，存为缓存目录下的 JPEG
     */
    private File saveImage(Uri uri) throws IOException {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if (options.crop) {
            // 先读尺寸，按输出尺寸取采样率，避免解码整张大图
            decodeOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
            // outHeight, which the loop below reads.
            decode(uri, decodeOptions);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = 1;
            // Doubles the sample size while halving once more would still leave both sides at
            // least as large as the output. Example: a 4000x3000 image with a 500x500 output
            // passes at 2000x1500 and at 1000x750, then fails at 500x375, so inSampleSize ends at
            // 4 and decodes to about 1000x750.
            while (decodeOptions.outWidth / (decodeOptions.inSampleSize * 2) >= options.outputWidth
                    && decodeOptions.outHeight / (decodeOptions.inSampleSize * 2) >= options.outputHeight) {
                decodeOptions.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = decode(uri, decodeOptions);
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        if (options.crop) {
            // The larger ratio makes the scaled bitmap cover the output in both directions.
            // Continuing the 1000x750 example with a 500x500 output: the scale is max(0.5, 0.667)
            // = 0.667, which gives 667x500, and the crop starts at x = (667 - 500) / 2 = 83, y =
            // 0.
            float scale = Math.max((float) options.outputWidth / bitmap.getWidth(), (float) options.outputHeight / bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap = Bitmap.createBitmap(scaled, (scaled.getWidth() - options.outputWidth) / 2,
                    (scaled.getHeight() - options.outputHeight) / 2, options.outputWidth, options.outputHeight);
        }
        // The name is fixed, so each pick overwrites the file from the previous pick; callers must
        // use or copy the path before the next pick.
        File file = new File(getCacheDir(), "image_picker.jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closed in finally so the file handle is released even if compress throws.
            out.close();
        }
        return file;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options decodeOptions) throws IOException {
        // A new stream is opened for every decode because the bounds pass has already consumed the
        // previous one.
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, decodeOptions);
        } finally {
            in.close();
        }
    }
}
