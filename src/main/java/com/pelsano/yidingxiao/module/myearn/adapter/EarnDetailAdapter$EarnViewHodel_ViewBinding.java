/*
 * Binds the balance, created and trade-number TextViews of one earnings row onto the holder's
 * fields. unbind nulls them and drops the holder reference, so the binding can be cleared only
 * once.
 */
package com.pelsano.yidingxiao.module.myearn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class EarnDetailAdapter$EarnViewHodel_ViewBinding<T extends EarnDetailAdapter.EarnViewHodel> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public EarnDetailAdapter$EarnViewHodel_ViewBinding(T target, View source) {
    this.target = target;

    target.balanceTextview = Utils.findRequiredViewAsType(source, R.id.balance_textview, "field 'balanceTextview'", TextView.class);
    target.createdTextview = Utils.findRequiredViewAsType(source, R.id.created_textview, "field 'createdTextview'", TextView.class);
    target.tradeNoTextview = Utils.findRequiredViewAsType(source, R.id.trade_no_textview, "field 'tradeNoTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one leaves this.target null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balanceTextview = null;
    target.createdTextview = null;
    target.tradeNoTextview = null;

    this.target = null;
  }
}
