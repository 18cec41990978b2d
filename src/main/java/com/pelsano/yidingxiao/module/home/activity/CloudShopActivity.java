/*
 * Activity that gives BaseActivity's three setup hooks empty bodies and adds no view or behavior
 * of its own.
 */
package com.pelsano.yidingxiao.module.home.activity;

import com.pelsano.yidingxiao.base.BaseActivity;

public class CloudShopActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
