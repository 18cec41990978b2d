/*
 * Login screen: validates the typed mobile number and password and hands them to
 * LoginNavigator.login, or sends the user to identity choice for registration or to password
 * recovery. Intent extras drive setup: unless the boolean ZhongMai extra is true, the fields are
 * prefilled from PrefsStore, and a true register extra triggers an immediate login with the stored
 * credentials. onNewIntent reruns that setup with the new intent, so a reused instance reacts the
 * same way.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.CheckPermissionsActivity;
import com.pelsano.yidingxiao.common.util.LoginNavigator;
import com.pelsano.yidingxiao.common.util.PrefsStore;
import com.pelsano.yidingxiao.common.util.ToastUtils;

public class LoginActivity extends CheckPermissionsActivity {
    @BindView(R.id.username_edittext)
    EditText usernameEdittext;
    @BindView(R.id.password_edittext)
    EditText passwordEdittext;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.fast_register_textview)
    TextView fastRegisterTextview;
    @BindView(R.id.forgetpassword_textview)
    TextView forgetpasswordTextview;
    private boolean loginPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleLayoutVisible(false);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // A missing extra defaults to false, so a plain launch prefills the stored username and
        // password.
        if (!getIntent().getBooleanExtra("ZhongMai", false)) {
            usernameEdittext.setText(PrefsStore.getInstance().getString("username"));
            passwordEdittext.setText(PrefsStore.getInstance().getString("password"));
        }
        if (getIntent().getBooleanExtra("register", false)) {
            LoginNavigator.login(this, PrefsStore.getInstance().getString("username"), PrefsStore.getInstance().getString("password"));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initData reads getIntent() and would otherwise see
        // the old extras.
        setIntent(intent);
        initData();
    }

    @OnClick(R.id.login_button)
    public void login() {
        // Input is trimmed, so whitespace-only entries count as empty and are rejected below with
        // a toast before any login call.
        String userName = usernameEdittext.getText().toString().trim();
        String password = passwordEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(R.string.please_input_mobile_no);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.please_input_password);
            return;
        }
        LoginNavigator.login(this, userName, password);
    }

    @OnClick({R.id.fast_register_textview, R.id.forgetpassword_textview})
    public void onClick(View view) {
        // Ids other than the two bound ones fall through and do nothing.
        switch (view.getId()) {
            case R.id.fast_register_textview:
                startActivity(new Intent(this, ChooseIdentityActivity.class));
                break;
            case R.id.forgetpassword_textview:
                startActivity(new Intent(this, ForgetPasswordInputVerificationCodeActivity.class));
                break;

        }
    }
}
