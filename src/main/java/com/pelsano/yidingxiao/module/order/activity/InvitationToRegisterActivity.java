/*
 * Shows the signed-in user's invite code and a shop QR code, and offers a way to share the shop
 * page. initData runs the loads only when the application holds a login response. It then sends
 * the invite-code and share-info requests without waiting on either, and each fills its own view
 * from the parsed reply. The share click builds a share dialog from the application's shop info,
 * using the same formatted shop URL for both link fields.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.order.model.InviteCode;
import com.pelsano.yidingxiao.module.order.model.ShopQrcode;

import org.apache.http.Header;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

public class InvitationToRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviation_to_register);
        // Binds the annotated views to this activity once the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
        setTitleText("邀请注册");
        // A selectable code lets the user copy it.
        tvCode.setTextIsSelectable(true);
    }

    @Override
    public void initData() {
        LoginResponse loginResponse = BaseApplication.getInstance().getLoginResponse();
        // Without a login response neither request is sent, so the code text and QR image stay
        // empty.
        if (loginResponse != null) {
            loadInviteCode(loginResponse);
            loadShareInfo();
        }
    }

    private void loadInviteCode(LoginResponse loginResponse) {
        // Both loaders call showLoadingDialog, and each one dismisses the dialog in
        // onRequestFinished and again in onSuccessData.
        showLoadingDialog();
        ApiRequests.fetchInviteCode(loginResponse.uid, new JsonResponseHandler() {


            @Override
            public void onRequestFinished() {
                dismissProgress();
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                LogUtils.logWithTag("DevLog", "requestInviteCodes\n" + responseString);
                // Parses the body with Gson and shows only its invite_code.
                InviteCode inviteCode = new Gson().fromJson(responseString, InviteCode.class);
                tvCode.setText(inviteCode.invite_code);
            }
        });
    }

    private void loadShareInfo() {
        showLoadingDialog();
        ApiRequests.fetchShareInfo(new JsonResponseHandler() {

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                LogUtils.logWithTag("DevLog", "requestShopQrcode\n" + responseString);
                ShopQrcode shopQrcode = new Gson().fromJson(responseString, ShopQrcode.class);
                // Passes the reply's imgurl to ImageLoader to load into the QR view.
                ImageLoader.displayImage(shopQrcode.imgurl, ivQrcode);
            }
        });
    }

    @Override
    public void onRelease() {
    }


    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        ShareDialog shareDialog = new ShareDialog(this);
        // Passes the shop name as title, the share URL, the shop description, the logo image, the
        // share URL again and the default share type. Each value is read from getShopInfo at the
        // time of the click.
        ShareViewDataSource source = new ShareViewDataSource(BaseApplication.getInstance().getShopInfo().shop_name, getShareUrl(), BaseApplication.getInstance().getShopInfo().desc, getShareImage(), getShareUrl(), ShareDialog.DEFAULT_SHARE_TYPE);
        shareDialog.setDataSource(source);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            // Share results are ignored.
            @Override
            public void onShareResult(int i) {
            }
        });

        shareDialog.show();
    }

    private String getShareUrl() {
        ShopInfo shopInfo = BaseApplication.getInstance().getShopInfo();
        // Uses ApiClient.shopUrl as a format template filled with shop_id.
        return String.format(ApiClient.shopUrl, shopInfo.shop_id);
    }

    private String getShareImage() {
        ShopInfo shopInfo = BaseApplication.getInstance().getShopInfo();
        // A missing logo gives an empty image string; otherwise the logo goes through
        // BitmapUtils.formatWithTemplate.
        return shopInfo.shop_logo == null ? "" : BitmapUtils.formatWithTemplate(shopInfo.shop_logo);
    }


}
