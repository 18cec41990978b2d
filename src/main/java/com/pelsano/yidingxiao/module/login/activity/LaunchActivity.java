/*
 * Splash screen: during data setup it either logs in straight away with the username and password
 * stored in PrefsStore, or opens GuideActivity after a two-second delay and finishes itself. The
 * delayed step runs through a Handler message, which onDestroy clears so it cannot fire after the
 * activity is gone.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.util.LoginNavigator;
import com.pelsano.yidingxiao.common.util.PrefsStore;

public class LaunchActivity extends BaseActivity {

    /**
     * Handler bound to the looper of the thread that creates the activity; message what 0 is the
     * only case acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
                    LaunchActivity.this.finish();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        setTitleLayoutVisible(false);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Log in automatically with stored credentials, otherwise show the guide after a short delay
        if(!TextUtils.isEmpty(PrefsStore.getInstance().getString("username")) && !TextUtils.isEmpty(PrefsStore.getInstance().getString("password"))){
            LoginNavigator.login(this,PrefsStore.getInstance().getString("username"),PrefsStore.getInstance().getString("password"));
        }else{
            Message msg = new Message();
            msg.what = 0;
            // The 2000 ms delay keeps the launch screen up for two seconds before the guide opens.
            handler.sendMessageDelayed(msg, 2000);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, including the delayed guide jump.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
