/*
 * Changes the login password. submitPassword trims both inputs and stops with a toast if either
 * one is empty. Otherwise changePassword sends the old and new passwords while a loading dialog is
 * shown. On success, the token from the reply replaces ApiClient.authToken and a success toast
 * appears. The checkbox switches the new-password field between masked and plain text.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号安全-修改登录密码。
 *
 */

public class ChangeLoginPassWordActivity extends BaseActivity {

    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.show_new_password_cb)
    CheckBox showNewPasswordCb;
    @BindView(R.id.submit_password_tv)
    TextView submitPasswordTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.change_login_password));
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        showNewPasswordCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the field shows plain single-line text; when unchecked, it is
                // masked. For example, ticking the box reveals the typed new password.
                TransformationMethod typescript = isChecked ? SingleLineTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance();
                newPasswordEt.setTransformationMethod(typescript);
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                newPasswordEt.setSelection(newPasswordEt.getText().length());
                newPasswordEt.postInvalidate();
            }
        });
    }

    private void changePassword(String oldPassword, String newPassword) {

        showLoadingDialog();

        ApiRequests.changePassword(oldPassword, newPassword, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                dismissProgress();

                // A reply that is not a JSON object is only logged: no toast appears and the token
                // is not replaced.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.optString("token");
                    //更新token
                    ApiClient.authToken = token;
                    ToastUtils.showToast(R.string.change_login_password_success);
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

    @OnClick(R.id.submit_password_tv)
    public void submitPassword() {

        // Both values are trimmed, so leading and trailing spaces are never sent; for example, "
        // abc " is submitted as "abc".
        String oldPassword = oldPasswordEt.getText().toString().trim();
        String newPassword = newPasswordEt.getText().toString().trim();


        // The old password is checked first, so when both are empty only the old-password toast
        // shows and no request is made.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(R.string.old_password_not_null);
            return;
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(R.string.new_password_not_null);
            return;
        }

        changePassword(oldPassword, newPassword);
    }
}
