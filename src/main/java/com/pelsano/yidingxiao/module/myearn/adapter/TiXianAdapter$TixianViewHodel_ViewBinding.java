/*
 * Binds the money, created, account and status TextViews of one withdrawal row onto the holder's
 * fields. unbind nulls all four and drops the holder reference. A second unbind therefore finds
 * target null and throws IllegalStateException.
 */
package com.pelsano.yidingxiao.module.myearn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class TiXianAdapter$TixianViewHodel_ViewBinding<T extends TiXianAdapter.TixianViewHodel> implements Unbinder {
  /**
   * Holds the bound holder until unbind. Its null value is the guard that rejects repeated
   * unbinding.
   */
  protected T target;

  @UiThread
  public TiXianAdapter$TixianViewHodel_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not a TextView.
    target.moneyTextview = Utils.findRequiredViewAsType(source, R.id.money_textview, "field 'moneyTextview'", TextView.class);
    target.createdTextview = Utils.findRequiredViewAsType(source, R.id.created_textview, "field 'createdTextview'", TextView.class);
    target.accountTextview = Utils.findRequiredViewAsType(source, R.id.account_textview, "field 'accountTextview'", TextView.class);
    target.statusTextview = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTextview = null;
    target.createdTextview = null;
    target.accountTextview = null;
    target.statusTextview = null;

    // Cleared last, after the fields, so the guard at the top catches any later call.
    this.target = null;
  }
}
