/*
 * Dialog that shows an amount and collects a payment password. The constructor only stores the
 * amount and the finish listener. onCreate then inflates the layout, binds views through
 * ButterKnife, shows the amount and gives the listener to the password field. It asks for focus on
 * that field shortly afterwards. Tapping the exit area dismisses the dialog.
 */
package com.pelsano.yidingxiao.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.PayPwdEditText;

/**
 * 支付密码输入框
 */
public class PayDialog extends BaseDialog {

    private String money;
    private PayPwdEditText.OnTextFinishListener textFinishListener;

    @BindView(R.id.money_textview)
    TextView moneyTextview;
    @BindView(R.id.ppet)
    PayPwdEditText payPwdEditText;
    @BindView(R.id.exit)
    LinearLayout exit;

    public PayDialog(Context context,String money,PayPwdEditText.OnTextFinishListener textFinishListener) {
        super(context);
        this.money = money;
        this.textFinishListener = textFinishListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_input);
        // Fields marked BindView stay null until this call, so it must come after setContentView
        // and before any use of them.
        ButterKnife.bind(this);
        moneyTextview.setText("\u00a5"+money);

        payPwdEditText.initStyle(R.drawable.edit_num_bg_grey, 6, 1, R.color.view_color5, R.color.text_color2, 20);
        payPwdEditText.setOnTextFinishListener(textFinishListener);

        // Focus is requested 100 ms later through a Handler on the current thread's looper, so it
        // runs after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.focusInput();
            }
        },100);

    }

    @OnClick(R.id.exit)
    public void onClick() {
        dismiss();
    }

}
