/*
 * Connects RegisterActivity's fields to the inflated layout and routes clicks on the get-code
 * view, agreement checkbox and next view to target.onClick(view), which branches on the view id.
 * The phone and code fields are only looked up, while the three clickable views are kept so unbind
 * can remove their listeners and clear every field.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    private View getCodeView;
    private View agreeView;
    private View nextView;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.vericationCodeEt = Utils.findRequiredViewAsType(source, R.id.verication_code_et, "field 'vericationCodeEt'", EditText.class);
        getCodeView = Utils
                .findRequiredView(source, R.id.get_verication_code_tv, "field 'getVericationCodeTv' and method 'onClick'");
        target.getVericationCodeTv = Utils.castView(getCodeView, R.id.get_verication_code_tv,
                "field 'getVericationCodeTv'", TextView.class);
        // Debouncing listeners skip extra clicks until the current one is handled, so a double tap
        // does not send two code requests.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        agreeView = Utils
                .findRequiredView(source, R.id.agree_register_cb, "field 'agreeRegisterCb' and method 'onClick'");
        // A click listener on the checkbox does not stop it toggling, so onClick sees the
        // already-changed checked state.
        target.agreeRegisterCb = Utils.castView(agreeView, R.id.agree_register_cb, "field 'agreeRegisterCb'",
                CheckBox.class);
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(nextView, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the field clearing below still has the activity reference.
        T target = (T) this.target;
        super.unbind();
        target.phoneEt = null;
        target.vericationCodeEt = null;
        target.getVericationCodeTv = null;
        target.agreeRegisterCb = null;
        target.nextTv = null;
        // Listeners are detached before the view references are dropped, because they hold target
        // and would otherwise keep it reachable from the views.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
