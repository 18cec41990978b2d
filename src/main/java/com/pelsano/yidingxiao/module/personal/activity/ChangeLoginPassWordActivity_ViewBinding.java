/*
 * Binds ChangeLoginPassWordActivity's two EditTexts, checkbox and submit TextView to views under
 * source. Clicks on the submit view reach submitPassword through a debouncing listener.
 * submitPasswordView holds that view so unbind can remove the listener after nulling the four
 * fields.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ChangeLoginPassWordActivity_ViewBinding<T extends ChangeLoginPassWordActivity> extends BaseActivity_ViewBinding<T> {
  private View submitPasswordView;

  @UiThread
  public ChangeLoginPassWordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.showNewPasswordCb = Utils.findRequiredViewAsType(source, R.id.show_new_password_cb, "field 'showNewPasswordCb'", CheckBox.class);
    View view;
    // The submit view is looked up once and serves both the field, after castView checks that it
    // is a TextView, and the click listener.
    view = Utils.findRequiredView(source, R.id.submit_password_tv, "field 'submitPasswordTv' and method 'submitPassword'");
    target.submitPasswordTv = Utils.castView(view, R.id.submit_password_tv, "field 'submitPasswordTv'", TextView.class);
    submitPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitPassword();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind() runs, and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.showNewPasswordCb = null;
    target.submitPasswordTv = null;

    submitPasswordView.setOnClickListener(null);
    submitPasswordView = null;
  }
}
