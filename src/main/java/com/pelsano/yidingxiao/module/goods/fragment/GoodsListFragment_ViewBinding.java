/*
 * Links the RecyclerView and SwipeRefreshLayout fields of GoodsListFragment to views found by id,
 * and can clear them again. The fragment calls ButterKnife.bind but keeps no Unbinder, so nothing
 * in it calls unbind.
 */
package com.pelsano.yidingxiao.module.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if either id is missing or the view has another type.
   */
  @UiThread
  public GoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsListRec = Utils.findRequiredViewAsType(source, R.id.goods_list_rec, "field 'goodsListRec'", RecyclerView.class);
    target.goodsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_swipe_refresh_layout, "field 'goodsSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.goodsListRec = null;
    target.goodsSwipeRefreshLayout = null;

    this.target = null;
  }
}
