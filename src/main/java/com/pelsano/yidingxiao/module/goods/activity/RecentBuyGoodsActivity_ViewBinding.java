/*
 * Binds RecentBuyGoodsActivity to its layout: the list and the refresh layout are looked up and
 * cast into the activity's fields. The select-all checkbox and the bottom bar are stored there
 * too, with click listeners that forward to onViewClicked through DebouncingOnClickListener, which
 * drops rapid repeat clicks. The two clickable views are kept in fields so that unbind can detach
 * their listeners after clearing the activity's view fields.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class RecentBuyGoodsActivity_ViewBinding<T extends RecentBuyGoodsActivity> extends BaseActivity_ViewBinding<T> {
    private View selectAllCbView;
    private View rlButtomView;

    @UiThread
    public RecentBuyGoodsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.homeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh_layout, "field 'homeSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The checkbox click goes to onViewClicked, which then reads the checked state the click
        // has already toggled.
        view = Utils.findRequiredView(source, R.id.select_all_cb, "field 'selectAllCb' and method 'onViewClicked'");
        target.selectAllCb = Utils.castView(view, R.id.select_all_cb, "field 'selectAllCb'", CheckBox.class);
        selectAllCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_buttom, "field 'rlButtom' and method 'onViewClicked'");
        target.rlButtom = Utils.castView(view, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
        rlButtomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind so the fields below can still be cleared.
        T target = this.target;

        super.unbind();

        target.recyclerView = null;
        target.homeSwipeRefreshLayout = null;
        target.selectAllCb = null;
        target.rlButtom = null;

        // Removing the listeners drops the views' references back to the activity.
        selectAllCbView.setOnClickListener(null);
        selectAllCbView = null;
        rlButtomView.setOnClickListener(null);
        rlButtomView = null;
    }
}
