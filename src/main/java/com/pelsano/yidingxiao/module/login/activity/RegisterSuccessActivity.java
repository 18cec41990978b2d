/*
 * Confirms a finished registration. Once its data loads it saves the username and password passed
 * from RegisterInformationActivity in PrefsStore. The next button opens LoginActivity with the
 * same credentials and a "register" flag, then closes this screen.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.util.PrefsStore;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.next_tv)
    TextView nextTv;

    private String username,password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
    }


    @Override
    public void initView() {
        setTitleResId(R.string.welcome_register);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        // Saving happens on entry, before the user taps next.
        PrefsStore.getInstance().putString("username", username);
        PrefsStore.getInstance().putString("password", password);
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.next_tv)
    public void onViewClicked() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("username",username);
        intent.putExtra("password",password);
        // Marks this login launch as coming from registration.
        intent.putExtra("register",true);
        startActivity(intent);
        finish();
    }
}
