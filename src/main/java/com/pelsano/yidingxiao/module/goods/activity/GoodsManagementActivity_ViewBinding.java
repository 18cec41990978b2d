/*
 * Binds the goods management layout's views into fields of a GoodsManagementActivity and routes
 * taps on back, search, status toggle and confirm to its onViewClicked(View), which switches on
 * the view id. Clickable views are also kept here, so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class GoodsManagementActivity_ViewBinding<T extends GoodsManagementActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The binding's own references to the four clickable views, needed only so unbind can remove
     * their listeners.
     */
    private View flBackView;
    private View searchRlView;
    private View llSortView;
    private View tvConfirmView;

    @UiThread
    public GoodsManagementActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // One variable is reused for each clickable view: it is found, cast into the target field,
        // stored, then given a listener.
        View view;
        // Required lookups throw with the named field if the id is missing or the type differs, so
        // layout changes fail at bind time.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        // Debounced listener forwarding to the shared onViewClicked handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'onViewClicked'");
        target.searchRl = Utils.castView(view, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        searchRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvStatus, the list and the refresh layout are bound without listeners; the activity sets
        // up their behaviour itself.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
        target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        llSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.goodsManagementRec = Utils.findRequiredViewAsType(source, R.id.goods_management_rec, "field 'goodsManagementRec'", RecyclerView.class);
        target.goodsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_swipe_refresh_layout, "field 'goodsSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confrim, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confrim, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before the base unbind, so the fields below can still be cleared
        // through it.
        T target = this.target;
        super.unbind();

        target.flBack = null;
        target.searchRl = null;
        target.tvStatus = null;
        target.llSort = null;
        target.goodsManagementRec = null;
        target.goodsSwipeRefreshLayout = null;
        target.tvConfirm = null;

        // Detaching and nulling the stored views means unbind must run only once; a repeat call
        // would throw NullPointerException here.
        flBackView.setOnClickListener(null);
        flBackView = null;
        searchRlView.setOnClickListener(null);
        searchRlView = null;
        llSortView.setOnClickListener(null);
        llSortView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
