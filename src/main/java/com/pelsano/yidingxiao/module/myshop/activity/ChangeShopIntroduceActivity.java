/*
 * Screen for editing the shop description. The text box starts with the description from the
 * application's cached shop info, and the save button sends the trimmed text to the server while a
 * loading dialog shows. Both view fields and the click wiring are supplied by the companion
 * ButterKnife binder, so they can be used only after binding.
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

public class ChangeShopIntroduceActivity extends BaseActivity {

    @BindView(R.id.introduce_edittext)
    EditText introduceEdittext;
    @BindView(R.id.save_button)
    Button saveButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_introduce);
        setTitleBackVisible(true);
        setTitleResId(R.string.shop_introduce);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Pre-fills from the cached shop info, so the user edits the current description rather
        // than starting blank.
        introduceEdittext.setText(BaseApplication.getInstance().getShopInfo().desc);
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.save_button)
    public void onClick() {
        // Trimming makes input of only spaces count as empty, so it is rejected with a toast and
        // never sent.
        String desc = introduceEdittext.getText().toString().trim();
        if (!TextUtils.isEmpty(desc)) {
            showLoadingDialog();
            // Both callbacks dismiss the loading dialog, and only onSuccessData shows the saved
            // toast. The cached shop info is not updated here.
            ApiRequests.updateShopDesc(desc, new JsonResponseHandler() {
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
        } else {
            ToastUtils.showToast(R.string.input_no_empty);
        }
    }
}
