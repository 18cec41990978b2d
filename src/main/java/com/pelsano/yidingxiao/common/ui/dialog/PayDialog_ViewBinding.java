/*
 * ButterKnife binding for PayDialog. The constructor finds the amount text, password field and
 * exit layout in the source view, writes them into the dialog's fields and connects the exit click
 * to onClick. unbind undoes this once, clearing those fields and the listener.
 */
package com.pelsano.yidingxiao.common.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.PayPwdEditText;

public class PayDialog_ViewBinding<T extends PayDialog> implements Unbinder {
  protected T target;

  private View exitView;

  @UiThread
  public PayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is absent from the layout, so a missing view fails at
    // bind time instead of later.
    target.moneyTextview = Utils.findRequiredViewAsType(source, R.id.money_textview, "field 'moneyTextview'", TextView.class);
    target.payPwdEditText = Utils.findRequiredViewAsType(source, R.id.ppet, "field 'payPwdEditText'", PayPwdEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", LinearLayout.class);
    exitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on exit
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTextview = null;
    target.payPwdEditText = null;
    target.exit = null;

    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
