/*
 * Binds TiXianDetailFragment's two view fields to the views with their ids in an inflated layout,
 * and sets them back to null on unbind. findRequiredViewAsType throws when an id is missing or its
 * view is not of the requested class.
 */
package com.pelsano.yidingxiao.module.myearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class TiXianDetailFragment_ViewBinding<T extends TiXianDetailFragment> implements Unbinder{
    protected T target;
    @UiThread
    public TiXianDetailFragment_ViewBinding(T target,View source){
        this.target = target;
        target.tixianRecyclerview = Utils.findRequiredViewAsType(source,R.id.tixian_recyclerview,"field 'tixianRecyclerview'",RecyclerView.class);
        target.tixianSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.tixian_swipe_refresh_layout,"field 'tixianSwipeRefreshLayout'",SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        T target = this.target;
        // target is cleared at the end of unbind, so calling it twice reaches this throw.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tixianRecyclerview = null;
        target.tixianSwipeRefreshLayout = null;
        this.target = null;
    }
}
