/*
 * Connects RetailOrdersListFragment's list, swipe-refresh layout and empty-state image fields to
 * views found by id in the given layout, and disconnects them again. The constructor requires each
 * view to be present with the stated type, and the description string names the field when a
 * lookup fails. unbind nulls all three fields and clears the target, so it can succeed only once.
 */
package com.pelsano.yidingxiao.module.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.EmptyRecyclerView;

public class RetailOrdersListFragment_ViewBinding<T extends RetailOrdersListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RetailOrdersListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'orderRecyclerview'", EmptyRecyclerView.class);
    target.orderSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_swipe_refresh_layout, "field 'orderSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.emtpty_iv, "field 'emptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderRecyclerview = null;
    target.orderSwipeRefreshLayout = null;
    target.emptyIv = null;

    this.target = null;
  }
}
