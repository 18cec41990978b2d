/*
 * Binds PaymentMethodOnlineOfflineActivity's radio group and save button, sends debounced taps on
 * the save button to onViewClicked, and undoes both in unbind.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.common.ui.FlowRadioGroup;

public class PaymentMethodOnlineOfflineActivity_ViewBinding<T extends PaymentMethodOnlineOfflineActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the save listener.
   */
  private View saveClickView;

  @UiThread
  public PaymentMethodOnlineOfflineActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.deliveryFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_flow_radio_group, "field 'deliveryFlowRadioGroup'", FlowRadioGroup.class);
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can still be cleared.
    T target = this.target;

    super.unbind();

    target.deliveryFlowRadioGroup = null;
    target.tvSave = null;

    // Removing the listener drops its reference to the activity.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
