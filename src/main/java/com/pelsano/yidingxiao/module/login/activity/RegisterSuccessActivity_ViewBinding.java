/*
 * Binds the next button to nextTv and forwards its clicks, debounced, to onViewClicked; unbind
 * clears the field and detaches the listener.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> extends BaseActivity_ViewBinding<T> {
  private View nextView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.nextTv = null;

    // Detaching the listener releases its reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
