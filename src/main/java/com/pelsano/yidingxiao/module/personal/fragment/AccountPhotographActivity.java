/*
 * Lets the user pick a JPEG or PNG image, or take a new photo, and hands the chosen path to
 * CropperActivity for a 150 by 150 square crop. onCreate starts a background thread that queries
 * MediaStore and groups image rows by parent directory into albums. That thread then posts to a
 * main-thread Handler, which dismisses the dialog, fills the grid with the first album's files and
 * builds the album popup. Picking an album in the popup rebuilds the grid for that directory.
 * Camera captures go to cameraFile, which survives instance-state saves so onActivityResult can
 * crop it; other successful results are handed back to the caller.
 */
package com.pelsano.yidingxiao.module.personal.fragment;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.personal.activity.CropperActivity;
import com.pelsano.yidingxiao.module.personal.model.ImageFloder;
import com.pelsano.yidingxiao.module.personal.ui.ClipPictureBean;
import com.pelsano.yidingxiao.module.personal.ui.FolderListPopup;
import com.pelsano.yidingxiao.module.personal.ui.PictureNameAdapter;
import com.pelsano.yidingxiao.module.personal.ui.ViewHolder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class AccountPhotographActivity extends BaseActivity implements View.OnClickListener,
        FolderListPopup.OnFolderSelectListener {
    private ProgressDialog loadingDialog;
    /**
     * Directory the grid currently shows. The scan sets it to the first album's directory and
     * onFolderSelected replaces it; it stays null if the scan creates no album.
     */
    private File currentDir;
    /**
     * Bare file names; the directory path is passed to the adapter alongside them.
     */
    private List<String> currentImageNames;
    private GridView imageGrid;
    private PictureNameAdapter imageAdapter;
    private FolderListPopup albumPopup;
    private LinearLayout albumSwitchLayout;
    private TextView cameraButton;
    /**
     * Display height in pixels; the album popup is half of it.
     */
    private int screenHeight;
    /**
     * Target file for a camera capture. It is saved under "cameraFile" in onSaveInstanceState and
     * restored in onCreate, so the result can still be cropped if the activity is recreated while
     * the camera is open.
     */
    private File cameraFile;
    // Lists only .jpg, .png and .jpeg files, for the album counts and both image grids.
    private final FilenameFilter imageFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            // The match is case-sensitive, so "img.jpg" is kept while "IMG.JPG" is left out; the
            // same filter decides both the album counts and the grid contents.
            return filename.endsWith(".jpg") ||
                    filename.endsWith(".png") ||
                    filename.endsWith(".jpeg");
        }
    };
    /**
     * Request code 256 marks camera captures in onActivityResult; every other request code is
     * treated as the cropper's result.
     */
    private final int cameraRequestCode = 0x100;
    /**
     * Directory paths already turned into albums, so each directory yields one album however many
     * of its images MediaStore returns; it is nulled once the scan ends.
     */
    private HashSet<String> scannedDirs = new HashSet<>();
    private List<ImageFloder> albums = new ArrayList<>();
    /**
     * Sum of the filtered file counts of all albums, added per new directory during the scan.
     */
    int totalImageCount = 0;
    private String extraId;//添加ID
    /**
     * Request code taken from the "REQUE" extra, 0 if absent, and used when starting the cropper.
     */
    int requestCode;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. The message
     * code is not checked, so any message triggers the rebind.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 关闭进度条。
            loadingDialog.dismiss();
            // Both steps read currentDir and albums, which the scan thread fills before it sends
            // the message.
            bindImageGrid();
            initAlbumPopup();
        }
    };

    /**
     * Fills the grid with the images in currentDir, or shows a toast when the scan set no
     * directory.
     */
    private void bindImageGrid() {
        if (currentDir == null) {
            ToastUtils.showToast("没有扫描到图片。");
        } else {
            // 为图片网格赋值。
            currentImageNames = Arrays.asList(currentDir.list(imageFilter));
            imageAdapter = new PictureNameAdapter(this, currentImageNames,
                    R.layout.grid_item, currentDir.getAbsolutePath());
            imageGrid.setAdapter(imageAdapter);
        }
    }

    /**
     * Builds the album popup over the albums list. Until this runs, albumPopup is null and the
     * album switch ignores taps.
     */
    private void initAlbumPopup() {
        // 初始化在点击类别按钮时弹出的窗口。
        View contentView = LayoutInflater.from(this).inflate(R.layout.list_dir, null);
        // Tapping the list area closes the popup.
        contentView.findViewById(R.id.id_list_album).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                albumPopup.dismiss();
            }
        });
        // The popup is full width and half the screen height, e.g. 960 pixels on a 1920-pixel
        // screen.
        albumPopup = new FolderListPopup(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (screenHeight * 0.5), albums, contentView);
        // Undoes the 0.3 dimming set by bindAlbumSwitch whenever the popup closes, including when
        // onFolderSelected closes it.
        albumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // 将背景恢复成不透明。
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        albumPopup.setListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.fragment_photograph_main);
        // scanImages only starts the background work. bindAlbumSwitch relies on albumSwitchLayout
        // already having been found by initView.
        scanImages();
        bindAlbumSwitch();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRelease() {

    }

    /**
     * 扫描SD中的图片。
     */
    private void scanImages() {
        // Without mounted external storage only a toast is shown, and the dialog, grid and popup
        // are never set up.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            loadingDialog = ProgressDialog.show(
                    this, null, "正在加载...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 扫描所有的图片。
                    Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = AccountPhotographActivity.this.getContentResolver();
                    // Selects all rows whose MIME type is image/jpeg or image/png, ordered by
                    // DATE_MODIFIED ascending. The first album is therefore the directory of the
                    // least recently modified image.
                    Cursor cursor = contentResolver.query(imageUri,
                            null, MediaStore.Images.Media.MIME_TYPE + "=? or " +
                                    MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            MediaStore.Images.Media.DATE_MODIFIED);
                    boolean isFirst = true; // 循环中只第一次成立。
                    String firstImagePath = null;
                    // 遍历图片。
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(
                                MediaStore.Images.Media.DATA));
                        if (firstImagePath == null) {
                            firstImagePath = path;
                        }
                        // The DATA column holds the file's full path, and its parent directory is
                        // the album key.
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent directory cannot be grouped, so it is skipped.
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        // 一个文件夹下所有的图片。
                        if (!scannedDirs.contains(dirPath)) {
                            scannedDirs.add(dirPath);
                            ImageFloder folder = new ImageFloder();
                            folder.setDir(dirPath);
                            // 将第一张图片的全路径保存在folder中。
                            folder.setFirstImagePath(path);
                            // 文件夹中的图片名。
                            String[] imageNames = parentFile.list(imageFilter);
                            // 过滤不符合要求的图片后实际的图片数量。
                            int picInFolderCount = imageNames != null ? imageNames.length : 0;
                            totalImageCount += picInFolderCount;
                            folder.setCount(picInFolderCount);
                            albums.add(folder);
                            // The first album created becomes the initial grid directory.
                            if (isFirst) {
                                currentDir = parentFile;
                                isFirst = false;
                            }
                        }
                    }
                    cursor.close();
                    // 清除缓存。
                    scannedDirs = null;
                    // 通知handler图片扫描完毕。
                    handler.sendEmptyMessage(0x110);
                }
            }).start();
        } else {
            ToastUtils.showToast("暂无外部存储");
        }
    }

    @Override
    public void initView() {
        // The right title button opens the camera, writing to a fresh cameraFile through a URI
        // from DateUtils.getUriForFile.
        setTitleBackVisible(true);
        setTitleText(getString(R.string.photo_album_title));
        setTitleRightText(true, getString(R.string.take_photo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A random UUID name keeps each capture from overwriting earlier ones.
                cameraFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/"
                        + UUID.randomUUID().toString() + ".png");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, DateUtils.getUriForFile(AccountPhotographActivity.this, cameraFile));
                startActivityForResult(intent, cameraRequestCode);
            }
        });

        Intent intent = getIntent();
        // Passed on to the cropper under the same "ID" key.
        extraId = intent.getStringExtra("ID");
        requestCode = intent.getIntExtra("REQUE", 0);

        final DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        imageGrid = ((GridView) findViewById(R.id.id_gridView));
        albumSwitchLayout = ((LinearLayout) findViewById(R.id.photo_album_linear));
        cameraButton = ((TextView) findViewById(R.id.photo_camera));
        findViewById(R.id.photo_back).setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter having stored each cell's ViewHolder in the view tag and
                // the full image path in the ImageView tag.
                ViewHolder holder = (ViewHolder) view.getTag();
                ImageView imageItem = holder.findView(R.id.id_item_image);
                String path = (String) imageItem.getTag();
                Log.i("demoapp--->", "1111:" + path);
                startCrop(path);
            }
        });
    }


    /**
     * Packs the source path with a 150 by 150 output and a 1:1 aspect into a ClipPictureBean,
     * stored under the key from R.string.serializable. It starts CropperActivity with the caller's
     * request code, so the crop result reaches the default branch of onActivityResult.
     */
    private void startCrop(String path) {
        Log.i("demoapp---->", "333333333" + path);
        Bundle bundle = new Bundle();
        ClipPictureBean clipPictureBean = new ClipPictureBean();
        clipPictureBean.setSrcPath(path);
        clipPictureBean.setOutputX(150);
        clipPictureBean.setOutputY(150);
        clipPictureBean.setAspectX(1);
        clipPictureBean.setAspectY(1);
        bundle.putSerializable(getString(R.string.serializable), clipPictureBean);

        Intent intent = new Intent(AccountPhotographActivity.this, CropperActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("ID", extraId);
        startActivityForResult(intent, requestCode);
        if ("IDPHOTE".equals(extraId) && "AVATAR".equals(extraId)) {
            finish();
        }
    }


    /**
     * The album bar opens the popup directly below itself and dims the window to 30 percent
     * opacity; the popup's dismiss listener restores it.
     */
    private void bindAlbumSwitch() {
        albumSwitchLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Null until the scan's handler has run, so taps during loading do nothing.
                if (albumPopup == null) {
                    return;
                }
                // 设置动画效果
                albumPopup.setAnimationStyle(R.style.anim_popup_dir);
                albumPopup.showAsDropDown(albumSwitchLayout, 0, 0);
                // 更改背景透明度。
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // photo_camera repeats the title button's capture flow, but passes a file URI built by
        // Uri.fromFile.
        switch (v.getId()) {
            case R.id.photo_back:
                finish();
                break;
            case R.id.photo_camera:
                cameraFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/"
                        + UUID.randomUUID().toString() + ".png");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, cameraRequestCode);
                break;
        }
    }

    /**
     * 当选择文件夹时调用。
     *
     * @param folder 文件夹类的实例。
     */
    @Override
    public void onFolderSelected(ImageFloder folder) {
        // Runs the same grid rebuild as bindImageGrid for the chosen album's directory, then
        // closes the popup, which also restores the window alpha.
        currentDir = new File(folder.getDir());
        // 为文件夹下的图片建立网格。
        currentImageNames = Arrays.asList(currentDir.list(imageFilter));
        imageAdapter = new PictureNameAdapter(this, currentImageNames,
                R.layout.grid_item, currentDir.getAbsolutePath());
        imageGrid.setAdapter(imageAdapter);
        albumPopup.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the activity stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A capture is cropped only if storage is still mounted and the camera actually wrote
            // cameraFile.
            case cameraRequestCode:
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                    return;
                } else {
                    if (cameraFile.exists()) {
                        startCrop(cameraFile.getAbsolutePath());
                    }
                }
                break;
            default:
                // Any other code is the cropper's result, passed through unchanged to whoever
                // started this activity.
                setResult(resultCode, data);
                finish();
                break;

        }
    }
}
