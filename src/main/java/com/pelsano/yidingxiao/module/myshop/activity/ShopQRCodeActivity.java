/*
 * Shows the shop's QR code and lets the user save it. initData takes the cached shop info, shows
 * the shop name and requests QR data for its shop_id. Gson parses the response, and Universal
 * Image Loader displays the image URL, with its completion callback storing the bitmap in
 * qrCodeBitmap. The save button passes that bitmap to BitmapUtils.saveImage, so it depends on the
 * image having loaded first.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelsano.yidingxiao.common.image.ImageOptions;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.order.model.ShopQrcode;

import java.io.IOException;

import org.apache.http.Header;

public class ShopQRCodeActivity extends BaseActivity {
    private final float qrCodeWidth = 600;
    private final float qrCodeHeight = 600;
    @BindView(R.id.shop_name_textview)
    TextView shopName;
    @BindView(R.id.shop_qr_code_imageview)
    ImageView shopQrCodeImageview;
    @BindView(R.id.save_button)
    TextView saveButton;
    @BindView(R.id.shop_avater_iv)
    ImageView shopAvaterIv;

    /**
     * Null until the image loader reports completion; the save button passes whatever value it
     * holds at that moment.
     */
    Bitmap qrCodeBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_qrcode);
        setTitleBackVisible(true);
        setTitleResId(R.string.shop_qr_code);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        ShopInfo shopInfo = BaseApplication.getInstance().getShopInfo();
        // With no cached shop info, the name is not set and no request is made.
        if (shopInfo!=null) {
            shopName.setText(shopInfo.shop_name);
            loadShopQrCode(shopInfo);
        }
    }

    private void loadShopQrCode(ShopInfo shopInfo) {
        // The loading dialog covers only the QR data request; the image itself loads afterwards
        // with no dialog.
        showLoadingDialog();
        ApiRequests.fetchQrCode(shopInfo.shop_id,new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                // Logs the raw response under the ShopQRCode tag before parsing.
                LogUtils.logWithTag("ShopQRCode","requestShopQrcode\n"+responseString);
                Gson gson = new Gson();
                // The response body is parsed directly as ShopQrcode, and its imgurl is loaded
                // into the image view; the loaded picture is kept for the save button.
                ShopQrcode shopQrcode = gson.fromJson(responseString, ShopQrcode.class);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(BitmapUtils.formatWithTemplate(shopQrcode.imgurl),
                        shopQrCodeImageview, ImageOptions.defaultOptions(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Only a completed load sets the bitmap; a failed load leaves the
                                // earlier value in place.
                                qrCodeBitmap = loadedImage;
                            }
                        });
            }

            @Override
            public void onRequestFinished() {
                // Dismisses the dialog again when the request finishes, alongside the dismiss in
                // onSuccessData.
                dismissProgress();
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * The shop_qr_code string is passed as saveImage's name argument.
     */
    @OnClick(R.id.save_button)
    public void onClick() {
        try {
            // The toast follows saveImage's boolean result. An exception prints a stack
            // trace and shows the failure toast.
            if (BitmapUtils.saveImage(this,getString(R.string.shop_qr_code),qrCodeBitmap)) {
                ToastUtils.showToast(R.string.save_pic_success);
            } else {
                ToastUtils.showToast(R.string.save_pic_fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.save_pic_fail);
        }
    }
}
