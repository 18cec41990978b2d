package com.pelsano.yidingxiao.module.personal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Text view counting down minutes and seconds, shown as mm:ss, once a second until 00:00.
 */
public class RushBuyCountOrdersDownTimerView extends TextView {

    private int minutes;
    private int seconds;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                seconds--;
            } else if (minutes > 0) {
                minutes--;
                seconds = 59;
            }
            showTime();
            if (minutes > 0 || seconds > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountOrdersDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountOrdersDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountOrdersDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the time left and shows it.
     */
    public void setTime(int minutes, int seconds) {
        this.minutes = minutes;
        this.seconds = seconds;
        showTime();
    }

    /**
     * Starts counting down from the time set; a running countdown is restarted.
     */
    public void startCountDown() {
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    private void showTime() {
        setText(String.format(Locale.CHINA, "%02d:%02d", minutes, seconds));
    }
}
