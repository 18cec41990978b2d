/*
 * Binds InventoryManagementActivity to its layout by looking up required views by id and storing
 * them in the activity's fields. Clicks on the back button, search bar, cancel and save views are
 * routed to onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * four clickable views are kept in fields here so that unbind can detach their listeners after
 * clearing the activity's view fields.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class InventoryManagementActivity_ViewBinding<T extends InventoryManagementActivity> extends BaseActivity_ViewBinding<T> {
    private View flBackView;
    private View searchRlView;
    /**
     * The cancel and save views get a click listener but no activity field, so this class is the
     * only holder of them.
     */
    private View cancelView;
    private View saveView;

    @UiThread
    public InventoryManagementActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the given description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'onViewClicked'");
        target.searchRl = Utils.castView(view, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        searchRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views take no clicks, so each is looked up and cast in one step.
        target.goodsManagementRec = Utils.findRequiredViewAsType(source, R.id.goods_management_rec, "field 'goodsManagementRec'", RecyclerView.class);
        target.goodsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_swipe_refresh_layout, "field 'goodsSwipeRefreshLayout'", SwipeRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind so the field clearing below uses the target
        // captured at this point.
        T target = this.target;

        super.unbind();

        target.flBack = null;
        target.searchRl = null;
        target.goodsManagementRec = null;
        target.goodsSwipeRefreshLayout = null;

        // Removing the listeners drops the views' references back to the activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
        searchRlView.setOnClickListener(null);
        searchRlView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
