/*
 * Wires one order row's layout to OrderListAdapter.OrderViewHolder through ButterKnife. The
 * constructor looks up fifteen views by id and stores them in the holder's fields. It also gives
 * eight of those views a debouncing click listener, and each listener forwards to the holder's
 * onClick, which tells the views apart by id. unbind reverses this: it nulls the holder's fields,
 * detaches those eight listeners and drops the target, so it can succeed only once per
 * construction.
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

public class OrderListAdapter$OrderViewHolder_ViewBinding<T extends OrderListAdapter.OrderViewHolder> implements Unbinder {

    /**
     * The holder whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * The clickable views are kept here as well as in the holder's typed fields, so unbind can
     * still reach them to remove their listeners after the holder's fields are cleared.
     */
    private View orderTopRlView;
    private View receiverSureView;
    private View logisticsDetailsView;
    private View buyNowView;
    private View buyAgainView;
    private View cancelView;
    private View retailDeliveryView;
    private View retailReplenishView;

    @UiThread
    public OrderListAdapter$OrderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into the holder's field,
        // remembered in a private field, then given its listener.
        View view;
        target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
        target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_top_rl, "field 'orderTopRl' and method 'onClick'");
        target.orderTopRl = Utils.castView(view, R.id.order_top_rl, "field 'orderTopRl'", RelativeLayout.class);
        orderTopRlView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a reset posted to
        // the main thread has run, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.orderItemNumTv = Utils.findRequiredViewAsType(source, R.id.order_item_num_tv, "field 'orderItemNumTv'", TextView.class);
        target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.receiver_sure_tv, "field 'receiverSureTv' and method 'onClick'");
        target.receiverSureTv = Utils.castView(view, R.id.receiver_sure_tv, "field 'receiverSureTv'", TextView.class);
        receiverSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.logistics_details_tv, "field 'logisticsDetailsTv' and method 'onClick'");
        target.logisticsDetailsTv = Utils.castView(view, R.id.logistics_details_tv, "field 'logisticsDetailsTv'", TextView.class);
        logisticsDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'buyNowTv' and method 'onClick'");
        target.buyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
        buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_again_tv, "field 'buyAgainTv' and method 'onClick'");
        target.buyAgainTv = Utils.castView(view, R.id.buy_again_tv, "field 'buyAgainTv'", TextView.class);
        buyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // bottomLl and orderGoodsItemLl get no listener; the adapter only toggles bottomLl's
        // visibility and fills orderGoodsItemLl with goods rows.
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
        // Copied to a local so that the null check and the clearing below act on the same
        // reference.
        final T target = this.target;
        // A second call fails here, before the listener fields below, which are already null by
        // then, are dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the holder's references lets the row's views be released while the holder
        // object itself may still be referenced.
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

        // Each anonymous listener captures the target, so it is detached before the view reference
        // is dropped; otherwise the view would keep the holder reachable.
        orderTopRlView.setOnClickListener(null);
        orderTopRlView = null;
        receiverSureView.setOnClickListener(null);
        receiverSureView = null;
        logisticsDetailsView.setOnClickListener(null);
        logisticsDetailsView = null;
        buyNowView.setOnClickListener(null);
        buyNowView = null;
        buyAgainView.setOnClickListener(null);
        buyAgainView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        retailDeliveryView.setOnClickListener(null);
        retailDeliveryView = null;
        retailReplenishView.setOnClickListener(null);
        retailReplenishView = null;

        // Marks this binding as spent for the check at the top of this method.
        this.target = null;
    }
}
