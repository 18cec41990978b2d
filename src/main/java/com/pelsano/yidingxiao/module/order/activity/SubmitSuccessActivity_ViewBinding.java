/*
 * Binds SubmitSuccessActivity's three TextViews by id and sends clicks on the finish and pay
 * buttons to its onClick. It keeps those two views so unbind can remove their listeners after
 * clearing the target's fields.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SubmitSuccessActivity_ViewBinding<T extends SubmitSuccessActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept here because the target's fields are nulled before the
   * listeners are removed.
   */
  private View orderFinishView;

  private View orderPayView;

  @UiThread
  public SubmitSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.orderProductNumTv = Utils.findRequiredViewAsType(source, R.id.order_product_num_tv, "field 'orderProductNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_finish, "field 'orderFinish' and method 'onClick'");
    target.orderFinish = Utils.castView(view, R.id.order_finish, "field 'orderFinish'", TextView.class);
    orderFinishView = view;
    // Debounced, so a double tap on finish or pay runs onClick once and starts only one new
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay, "field 'orderPay' and method 'onClick'");
    target.orderPay = Utils.castView(view, R.id.order_pay, "field 'orderPay'", TextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.orderProductNumTv = null;
    target.orderFinish = null;
    target.orderPay = null;

    // Removing the listeners drops the reference they hold to the activity, so the views no longer
    // keep it alive.
    orderFinishView.setOnClickListener(null);
    orderFinishView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
  }
}
