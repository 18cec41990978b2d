/*
 * First registration step: the user enters a mobile number, requests an SMS code for the signup
 * purpose, and submits the code for server verification. On success it opens
 * RegisterInformationActivity with the number and the user type, then finishes. The user type
 * comes from the ZhongMai string extra; here it only chooses the agreement checkbox text before
 * being passed on. A VerifyCodeTimer counts down on the get-code view after each successful send,
 * and the next button is enabled or greyed according to the agreement checkbox.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.VerifyCodeTimer;

import org.apache.http.Header;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.verication_code_et)
    EditText vericationCodeEt;
    @BindView(R.id.get_verication_code_tv)
    TextView getVericationCodeTv;
    @BindView(R.id.agree_register_cb)
    CheckBox agreeRegisterCb;
    @BindView(R.id.next_tv)
    TextView nextTv;
    Drawable enabledBackground;
    Drawable disabledBackground;
    /**
     * A countdown of 60 000 ms with 1 000 ms ticks gives 60 steps on the get-code view.
     */
    private final int totalDuration = 60 * 1000;
    private final int tickInterval = 1000;
    private VerifyCodeTimer countDownTimer;
    private String userType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.get_verication_code);
        setTitleBackVisible(true);
        // The timer is created in initView because it needs the bound get-code view;
        // sendVerificationCode starts it only after a successful send.
        countDownTimer = new VerifyCodeTimer(this, getVericationCodeTv, totalDuration, tickInterval);
        countDownTimer.setSelected(true);
    }

    @Override
    public void initData() {
        userType=getIntent().getStringExtra("ZhongMai");
        // Only the exact value franchiser selects the company wording; null or any other type gets
        // the personal one.
        agreeRegisterCb.setText(TextUtils.equals(userType,"franchiser")?R.string.register_company:R.string.register_personal);
        enabledBackground = getResources().getDrawable(R.drawable.round_bg_fabe00_rdius_4px);
        disabledBackground = getResources().getDrawable(R.drawable.round_bg_b2fabe00);
        // Both drawables are loaded before this call so updateNextButton has its backgrounds; the
        // button starts in the checkbox's initial state.
        updateNextButton(agreeRegisterCb.isChecked());
    }

    @Override
    public void initListener() {

    }

    private void verifySmsCode(final String phone, String code) {
        showLoadingDialog();
        ApiRequests.checkVerifyCode(phone, "signup", code,"","",new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                // dismissProgress is called again in onRequestFinished, so the dialog is closed
                // whichever of the two callbacks the handler invokes.
                dismissProgress();
                Intent intent = new Intent(RegisterActivity.this, RegisterInformationActivity.class);
                intent.putExtra("mobile_no", phone);
                intent.putExtra("ZhongMai",userType);
                startActivity(intent);
                // Finishing takes this step off the back stack, so going back from the information
                // screen skips code entry.
                finish();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.get_verication_code_tv, R.id.agree_register_cb, R.id.next_tv})
    public void onClick(View view) {
        final String phoneNum = phoneEt.getText().toString().trim();
        String verificationCode = vericationCodeEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_verication_code_tv:
                if (TextUtils.isEmpty(phoneNum) || !DateUtils.isMobileNumber(phoneNum)) {
                    ToastUtils.showToast(R.string.phone_num_not_null);
                    return;
                }
                sendVerificationCode(phoneNum);
                break;
            case R.id.agree_register_cb:
                // isChecked already reflects the toggle by the time the click listener runs, so
                // the button follows the new state.
                updateNextButton(agreeRegisterCb.isChecked());
                break;
            case R.id.next_tv:
                // Same number check as for sending; an empty or invalid number stops here before
                // the code is checked.
                if (TextUtils.isEmpty(phoneNum) || !DateUtils.isMobileNumber(phoneNum)) {
                    ToastUtils.showToast(R.string.phone_num_not_null);
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.showToast(R.string.binding_bankcard_input_code);
                    return;
                }
                verifySmsCode(phoneNum, verificationCode);
                break;
        }
    }

    private void sendVerificationCode(String phoneNumber) {
        showLoadingDialog();
        ApiRequests.sendVerifyCode(phoneNumber, "signup","","", new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                dismissProgress();
                // The countdown starts only on a successful send, so a failed request leaves the
                // timer idle.
                countDownTimer.start();
                ToastUtils.showToast(R.string.send_success);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    private void updateNextButton(boolean enabled) {
        nextTv.setEnabled(enabled);
        // Background and text colour switch together with the enabled flag; a disabled next view
        // also ignores clicks.
        nextTv.setBackground(enabled ? enabledBackground : disabledBackground);
        nextTv.setTextColor(enabled ? ContextCompat.getColor(this, R.color.text_color12) : ContextCompat.getColor(this, R.color.text_color_b22e2a25));
    }
}
