/*
 * Screen for renaming the shop. The text box starts with the cached shop name, and the save button
 * sends the trimmed name to the server under a loading dialog. Empty input is refused with a toast
 * before any request is made.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.Header;

public class ChangeShopNameActivity extends BaseActivity {

    @BindView(R.id.shop_name_editext)
    EditText shopNameEditext;
    @BindView(R.id.save_button)
    Button saveButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_shop_name);
        setTitleBackVisible(true);
        setTitleResId(R.string.shop_name);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Fills the box with shop_name from the application's cached shop info, so the user edits
        // the current name.
        shopNameEditext.setText(BaseApplication.getInstance().getShopInfo().shop_name);
    }


    @OnClick(R.id.save_button)
    public void onClick() {
        String shopName = shopNameEditext.getText().toString().trim();
        // A name that is empty after trimming, for example three spaces, stops here with a toast,
        // and no dialog or request follows.
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToast(R.string.input_no_empty);
            return;
        }
        // The loading dialog opens only for non-empty input. Both callbacks dismiss it, and only
        // onSuccessData shows the saved toast, while the cached shop name is left unchanged.
        showLoadingDialog();
        ApiRequests.updateShopName(shopName, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                ToastUtils.showToast(R.string.save_success);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

}
