/*
 * HostMediaStore is a ContentProvider registered under MediaStore's authority, which lists the
 * picture files under external storage and creates files in Pictures on insert. DealerCentreTest
 * holds Robolectric tests of the dealer centre, the personal tab reached after login, run against
 * the stub server that is started before and stopped after each test. dealerCentre logs in and
 * opens that tab, tap finds a grid entry by title and returns the screen in front, and the tests
 * then check toasts, views, the clipboard and server records. click, clickItem, returnResult,
 * backTo, shows and text are static helpers that DeadScreensTest also uses.
 */
package com.pelsano.yidingxiao;

import static com.pelsano.yidingxiao.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;


import com.google.gson.JsonObject;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.personal.activity.AuditActivty;
import com.pelsano.yidingxiao.module.personal.activity.CompanyInformationActivity;
import com.pelsano.yidingxiao.module.personal.activity.SafeCenterActivity;
import com.pelsano.yidingxiao.module.personal.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The device's media store as the host has one: the pictures under external storage (MediaStore's
 * images query) and insertImage, which writes into the Pictures folder.
 */
class HostMediaStore extends ContentProvider {
    /**
     * A file's index in this list is its id in item URIs; files are appended by scan and insert
     * and removed by delete, so a delete shifts the ids of the files after it.
     */
    private final List<File> files = new ArrayList<>();

