/*
 * Changes the user's nickname. Typing in the input enables the confirm view, giving it the enabled
 * background and white text. Clearing the input disables it and restores the disabled look. A
 * click sends the trimmed text as the nickname field through updateMemberField behind a loading
 * dialog. On success it shows a toast and writes the same text into the login response held by
 * BaseApplication.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.Header;

/**
 * 修改用户昵称
 *
 */

public class ChangeNickNameAcitvity extends BaseActivity {

    @BindView(R.id.new_nick_name_et)
    EditText newNickNameEt;
    @BindView(R.id.check_out_tv)
    TextView checkOutTv;
    /**
     * These are loaded in initData and swapped in by setCheckOutEnabled; they must be set before
     * the first text change, or the background becomes null.
     */
    Drawable disableBackground;
    Drawable enableBackground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
    }

    @Override
    public void initTitle() {
        setTitleBackVisible(true);
        setTitleText(getString(R.string.change_nick));
    }

    @Override
    public void initData() {
        enableBackground = getResources().getDrawable(R.drawable.round_tixian_bg_enable);
        disableBackground = getResources().getDrawable(R.drawable.round_tixian_bg_disable);
    }

    @Override
    public void initListener() {
        newNickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is checked before any trimming, so any character, including a space,
                // enables the button.
                if (s.toString().length() > 0) {
                    //当输入框有内容的时候,按钮可以点击,否则按钮失效
                    setCheckOutEnabled(true);
                } else {
                    setCheckOutEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void setCheckOutEnabled(boolean isEnabled) {
        //在代码中动态修改按钮状态

        checkOutTv.setEnabled(isEnabled);
        checkOutTv.setBackground(isEnabled ? enableBackground : disableBackground);
        checkOutTv.setTextColor(isEnabled ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.disable_color));


    }


    @OnClick(R.id.check_out_tv)
    public void onClick() {
        showLoadingDialog();
        // The text is read and trimmed when the request starts; for example, " Tom " is sent as
        // "Tom".
        ApiRequests.updateMemberField("nickname", newNickNameEt.getText().toString().trim(), new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                dismissProgress();
                // The global nickname changes only on this success path. Its value comes from the
                // field's current text, read again after the reply rather than the value that was
                // sent.
                ToastUtils.showToast(R.string.change_nick_success);
                //修改全局nickName
                BaseApplication.getInstance().getLoginResponse().nickname = newNickNameEt.getText().toString().trim();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }
}
