/*
 * Shows a security settings menu with two rows: one opens ChangeLoginPassWordActivity to change
 * the login password, the other opens VerifyPhoneNumActivity as the step for setting a trade
 * password. Clicks arrive through Butter Knife's @OnClick binding; initData and initListener do
 * nothing.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;

public class SafeCenterActivity extends BaseActivity {

    @BindView(R.id.change_login_password_rl)
    RelativeLayout changeLoginPasswordRl;
    @BindView(R.id.set_trade_password_rl)
    RelativeLayout setTradePasswordRl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.safe_center));
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.change_login_password_rl, R.id.set_trade_password_rl})
    public void onClick(View view) {
        // Each case starts its screen without asking for a result, so nothing is handled on
        // return.
        switch (view.getId()) {
            case R.id.change_login_password_rl://修改登录密码
                startActivity(new Intent(this, ChangeLoginPassWordActivity.class));
                break;
            case R.id.set_trade_password_rl://设置交易密码
                startActivity(new Intent(this, VerifyPhoneNumActivity.class));
                break;
        }
    }
}
