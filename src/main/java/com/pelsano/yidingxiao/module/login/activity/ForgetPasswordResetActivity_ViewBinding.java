/*
 * Binds the two password inputs and the submit button of ForgetPasswordResetActivity. A tap on the
 * button calls the target's no-argument onClick. unbind clears the three fields, then detaches and
 * releases the button view.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ForgetPasswordResetActivity_ViewBinding<T extends ForgetPasswordResetActivity> extends BaseActivity_ViewBinding<T> {
  private View submitView;

  @UiThread
  public ForgetPasswordResetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.newPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.new_password_edittext, "field 'newPasswordEdittext'", EditText.class);
    target.confirmPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.confirm_password_edittext, "field 'confirmPasswordEdittext'", EditText.class);
    // One lookup both fills submitButton and supplies the view for the listener. It throws if the
    // id is missing.
    View submitButtonView = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(submitButtonView, R.id.submit_button, "field 'submitButton'", Button.class);
    submitView = submitButtonView;
    submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Debounced, so a quick double tap sends only one reset request.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared even if the base
    // unbind clears this.target.
    T target = this.target;
    super.unbind();

    target.newPasswordEdittext = null;
    target.confirmPasswordEdittext = null;
    target.submitButton = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
