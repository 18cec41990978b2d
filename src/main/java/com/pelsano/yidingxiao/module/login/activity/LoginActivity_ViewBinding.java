/*
 * Wires LoginActivity's fields and click handlers to the inflated layout. The two text fields are
 * looked up and typed in one step. The login button and both links are found as plain views, cast
 * to their field types, and given listeners that forward to login() or onClick(view). The raw
 * views are kept in fields so unbind can detach those listeners.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    private View loginButtonView;
    private View fastRegisterView;
    private View forgetPasswordView;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.usernameEdittext = Utils.findRequiredViewAsType(source, R.id.username_edittext, "field 'usernameEdittext'", EditText.class);
        target.passwordEdittext = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEdittext'", EditText.class);
        // The quoted text names both the field and the method, so a missing id reports everything
        // that depends on it.
        loginButtonView = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'login'");
        target.loginButton = Utils.castView(loginButtonView, R.id.login_button, "field 'loginButton'", Button.class);
        // Butterknife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a double tap does not submit login twice.
        loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
        fastRegisterView = Utils
                .findRequiredView(source, R.id.fast_register_textview, "field 'fastRegisterTextview' and method 'onClick'");
        target.fastRegisterTextview = Utils.castView(fastRegisterView, R.id.fast_register_textview,
                "field 'fastRegisterTextview'", TextView.class);
        fastRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both link views share target.onClick, which picks the destination by view id.
                target.onClick(view);
            }
        });
        forgetPasswordView = Utils
                .findRequiredView(source, R.id.forgetpassword_textview, "field 'forgetpasswordTextview' and method 'onClick'");
        target.forgetpasswordTextview = Utils.castView(forgetPasswordView, R.id.forgetpassword_textview,
                "field 'forgetpasswordTextview'", TextView.class);
        forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is captured before super.unbind() so the clearing below does not rely on what the
        // superclass leaves in this.target.
        T target = (T) this.target;
        super.unbind();
        target.usernameEdittext = null;
        target.passwordEdittext = null;
        target.loginButton = null;
        target.fastRegisterTextview = null;
        target.forgetpasswordTextview = null;
        // Removing the listeners drops their references to target, so the activity is no longer
        // reachable from these views after unbind.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        fastRegisterView.setOnClickListener(null);
        fastRegisterView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
    }
}
