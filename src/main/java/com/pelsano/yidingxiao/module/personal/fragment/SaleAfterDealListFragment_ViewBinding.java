/*
 * Connects a SaleAfterDealListFragment to its inflated layout by assigning the recycler view and
 * swipe-refresh layout found by id. unbind clears both fields. No click listeners are wired, so
 * unbinding only nulls fields, and a second unbind throws because target is already null.
 */
package com.pelsano.yidingxiao.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class SaleAfterDealListFragment_ViewBinding<T extends SaleAfterDealListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleAfterDealListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so layout
    // changes surface when the fragment binds.
    target.saleAfterDealRecyclerview = Utils.findRequiredViewAsType(source, R.id.sale_after_deal_recyclerview, "field 'saleAfterDealRecyclerview'", RecyclerView.class);
    target.saleAfterDealSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sale_after_deal_swipe_refresh_layout, "field 'saleAfterDealSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saleAfterDealRecyclerview = null;
    target.saleAfterDealSwipeRefreshLayout = null;

    this.target = null;
  }
}
