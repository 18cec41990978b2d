/*
 * A countdown that locks a verification code button. Each tick disables the TextView and shows the
 * seconds remaining. Finishing restores the label and clickability, in one of two styles chosen by
 * the selected flag, so setSelected must be called before the timer ends for the choice to take
 * effect.
 */
package com.pelsano.yidingxiao.common.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;

public class VerifyCodeTimer extends CountDownTimer {

    private Activity activity;
    private boolean selected = false;
    private TextView textView;

    public VerifyCodeTimer(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);//设置不可点击
        // The remaining time is truncated to whole seconds, so 59999 ms shows as 59s.
        textView.setText(activity.getString(R.string.already) + "(" + l / 1000 + "s)");  //设置倒计时时间
        textView.setBackgroundResource(R.drawable.round_count_down_timer);//设置倒计时背景
        textView.setTextColor(ContextCompat.getColor(activity, R.color.text_color3));
    }

    @Override
    public void onFinish() {
        textView.setText(R.string.get_verication_code);
        textView.setClickable(true);//重新获得点击
        // When selected is false, the round_confirmation_code_bg background with white text is
        // restored; when it is true, the round_biankuang_fabe00 style with line_color text is
        // used.
        if (!selected) {
            textView.setBackgroundResource(R.drawable.round_confirmation_code_bg);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.round_biankuang_fabe00);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.line_color));
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
