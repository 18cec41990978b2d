/*
 * Binds EarnDetailFragment's two view fields to the views with their ids in an inflated layout,
 * and sets them back to null on unbind. findRequiredViewAsType throws when an id is missing or its
 * view has another type.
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

public class EarnDetailFragment_ViewBinding<T extends EarnDetailFragment> implements Unbinder{
    protected T target;
    @UiThread
    public EarnDetailFragment_ViewBinding(T target,View source){
        this.target = target;
        target.earningsRecyclerview = Utils.findRequiredViewAsType(source,R.id.earnings_recyclerview,"field 'earningsRecyclerview'",RecyclerView.class);
        target.earningsSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.earnings_swipe_refresh_layout,"field 'earningsSwipeRefreshLayout'",SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here and throws instead of
        // clearing the fields twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.earningsRecyclerview = null;
        target.earningsSwipeRefreshLayout = null;
        this.target = null;
    }
}
