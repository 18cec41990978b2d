/*
 * Wires SafeCenterActivity's two password rows for ButterKnife. The constructor finds each row in
 * the source view, stores it on the activity and sends its clicks to the activity's onClick.
 * unbind undoes each of those steps, so the constructor must run before the rows or clicks are
 * used.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SafeCenterActivity_ViewBinding<T extends SafeCenterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the click listener, which holds a reference to the activity.
     */
    private View change_login_password_click;
    private View set_trade_password_click;

    @UiThread
    public SafeCenterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so a
        // missing row shows up at bind time instead of as a later null.
        view = Utils.findRequiredView(source, R.id.change_login_password_rl, "field 'changeLoginPasswordRl' and method 'onClick'");
        target.changeLoginPasswordRl = Utils.castView(view, R.id.change_login_password_rl, "field 'changeLoginPasswordRl'", RelativeLayout.class);
        change_login_password_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.set_trade_password_rl, "field 'setTradePasswordRl' and method 'onClick'");
        target.setTradePasswordRl = Utils.castView(view, R.id.set_trade_password_rl, "field 'setTradePasswordRl'", RelativeLayout.class);
        set_trade_password_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Held in a local so the fields below can still be cleared whatever super.unbind() does
        // with this.target.
        T target = this.target;

        super.unbind();
        target.changeLoginPasswordRl = null;
        target.setTradePasswordRl = null;

        change_login_password_click.setOnClickListener(null);
        change_login_password_click = null;
        set_trade_password_click.setOnClickListener(null);
        set_trade_password_click = null;
    }
}
