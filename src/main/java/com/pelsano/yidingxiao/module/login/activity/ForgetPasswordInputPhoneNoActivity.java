/*
 * First step of password recovery. The Next button reads the phone number, shows a toast if it is
 * empty, and otherwise opens the verification-code screen with the number as the "mobile_no"
 * extra. The view fields and the onClick routing come from the matching ButterKnife binding class.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.util.ToastUtils;

public class ForgetPasswordInputPhoneNoActivity extends BaseActivity {
    @BindView(R.id.mobile_no_edittext)
    EditText mobileNoEdittext;
    @BindView(R.id.next_button)
    Button nextButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_forget_password_input_phoneno);


        setTitleBackVisible(true);
        setTitleResId(R.string.find_password);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.next_button)
    public void onClick() {
        // Trimming makes an input of only spaces count as empty. Only emptiness is checked here;
        // the number's format is checked on the next screen.
        String mobileNo = mobileNoEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.showToast(R.string.please_input_mobile_no);
        } else {
            Intent intent = new Intent(this, ForgetPasswordInputVerificationCodeActivity.class);
            intent.putExtra("mobile_no", mobileNo);
            startActivity(intent);
            // Finishing removes this step from the back stack, so pressing back on the next screen
            // does not return here.
            this.finish();
        }
    }
}
