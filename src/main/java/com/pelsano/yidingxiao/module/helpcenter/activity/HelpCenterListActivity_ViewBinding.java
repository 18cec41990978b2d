/*
 * Butter Knife binding for HelpCenterListActivity: the constructor looks up the swipe-refresh
 * layout and the recycler view by id and assigns them to the activity's fields, and unbind clears
 * them to null. The base class handles the binding state it keeps.
 */
package com.pelsano.yidingxiao.module.helpcenter.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class HelpCenterListActivity_ViewBinding<T extends HelpCenterListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public HelpCenterListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout; the quoted field
        // name appears in that error.
        target.helpercenterSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.helpercenter_swipe_refresh_layout, "field 'helpercenterSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.helpercenterRecyclerview = Utils.findRequiredViewAsType(source, R.id.helpercenter_recyclerview, "field 'helpercenterRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // target is copied to a local before super.unbind, so the fields can still be nulled
        // whatever the base class does with this.target.
        super.unbind();

        target.helpercenterSwipeRefreshLayout = null;
        target.helpercenterRecyclerview = null;
    }
}
