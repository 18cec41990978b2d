/*
 * Shows and edits the current shop's name, description and logo. initData() fetches the shop by
 * the id in the application's cached ShopInfo, parses the "shop" object with Gson into shopInfo
 * and fills the form. Picking an image opens a photo activity for a result; the returned file is
 * decoded, uploaded as a data URI, and its server URL is kept in logoUrl with imageChanged set.
 * The title's save action validates the inputs and sends them only when something differs from the
 * fetched data. On a "true" reply it copies the new values into the cached ShopInfo and closes.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.ui.CircleImageView;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.personal.activity.CropperActivity;
import com.pelsano.yidingxiao.module.personal.fragment.AccountPhotographActivity;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 店铺设置页面
 *
 */

public class ShopSettingActivity extends BaseActivity {
    /**
     * The shop as last fetched from the server; it is null until loadShopInfo succeeds, and while
     * it is null the save action does nothing.
     */
    private ShopInfo shopInfo;
    /**
     * Set only after a logo upload succeeds. It lets a save go through when name and description
     * are unchanged, and it decides whether the cached logo is replaced.
     */
    private boolean imageChanged = false;
    /**
     * Server URL of the uploaded logo; it stays empty until an upload succeeds and is sent with
     * every update request.
     */
    private String logoUrl = "";
    @BindView(R.id.iv_shop_logo)
    CircleImageView ivShopLogo;
    @BindView(R.id.ll_open_photo_album)
    LinearLayout llOpenPhotoAlbum;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_introduce)
    EditText etShopIntroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_shop_setting);
        ButterKnife.bind(this);
        setTitleBackVisible(true);
        setTitleResId(R.string.shop_setting);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The form is filled asynchronously and stays blank when the application holds no
        // ShopInfo.
        loadShopInfo();
    }

    private void loadShopInfo() {
        ShopInfo info = BaseApplication.getInstance().getShopInfo();
        if (info != null) {
            showLoadingDialog();
            // Only the id comes from the cached ShopInfo; the full record is fetched so the form
            // shows the server's current values.
            ApiRequests.fetchShopInfoById(info.shop_id, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int code, Header[] headers, String result) {
                    // The dialog is dismissed here and again in onRequestFinished, so it closes
                    // whether the request succeeds or not.
                    dismissProgress();
                    LogUtils.logWithTag("Dev", "获取店铺信息\n" + result);
                    try {
                        // optString gives an empty string when the reply has no "shop" key. A body
                        // that is not JSON throws JSONException, which is only logged and leaves
                        // the form and shopInfo as they were.
                        String shopJson = new JSONObject(result).optString("shop");
                        Gson gson = new Gson();
                        shopInfo = gson.fromJson(shopJson, ShopInfo.class);
                        fillShopInfo(shopInfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFinished() {
                    dismissProgress();
                }
            });

        }
    }

    /**
     * Each view is written only when its server value is non-null, so a missing value leaves
     * whatever the view already shows.
     */
    private void fillShopInfo(ShopInfo info) {
        if (info != null) {
            String shopLogo = info.shop_logo;
            String shopName = info.shop_name;
            String shopDescription = info.desc;

            if (shopLogo != null) {
                ImageLoader.displayImage(shopLogo, ivShopLogo);
            }

            if (shopName != null) {
                etShopName.setText(shopName);
            }

            if (shopDescription != null) {
                etShopIntroduce.setText(shopDescription);
            }
        }
    }

    @Override
    public void initListener() {
        // The save handler ignores taps until shopInfo has been fetched.
        setTitleRightText(true, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopInfo != null) {
                    String shopId = shopInfo.shop_id;
                    // Inputs are trimmed, so whitespace-only entries count as empty and are
                    // rejected below.
                    String shopName = etShopName.getText().toString().trim();
                    String shopDescription = etShopIntroduce.getText().toString().trim();

                    // Checks run in order (id, then name, then description), and each has its own
                    // toast, so only the first failing one is reported.
                    if (shopId != null && !TextUtils.isEmpty(shopId)) {
                        if (shopName != null && !TextUtils.isEmpty(shopName)) {
                            if (shopDescription != null && !TextUtils.isEmpty(shopDescription)) {

                                // The inputs are compared with the fetched values. For example,
                                // fetched name "A" and input "A " trims to "A"; with the same
                                // description and no new logo, the unchanged toast shows and no
                                // request is sent.
                                if (!shopName.equals(shopInfo.shop_name) || !shopDescription.equals(shopInfo.desc) || imageChanged) {
                                    saveShopInfo(shopId, shopName, shopDescription);
                                } else {
                                    ToastUtils.showToast("店铺信息未发生改变");
                                }
                            } else {
                                ToastUtils.showToast("请输入店铺介绍");
                            }
                        } else {
                            ToastUtils.showToast("请输入店铺名称");
                        }


                    } else {
                        ToastUtils.showToast("店铺信息有误");
                    }
                }
            }
        });
    }

    /**
     * 保存修改后的shopName等数据
     */
    private void saveShopInfo(String shopId, final String shopName, final String shopDescription) {
        showLoadingDialog();
        // logoUrl is sent even when no new image was picked, in which case it is still the empty
        // string.
        ApiRequests.updateShopInfo(shopId, shopName, shopDescription, logoUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String result) {
                dismissProgress();
                LogUtils.logWithTag("Dev", "更新店铺信息\n" + result);
                // Only a body of exactly "true" counts as success; any other body leaves the page
                // open with no message.
                if (result.equals("true")) {
                    // The new values go into the ShopInfo returned by the application, not into
                    // the local shopInfo field.
                    ShopInfo shopInfo = BaseApplication.getInstance().getShopInfo();
                    shopInfo.shop_name = shopName;
                    shopInfo.desc = shopDescription;
                    // The logo is replaced only after a successful upload on this page; otherwise
                    // the cached logo stays as it was.
                    if (imageChanged) {
                        shopInfo.shop_logo = logoUrl;
                    }

                    ToastUtils.showToast("修改成功");
                    finish();
                }
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without touching the logo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This must match the request code passed to startActivityForResult in
                // onViewClicked.
                case 0x1001:
                    Bitmap bitmap = null;
                    try {
                        // With no result intent the path falls back to
                        // CropperActivity.lastImagePath. A null path makes new File throw, and the
                        // catch below logs it.
                        String filePath = data != null ? data.getStringExtra("imagePath") : CropperActivity.lastImagePath;
                        File imageFile = new File(filePath);
                        // 判断设备有SD卡
                        boolean hasSDCard = Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED);
                        // A missing file stops here only when external storage is mounted; without
                        // it the decode is still attempted.
                        if (hasSDCard && !imageFile.exists()) {
                            return;
                        }
                        // 加载图片
                        bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        // decodeFile returns null for an unreadable file, so getWidth throws here
                        // and the catch logs it without starting an upload.
                        int width = bitmap.getWidth();
                        // The encoding, size and dimensions are all read before the finally block
                        // recycles the bitmap.
                        String imageData = BitmapUtils.bitmapToDataUri(bitmap);
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();

                        // 获取bitmap字节大小
                        long bitmapSizeInByte = BitmapUtils
                                .getBitmapSize(bitmap);
                        showLoadingDialog();
                        // Size, width and height are sent as decimal strings; for example, a
                        // 640x480 image gives "640" and "480".
                        ApiRequests.uploadShopImage(imageData, "shop",
                                bitmapSizeInByte + "", bitmapWidth + "",
                                bitmapHeight + "", "shop", "shop_id", new JsonResponseHandler() {
                                    @Override
                                    public void onSuccessData(int code, Header[] headers,
                                                              String result) {
                                        dismissProgress();
                                        JSONObject responseObj;
                                        try {
                                            responseObj = new JSONObject(result);
                                            // The returned URL becomes the logo sent by the next
                                            // save, and the preview shows it at once, before the
                                            // shop is saved.
                                            logoUrl = responseObj.optString("url");
                                            ImageLoader.displayImage(logoUrl, ivShopLogo);
                                            ToastUtils.showToast(R.string.update_pic_success);
                                            // With this flag set, the next save is sent even if
                                            // name and description are unchanged.
                                            imageChanged = true;

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    }

                                    @Override
                                    public void onRequestFinished() {
                                        dismissProgress();
                                    }
                                });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Runs on every path, including the early return above, where bitmap is
                        // still null and is skipped.
                        if (bitmap != null)
                            bitmap.recycle();
                    }

                    break;
            }
        }
    }


    @OnClick(R.id.ll_open_photo_album)
    public void onViewClicked() {
        // The ID extra is passed to the photo activity, whose result comes back to
        // onActivityResult under request code 0x1001.
        Intent i = new Intent(this, AccountPhotographActivity.class);
        i.putExtra("ID", "AVATAR");
        startActivityForResult(i, 0x1001);
    }
}
