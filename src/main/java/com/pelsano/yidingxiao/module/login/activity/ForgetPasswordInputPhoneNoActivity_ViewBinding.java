/*
 * Binds the phone-number input and the Next button of ForgetPasswordInputPhoneNoActivity. A click
 * on the button calls the target's no-argument onClick. The button view is kept in a private field
 * so unbind can detach its listener and then release it, after clearing the target's two fields.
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

public class ForgetPasswordInputPhoneNoActivity_ViewBinding<T extends ForgetPasswordInputPhoneNoActivity> extends BaseActivity_ViewBinding<T> {
  private View nextButtonView;

  @UiThread
  public ForgetPasswordInputPhoneNoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mobileNoEdittext = Utils.findRequiredViewAsType(source, R.id.mobile_no_edittext, "field 'mobileNoEdittext'", EditText.class);
    // A single lookup serves two purposes: it fills the nextButton field and it attaches the
    // listener. The description string names both for the error thrown if the id is missing.
    View nextButtonClickView = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(nextButtonClickView, R.id.next_button, "field 'nextButton'", Button.class);
    nextButtonView = nextButtonClickView;
    // A debounced listener, so a quick double tap starts the next screen only once.
    nextButtonClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the target's fields can still be cleared even if the base
    // unbind clears this.target.
    T target = this.target;
    super.unbind();

    target.mobileNoEdittext = null;
    target.nextButton = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
