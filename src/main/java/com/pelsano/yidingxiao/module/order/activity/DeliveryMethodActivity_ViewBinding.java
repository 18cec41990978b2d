/*
 * Binds the delivery-method screen's radio group and save text into DeliveryMethodActivity and
 * sends taps on the save text to onViewClicked(). A missing or mistyped view throws during
 * binding. unbind clears both fields and removes the save listener through the view kept in
 * tvSaveView.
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

public class DeliveryMethodActivity_ViewBinding<T extends DeliveryMethodActivity> extends BaseActivity_ViewBinding<T> {
  private View tvSaveView;

  @UiThread
  public DeliveryMethodActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.deliveryFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_flow_radio_group, "field 'deliveryFlowRadioGroup'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The tapped view is not passed on, since onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryMethodActivity target = this.target;

    super.unbind();
    target.deliveryFlowRadioGroup = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
