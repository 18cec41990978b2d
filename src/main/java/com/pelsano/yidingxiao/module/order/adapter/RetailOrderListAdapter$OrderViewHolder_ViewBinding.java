/*
 * Connects an order-row holder to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the holder's fields and routes clicks on three of them to the holder's
 * onClick; unbind reverses all of that. The constructor runs once per holder, when the holder
 * binds itself. unbind may run only once: after it, target is null and a second call throws. The
 * three view fields exist so unbind can detach the listeners the constructor attached.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class RetailOrderListAdapter$OrderViewHolder_ViewBinding<T extends RetailOrderListAdapter.OrderViewHolder> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;

    private View orderTopRlView;

    private View retailDeliveryView;

    private View retailReplenishView;

    @UiThread
    public RetailOrderListAdapter$OrderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
        target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
        View view;
        // This view is both assigned to a field and given a click listener, so it is found once as
        // a plain View and then cast.
        view = Utils.findRequiredView(source, R.id.order_top_rl, "field 'orderTopRl' and method 'onClick'");
        target.orderTopRl = Utils.castView(view, R.id.order_top_rl, "field 'orderTopRl'", RelativeLayout.class);
        orderTopRlView = view;
        // ButterKnife's debouncing listener ignores further clicks until a posted re-enable runs
        // on the main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.orderItemNumTv = Utils.findRequiredViewAsType(source, R.id.order_item_num_tv, "field 'orderItemNumTv'", TextView.class);
        target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
        target.receiverSureTv = Utils.findRequiredViewAsType(source, R.id.receiver_sure_tv, "field 'receiverSureTv'", TextView.class);
        target.logisticsDetailsTv = Utils.findRequiredViewAsType(source, R.id.logistics_details_tv, "field 'logisticsDetailsTv'", TextView.class);
        target.buyNowTv = Utils.findRequiredViewAsType(source, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
        target.buyAgainTv = Utils.findRequiredViewAsType(source, R.id.buy_again_tv, "field 'buyAgainTv'", TextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.retail_delivery_tv, "field 'retailDeliveryTv' and method 'onClick'");
        target.retailDeliveryTv = Utils.castView(view, R.id.retail_delivery_tv, "field 'retailDeliveryTv'", TextView.class);
        retailDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.retail_replenish_tv, "field 'retailReplenishTv' and method 'onClick'");
        target.retailReplenishTv = Utils.castView(view, R.id.retail_replenish_tv, "field 'retailReplenishTv'", TextView.class);
        retailReplenishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.orderGoodsItemLl = Utils.findRequiredViewAsType(source, R.id.order_goods_item_ll, "field 'orderGoodsItemLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because by then the listener fields below are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderNumTv = null;
        target.orderTimeTv = null;
        target.orderStatusTv = null;
        target.orderTopRl = null;
        target.orderItemNumTv = null;
        target.orderTotalPriceTv = null;
        target.receiverSureTv = null;
        target.logisticsDetailsTv = null;
        target.buyNowTv = null;
        target.buyAgainTv = null;
        target.cancelTv = null;
        target.bottomLl = null;
        target.retailDeliveryTv = null;
        target.retailReplenishTv = null;
        target.orderGoodsItemLl = null;

        // Removing the listeners drops their references to the holder, so these click handlers no
        // longer keep the holder reachable.
        orderTopRlView.setOnClickListener(null);
        orderTopRlView = null;
        retailDeliveryView.setOnClickListener(null);
        retailDeliveryView = null;
        retailReplenishView.setOnClickListener(null);
        retailReplenishView = null;

        this.target = null;
    }
}
