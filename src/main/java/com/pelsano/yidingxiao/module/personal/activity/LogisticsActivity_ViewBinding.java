/*
 * Binds LogisticsActivity's carrier text, tracking-number text and trace container from the source
 * view, and nulls those three fields in unbind after the base class unbinds. No click listeners
 * are set, so there is nothing else to release.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.logisticsCompanyTv = Utils.findRequiredViewAsType(source, R.id.logistics_company_tv, "field 'logisticsCompanyTv'", TextView.class);
    target.logisticsNumTv = Utils.findRequiredViewAsType(source, R.id.logistics_num_tv, "field 'logisticsNumTv'", TextView.class);
    target.logisticsInfoLl = Utils.findRequiredViewAsType(source, R.id.logistics_info_ll, "field 'logisticsInfoLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the local reference stays usable whatever the base class
    // does with its field.
    T target = this.target;
    super.unbind();

    target.logisticsCompanyTv = null;
    target.logisticsNumTv = null;
    target.logisticsInfoLl = null;
  }
}
