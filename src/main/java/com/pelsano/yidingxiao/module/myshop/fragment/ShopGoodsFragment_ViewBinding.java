/*
 * Connects ShopGoodsFragment's two view fields to views found by id in its inflated layout, and
 * sets them back to null on unbind. The constructor fails if either id is missing or has the wrong
 * view type.
 */
package com.pelsano.yidingxiao.module.myshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class ShopGoodsFragment_ViewBinding<T extends ShopGoodsFragment> implements Unbinder {

    protected T target;

    @UiThread
    public ShopGoodsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.goodsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_swipe_refresh_layout, "field 'goodsSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.goods_recyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goods_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goodsSwipeRefreshLayout = null;
        target.goods_recyclerview = null;

        this.target = null;
    }
}
