/*
 * Links the list, refresh layout and lineView1 fields of MainGoodsListFragment to views found by
 * id, and clears them again. MainGoodsListFragment keeps the returned Unbinder and calls unbind in
 * onDestroyView.
 */
package com.pelsano.yidingxiao.module.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class MainGoodsListFragment_ViewBinding<T extends MainGoodsListFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, so the layout
   * must contain all three views, including line_view1.
   */
  @UiThread
  public MainGoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsListRec = Utils.findRequiredViewAsType(source, R.id.goods_list_rec, "field 'goodsListRec'", RecyclerView.class);
    target.goodsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_swipe_refresh_layout, "field 'goodsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lineView1 = Utils.findRequiredViewAsType(source, R.id.line_view1, "field 'lineView1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Once these are null, the fragment's late callbacks must check the views for null before
    // using them, as stopRefreshing does.
    target.goodsListRec = null;
    target.goodsSwipeRefreshLayout = null;
    target.lineView1 = null;

    this.target = null;
  }
}
