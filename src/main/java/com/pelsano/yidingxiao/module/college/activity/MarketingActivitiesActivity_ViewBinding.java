/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of a MarketingActivitiesActivity to views
 * in its layout, after the base binding runs. findRequiredViewAsType looks each view up by id and
 * casts it, naming the field in its error when the view is absent. unbind releases the base
 * binding first, then nulls both fields.
 */
package com.pelsano.yidingxiao.module.college.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class MarketingActivitiesActivity_ViewBinding<T extends MarketingActivitiesActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MarketingActivitiesActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {

        // Kept in a local so the fields can still be cleared after super.unbind runs.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

    }
}
