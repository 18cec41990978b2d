/*
 * Binds PaymentMethodSelectedActivity's amount text, pay button and payment list, and routes
 * debounced taps on the pay button to onViewClicked; unbind clears the fields and removes that
 * listener.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class PaymentMethodSelectedActivity_ViewBinding<T extends PaymentMethodSelectedActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind can detach the pay button's listener.
   */
  private View goPayClickView;

  @UiThread
  public PaymentMethodSelectedActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    goPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // Only the list view itself is bound here; its row clicks are wired by the activity in
    // initListener.
    target.paymentMethodList = Utils.findRequiredViewAsType(source, R.id.payment_method_list, "field 'paymentMethodList'", ListView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields can still be cleared after it.
    T target = this.target;

    super.unbind();

    target.tvAmount = null;
    target.tvGoPay = null;
    target.paymentMethodList = null;

    goPayClickView.setOnClickListener(null);
    goPayClickView = null;
  }
}
