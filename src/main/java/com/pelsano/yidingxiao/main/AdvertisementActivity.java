/*
 * Shows a launch image with a four-second countdown label, then opens MainActivity and finishes
 * itself. initData builds the CountDownTimer and starts it through startCountDown. Tapping the
 * label cancels the timer and runs its onFinish at once, so both paths end the same way. onClick
 * and onDestroy dereference countDownTimer, so initData must have run before either is called.
 */
package com.pelsano.yidingxiao.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;

public class AdvertisementActivity extends BaseActivity {
    @BindView(R.id.notice_image)
    ImageView noticeIv;
    @BindView(R.id.notice_time_tv)
    TextView noticeTimeTv;

    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; 4000 also gives the initial label value 4 through integer
     * division in startCountDown.
     */
    private int totalMillis = 4 * 1000;
    private final long tickIntervalMillis = 1000L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
    }

    @Override
    public void initView() {
        setTitleLayoutVisible(false);
    }

    @Override
    public void initData() {
        countDownTimer = new CountDownTimer(totalMillis, tickIntervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so a tick at 3999 ms shows 3 and one
                // at 999 ms shows 0.
                noticeTimeTv.setText("跳过: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                finish();
            }
        };
        startCountDown();
    }

    @Override
    public void initListener() {
    }

    private void startCountDown() {
        noticeIv.setImageResource(R.mipmap.icon_launch);
        noticeTimeTv.setText("剩余" + totalMillis / 1000 + "秒");
        countDownTimer.start();
    }

    @OnClick(R.id.notice_time_tv)
    public void onClick() {
        // Cancelling first stops the scheduled onFinish from firing as well, which would start
        // MainActivity a second time.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    @Override
    protected void onDestroy() {
        // Leaving with back must not let the countdown open MainActivity afterwards.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
