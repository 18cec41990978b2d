/*
 * Wires the company-picker activity to its layout. The constructor looks up the required flow
 * radio group and the save text view and stores them in the activity's fields. It also attaches a
 * debounced click listener to the save view that calls onViewClicked. unbind undoes this by
 * clearing both fields and detaching the listener.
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

public class DevileryCompanyMethodActivity_ViewBinding<T extends DevileryCompanyMethodActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately from the activity field so that unbind can still remove the click listener
   * after that field is cleared.
   */
  private View tvSaveView;

  @UiThread
  public DevileryCompanyMethodActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.deliveryFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_flow_radio_group, "field 'deliveryFlowRadioGroup'", FlowRadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.deliveryFlowRadioGroup = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
