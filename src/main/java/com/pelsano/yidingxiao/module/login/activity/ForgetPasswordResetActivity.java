/*
 * Last step of password recovery. initData reads the phone number from the "mobile_no" extra. The
 * submit button checks that the new and confirmed passwords are both filled and equal, then sends
 * the reset request. On success it shows a toast, saves the new password in PrefsStore under
 * "password", and closes the screen.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.PrefsStore;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.Header;

public class ForgetPasswordResetActivity extends BaseActivity {


    @BindView(R.id.new_password_edittext)
    EditText newPasswordEdittext;
    @BindView(R.id.confirm_password_edittext)
    EditText confirmPasswordEdittext;
    @BindView(R.id.submit_button)
    Button submitButton;
    String mobileNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_reset);
        // ButterKnife.bind finds ForgetPasswordResetActivity_ViewBinding for this class and fills
        // the annotated fields and the click method.
        ButterKnife.bind(this);
        setTitleBackVisible(true);
        setTitleResId(R.string.find_password);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // If the extra is missing, this is null, and null is what gets passed to resetPassword.
        mobileNo = getIntent().getStringExtra("mobile_no");
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.submit_button)
    public void onClick() {
        // Declared final because the success callback stores it.
        final String newPassword = newPasswordEdittext.getText().toString().trim();
        String confirmPassword = confirmPasswordEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(R.string.new_password_not_null);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(R.string.confirm_password_not_null);
            return;
        }
        // The values are compared after trimming and the match is case-sensitive. For example,
        // "abc1" and "abc1 " count as equal, while "Abc1" and "abc1" do not.
        if (TextUtils.equals(newPassword, confirmPassword)) {
            showLoadingDialog();
            ApiRequests.resetPassword(mobileNo, newPassword, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int code, Header[] headers, String data) {
                    // On success the dialog closes, a toast shows, and the password is saved. Only
                    // then does the screen finish.
                    dismissProgress();
                    ToastUtils.showToast(R.string.find_password_success);
                    //修改密码成功后,把新密码保存到本地
                    PrefsStore.getInstance().putString("password", newPassword);
                    finish();
                }

                @Override
                public void onRequestFinished() {
                    dismissProgress();
                }
            });
        } else {
            // On a mismatch, a toast is shown and no request is sent.
            ToastUtils.showToast(R.string.new_password_not_equal_confirm_password);
            return;
        }


    }
}
