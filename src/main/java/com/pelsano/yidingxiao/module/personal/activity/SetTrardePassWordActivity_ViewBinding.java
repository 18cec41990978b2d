/*
 * Binds SetTrardePassWordActivity's two password fields and its submit label. Submit taps go
 * through a debouncing listener to submitTradePassWord, so a quick double tap does not start two
 * requests. unbind nulls the fields and detaches the listener.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SetTrardePassWordActivity_ViewBinding<T extends SetTrardePassWordActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the listener, which holds the activity.
     */
    private View submit_click;

    @UiThread
    public SetTrardePassWordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tradePasswordEt = Utils.findRequiredViewAsType(source, R.id.trade_password_et, "field 'tradePasswordEt'", EditText.class);
        target.tradePasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.trade_password_again_et, "field 'tradePasswordAgainEt'", EditText.class);
        // The quoted text names both the field and the method, so a missing submit view is
        // reported against each of them.
        View view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submitTradePassWord'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        submit_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitTradePassWord();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after super.unbind() has run.
        T target = this.target;

        super.unbind();
        target.tradePasswordEt = null;
        target.tradePasswordAgainEt = null;
        target.submitTv = null;

        submit_click.setOnClickListener(null);
        submit_click = null;
    }
}