    /** Registers the media store and mounts external storage. */
    static void install() {
        // Storage is mounted so Environment paths are usable, and the provider is registered under
        // MediaStore.AUTHORITY so image queries and inserts reach it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A picture file at this path under external storage, as a camera or download leaves one. */
    static File photo(String path, int width, int height) throws IOException {
        // The path is relative to external storage, e.g. "DCIM/Camera/a.png".
        return photo(new File(Environment.getExternalStorageDirectory(), path), width, height);
    }

    static File photo(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The colour encodes the size: 200×120 gives rgb(200, 120, 90) and 160×160 gives rgb(160,
        // 160, 90), which shows later checks for.
        bitmap.eraseColor(Color.rgb(width % 256, height % 256, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour reads back unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Walks the directory tree; listFiles returns null for a missing or unreadable directory,
     * which is treated as empty. Only lower-case .jpg, .jpeg and .png names are added, and the
     * contains check keeps repeated scans from adding a file twice, so ids stay stable across
     * queries.
     */
    private void scan(File dir) {
        File[] list = dir.listFiles();
        for (File file : list == null ? new File[0] : list) {
            if (file.isDirectory()) scan(file);
            else if (file.getName().matches(".*\\.(jpg|jpeg|png)") && !files.contains(file)) files.add(file);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Every query rescans, so files written since the last query appear.
        scan(Environment.getExternalStorageDirectory());
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "date_modified"});
        List<File> byDate = new ArrayList<>(files);
        // Rows go out oldest first, with ties broken by path; each row's id is still the file's
        // index in files, not its place in this order.
        byDate.sort(Comparator.comparing(File::lastModified).thenComparing(File::getPath));
        for (File file : byDate) {
            int id = files.indexOf(file);
            // A URI with more than three path segments is read as a single item:
            // external/images/media/2 has four, so only id 2 is returned, while
            // external/images/media returns every row.
            if (uri.getPathSegments().size() > 3 && ContentUris.parseId(uri) != id) continue;
            // date_modified is in seconds, and lastModified is in milliseconds.
            cursor.addRow(new Object[]{id, file.getPath(), file.getName().endsWith(".png") ? "image/png" : "image/jpeg", file.lastModified() / 1000});
        }
        return cursor;
    }

    /** A new picture in the Pictures folder; its bytes are written through the content resolver. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The name is _display_name plus ".jpg", whatever mime type the caller gave.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), values.getAsString("_display_name") + ".jpg");
        file.getParentFile().mkdirs();
        files.add(file);
        // The new id is the file's index: with two files already scanned, this insert returns id
        // 2.
        Uri item = ContentUris.withAppendedId(uri, files.size() - 1);
        // The supplier makes openOutputStream on the returned URI write into the file; the checked
        // exception is wrapped because the supplier cannot throw it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The id is taken as an index into files; the count is 1 if the file was removed.
        return files.remove(files.get((int) ContentUris.parseId(uri))) ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

/** The dealer centre and its gate, shop settings and logo, preview, share, QR code, invitation. */
@RunWith(RobolectricTestRunner.class)
public class DealerCentreTest {

    @Before
    public void start() throws Exception {
        Screens.startServer();
    }

    @After
    public void stop() {
        Screens.server.stop();
    }

    @Test
    public void approvedFranchiserOpensGatedEntriesAndShopUnderReviewIsStopped() throws Exception {
        // Account 13800000001 is an approved franchiser, so it sees the 采购订单 entry and opens the
        // safety centre.
        Activity approved = dealerCentre("13800000001");
        // the shop name comes with its own request, which may answer after the grid's
        until(() -> Screens.texts(approved).contains("华东旗舰店"));
        assertTrue(Screens.texts(approved).contains("采购订单"));
        assertTrue(tap(approved, "安全中心") instanceof SafeCenterActivity);

        // Account 13800000002's shop is under review: 采购订单 is absent and the gated entries stay on
        // the main screen.
        Activity main = dealerCentre("13800000002");
        assertFalse(Screens.texts(main).contains("采购订单"));
        for (String gated : new String[]{"商品管理", "邀请注册"}) {
            ShadowToast.reset();
            // A short wait is enough, since no new screen is expected and tap then returns main
            // itself.
            assertEquals(main, tap(main, gated, 300));
            assertEquals(text(R.string.shen_he_wei_tong_guo), ShadowToast.getTextOfLatestToast());
            // Both gated taps raise the same shen_he_wei_tong_guo message, so ToastUtils' static
            // lastResId is cleared before the next tap.
            ReflectionHelpers.setStaticField(ToastUtils.class, "lastResId", 0);
        }
        ShadowToast.reset();
        // The shop settings entry is gated in the same way.
        main.findViewById(R.id.ll_item_setting).performClick();
        assertEquals(main, Screens.follow(main, 300));
        assertEquals(text(R.string.shen_he_wei_tong_guo), ShadowToast.getTextOfLatestToast());
        // Registration info, audit progress and settings open even while the shop is under review.
        assertTrue(tap(main, "注册信息") instanceof CompanyInformationActivity);
        assertTrue(tap(main, "审核进度") instanceof AuditActivty);
        assertTrue(tap(main, "设置") instanceof SettingActivity);
    }

    @Test
    public void headerTapBeforeTheProfileAndLeavingBeforeTheAnswersCrashNothing() throws Exception {
        Screens.login("13800000001", "123456");
        // Only the logged-in state is set up here; the tab is tapped as soon as the screen exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.main_menu_recycle)).getChildAt(4).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Tapped before the profile has answered, the settings entry starts nothing.
        main.findViewById(R.id.ll_item_setting).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The activity is destroyed while answers are still pending; follow then runs the main
        // looper for them, and the test passes if nothing throws.
        controller.pause().stop().destroy();
        Screens.follow(main, 2000);
    }

    @Test
    public void shopSettingsSaveNameIntroductionAndCroppedLogo() throws Exception {
        HostMediaStore.install();
        // Two pictures in two folders: DCIM/Camera (200×120) and Pictures/Shop (160×160), so the
        // folder popup lists two entries.
        HostMediaStore.photo("DCIM/Camera/a.png", 200, 120);
        HostMediaStore.photo("Pictures/Shop/logo.png", 160, 160);
        Activity main = dealerCentre("13800000001");
        main.findViewById(R.id.ll_item_setting).performClick();
        Activity setting = Screens.follow(main, 3000);
        EditText name = setting.findViewById(R.id.et_shop_name), intro = setting.findViewById(R.id.et_shop_introduce);
        until(() -> name.getText().length() > 0);
        assertEquals("华东地区经销", intro.getText().toString());
        // Saving with nothing changed is refused with its own toast.
        assertEquals("店铺信息未发生改变", save(setting));
        name.setText(" ");
        assertEquals("请输入店铺名称", save(setting));
        name.setText("华东旗舰店二号");
        intro.setText("");
        assertEquals("请输入店铺介绍", save(setting));
        // None of the refused saves reached the server.
        assertEquals("华东旗舰店", Screens.server.find("shops", "shop_id", "101").get("shop_name").getAsString());

        setting.findViewById(R.id.ll_open_photo_album).performClick();
        Activity photos = Screens.follow(setting, 3000);
        GridView grid = photos.findViewById(R.id.id_gridView);
        until(() -> grid.getAdapter() != null);
        photos.findViewById(R.id.photo_album_linear).performClick();
        ListView folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_list_dir);
        assertEquals(2, folders.getAdapter().getCount());
        // Folder row 1 holds one picture; the logo check at the end expects the 160×160 one.
        clickItem(folders, 1);
        assertEquals(1, grid.getAdapter().getCount());
        clickItem(grid, 0);
        Activity cropper = Screens.follow(photos, 3000);
        cropper.findViewById(R.id.submit).performClick();
        returnResult(cropper, photos);
        returnResult(photos, setting);
        // The cropped logo is uploaded as soon as it returns, before the shop info is saved.
        until(() -> text(R.string.update_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        intro.setText("华东地区经销，次日达");
        assertEquals("修改成功", save(setting));
        // A successful save closes the settings screen.
        assertTrue(setting.isFinishing());
        JsonObject shop = Screens.server.find("shops", "shop_id", "101");
        assertEquals("华东旗舰店二号", shop.get("shop_name").getAsString());
        assertEquals("华东地区经销，次日达", shop.get("desc").getAsString());
        assertNotNull(Screens.server.find("files", "path", shop.get("shop_logo").getAsString()));

        // The header must show the new name and the logo colour rgb(160, 160, 90) once main
        // resumes.
        backTo(main);
        TextView header = main.findViewById(R.id.tv_nick_name);
        until(() -> "华东旗舰店二号".equals(header.getText().toString()));
        until(() -> shows(main.findViewById(R.id.iv_logo), Color.rgb(160, 160, 90)));
    }

    @Test
    public void shopPreviewShareAndQrCodeSavedToPictures() throws Exception {
        HostMediaStore.install();
        Activity main = dealerCentre("13800000001");
        String shopUrl = "http://wap.b2b.demo.shop.example/shop.html?shop_id=101";
        main.findViewById(R.id.ll_item_preview).performClick();
        Activity preview = Screens.follow(main, 3000);
        assertEquals(shopUrl, shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl());
        main.findViewById(R.id.ll_item_share).performClick();
        assertEquals(shopUrl, copyLink());

        main.findViewById(R.id.ll_item_QRcode).performClick();
        Activity qr = Screens.follow(main, 3000);
        assertEquals("华东旗舰店", ((TextView) qr.findViewById(R.id.shop_name_textview)).getText().toString());
        // A save before the QR image has loaded fails with save_pic_fail.
        qr.findViewById(R.id.save_button).performClick();
        assertEquals(text(R.string.save_pic_fail), ShadowToast.getTextOfLatestToast());
        until(() -> isQrCode(qr.findViewById(R.id.shop_qr_code_imageview)));
        qr.findViewById(R.id.save_button).performClick();
        assertEquals(text(R.string.save_pic_success), ShadowToast.getTextOfLatestToast());
        // The saved picture goes through HostMediaStore.insert, named after the shop_qr_code
        // string plus ".jpg".
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), text(R.string.shop_qr_code) + ".jpg");
        ImageView copy = new ImageView(qr);
        // The file is decoded into a fresh ImageView so isQrCode can check what was written.
        copy.setImageBitmap(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(isQrCode(copy));
    }

    @Test
    public void invitationShowsInviteCodeQrCodeAndSharesShopLink() throws Exception {
        Activity main = dealerCentre("13800000001");
        // The invitation entry is gated, but 13800000001 is approved, so it opens.
        Activity invite = tap(main, "邀请注册");
        until(() -> isQrCode(invite.findViewById(R.id.iv_qrcode)));
        assertEquals("HD7Q2K", ((TextView) invite.findViewById(R.id.tv_code)).getText().toString());
        invite.findViewById(R.id.tv_share).performClick();
        assertEquals("http://wap.b2b.demo.shop.example/shop.html?shop_id=101", copyLink());
    }

    /** In the share dialog now showing, taps 复制链接; returns what the clipboard holds. */
    static String copyLink() {
        // Idling lets the share dialog appear before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_copy_link_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is read from the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Whether the image view shows a QR picture: the middle of its top-left finder square is dark. */
    static boolean isQrCode(ImageView view) {
        // Until a bitmap is set the answer is false, so until keeps waiting.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the point 15/74 of the way across and down; on a 740 px bitmap that is pixel
        // (150, 150).
        int pixel = bitmap.getPixel(bitmap.getWidth() * 15 / 74, bitmap.getHeight() * 15 / 74);
        // Dark means a red, green and blue sum under 120.
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 120;
    }

    /** Taps the view; returns the toast it leads to, or null. */
    static String click(Activity screen, int id) {
        // The toast is reset first, so a null result means this tap raised no toast.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        // Idling runs the work the tap posted, so a toast raised there is seen.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps 保存 in the title bar; returns the toast it shows. */
    private static String save(Activity setting) throws InterruptedException {
        ShadowToast.reset();
        ((BaseActivity) setting).getTitleRightTextView().performClick();
        // The save may wait on the server, so this polls until any toast appears.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in and opens tab 4 (个人中心); returns the main screen with the dealer centre loaded. */
    static Activity dealerCentre(String mobile) throws InterruptedException {
        Activity main = Screens.login(mobile, "123456");
        ((RecyclerView) main.findViewById(R.id.main_menu_recycle)).getChildAt(4).performClick();
        // The grid is inflated and filled asynchronously; both its presence and a non-empty
        // adapter are awaited.
        until(() -> main.findViewById(R.id.item_rec) != null
                && ((RecyclerView) main.findViewById(R.id.item_rec)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Scrolls the dealer centre's grid to the entry with this title, taps it, returns the screen in front. */
    static Activity tap(Activity main, String title) throws InterruptedException {
        return tap(main, title, 3000);
    }

    static Activity tap(Activity main, String title, long wait) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.item_rec);
        // Each position is scrolled to and the looper idled for 50 ms, so the row is laid out and
        // has a holder before its title is read.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (title.equals(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString())) {
                holder.itemView.performClick();
                // wait is handed to follow; an absent title ends in an AssertionError.
                return Screens.follow(main, wait);
            }
        }
        throw new AssertionError("no entry " + title);
    }


    /** Taps the list's row at the position as a person does. */
    static void clickItem(AbsListView list, int position) {
        // Builds the row view from the adapter and passes the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The finished screen's result goes back to the screen that started it for a result, as the system does. */
    static void returnResult(Activity finished, Activity caller) throws InterruptedException {
        // The finished screen must have called finish before its result is delivered.
        assertTrue(finished.isFinishing());
        // The finished screen's intent is given as the request, along with the result code and
        // intent it set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Idling runs the caller's result handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the image view shows a picture of about this colour in its middle. */
    static boolean shows(ImageView view, int color) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel: on a 160×160 bitmap, (80, 80).
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Closeness is the sum of the channel differences, under 30: (158, 161, 90) against
        // rgb(160, 160, 90) differs by 3.
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 30;
    }

    /** Back on a screen after the one above it closes: it pauses and resumes, as the system does. */
    static void backTo(Activity activity) {
        // Pausing then resuming runs the screen's onPause and onResume code, so anything it
        // reloads on resume is refreshed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
