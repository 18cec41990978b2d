/*
 * Shows retail orders in a RecyclerView. Each row has the order number, creation time, status text
 * and colour, total price and up to three of its goods, with buttons chosen by status.
 * onBindViewHolder fills a recycled row from orderList and calls updateButtons to decide which
 * buttons show. Clicks are wired through the generated binding and arrive at the holder's onClick.
 * It opens the detail or delivery screen for the order's tid, or passes the tid to the replenish
 * listener set by the owner.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.StatusUtils;
import com.pelsano.yidingxiao.module.order.activity.RetailDeliveryGoodsActivity;
import com.pelsano.yidingxiao.module.order.activity.RetailOrderDetailActivity;
import com.pelsano.yidingxiao.module.order.model.RetailOrderListItem;

import java.util.HashMap;
import java.util.List;

public class RetailOrderListAdapter extends RecyclerView.Adapter {
    private Activity activity = null;
    private List<RetailOrderListItem> orderList;
    /**
     * Meaningful only inside one onBindViewHolder call, which sets it before looping over the
     * goods.
     */
    private int shownGoodsCount = 0;// 纪录显示商品的数量
    private int maxGoodsCount = 3;// 订单中最多显示的商品数量
    /**
     * Maps a status code to its display text; built once from the activity in the constructor.
     */
    private HashMap<String, String> statusNames;
    private OnReplenishListener replenishListener;

    public RetailOrderListAdapter(Activity activity, List<RetailOrderListItem> orderList) {
        this.activity = activity;
        this.orderList = orderList;
        statusNames = StatusUtils.buildStatusTextMap(activity);
    }

    /**
     * Replaces the list reference and redraws every row; no item-level change events are sent.
     */
    public void setOrderList(List<RetailOrderListItem> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root is cast to LinearLayout, so item_orders must have one as its root.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_orders, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(linearLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        RetailOrderListItem orderListItem = orderList.get(position);
        updateButtons(viewHolder, orderListItem);
        viewHolder.orderTimeTv.setText(activity.getString(R.string.creat_order) + DateUtils.formatTime(orderListItem.created));
        viewHolder.orderStatusTv.setText(statusNames.get(orderListItem.status));
        viewHolder.orderStatusTv.setTextColor(ContextCompat.getColor(activity, StatusUtils.getStatusColorRes(orderListItem.status)));
        viewHolder.orderNumTv.setText(activity.getString(R.string.order_num) + orderListItem.tid);
        viewHolder.orderTotalPriceTv.setText(activity.getString(R.string.total_price) + orderListItem.total_fee);
        // A goods adapter is made on each bind only to build the goods row views, which are added
        // directly into the row rather than into a list.
        RetailOrderGoodsAdappter retailOrderGoodsAdappter = new RetailOrderGoodsAdappter(activity, false, orderListItem.trade_order);
        // Rows are recycled, so goods views left from an earlier order are removed before new ones
        // are added.
        viewHolder.orderGoodsItemLl.removeAllViews();
        // Caps the goods shown: an order with 5 goods shows 3, one with 2 shows 2, and one with
        // none adds nothing.
        if (orderListItem.trade_order.size() > maxGoodsCount) {
            shownGoodsCount = maxGoodsCount;
        } else {
            shownGoodsCount = orderListItem.trade_order.size();
        }
        for (int j = 0; j < shownGoodsCount; j++) {
            // Passing null for the view and the parent asks for a freshly built goods row at index
            // j.
            viewHolder.orderGoodsItemLl.addView(retailOrderGoodsAdappter.getView(j, null, null));
            View view = new View(activity);
            view.setBackgroundResource(R.color.view_color5);
            // Each goods row is followed by a divider that spans the width. Its height is 2
            // pixels, not 2 dp.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            viewHolder.orderGoodsItemLl.addView(view);
        }
    }

    /**
     * Only WAIT_SELLER_SEND_GOODS shows the bottom bar and the delivery button; every other listed
     * status hides all three. A status outside these six cases changes no visibility, so the row
     * keeps whatever an earlier bind set.
     */
    private void updateButtons(OrderViewHolder viewHolder, RetailOrderListItem order) {
        switch (order.status) {
            case "WAIT_CHECK":
                //待审核
                viewHolder.bottomLl.setVisibility(View.GONE);
                viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                viewHolder.retailReplenishTv.setVisibility(View.GONE);
                break;
            case "WAIT_BUYER_PAY":
                //待付款
                viewHolder.bottomLl.setVisibility(View.GONE);
                viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                viewHolder.retailReplenishTv.setVisibility(View.GONE);
                break;
            case "WAIT_SELLER_SEND_GOODS":
                //待发货
                viewHolder.bottomLl.setVisibility(View.VISIBLE);
                viewHolder.retailDeliveryTv.setVisibility(View.VISIBLE);
                // TextUtils.equals accepts null, so a missing need_replenish hides the replenish
                // button, just as any value other than "1" does.
                viewHolder.retailReplenishTv.setVisibility(TextUtils.equals("1", order.need_replenish) ? View.VISIBLE : View.GONE);
                break;
            case "WAIT_BUYER_CONFIRM_GOODS":
                //待收货
                viewHolder.bottomLl.setVisibility(View.GONE);
                viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                viewHolder.retailReplenishTv.setVisibility(View.GONE);
                break;
            case "TRADE_FINISHED":
                //已完成
                viewHolder.bottomLl.setVisibility(View.GONE);
                viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                viewHolder.retailReplenishTv.setVisibility(View.GONE);
                break;
            case "TRADE_CLOSED":
                //交易关闭
                viewHolder.bottomLl.setVisibility(View.GONE);
                viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                viewHolder.retailReplenishTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Non-static so that onClick can read the adapter's orderList, activity and replenishListener.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_num_tv)
        TextView orderNumTv;
        @BindView(R.id.order_time_tv)
        TextView orderTimeTv;
        @BindView(R.id.order_status_tv)
        TextView orderStatusTv;
        @BindView(R.id.order_top_rl)
        RelativeLayout orderTopRl;
        @BindView(R.id.order_item_num_tv)
        TextView orderItemNumTv;
        @BindView(R.id.order_total_price_tv)
        TextView orderTotalPriceTv;
        @BindView(R.id.receiver_sure_tv)
        TextView receiverSureTv;
        @BindView(R.id.logistics_details_tv)
        TextView logisticsDetailsTv;
        @BindView(R.id.buy_now_tv)
        TextView buyNowTv;
        @BindView(R.id.buy_again_tv)
        TextView buyAgainTv;
        @BindView(R.id.cancel_tv)
        TextView cancelTv;
        @BindView(R.id.bottom_ll)
        LinearLayout bottomLl;
        @BindView(R.id.retail_delivery_tv)
        TextView retailDeliveryTv;
        @BindView(R.id.retail_replenish_tv)
        TextView retailReplenishTv;
        @BindView(R.id.order_goods_item_ll)
        LinearLayout orderGoodsItemLl;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills the fields below and attaches the click
            // listeners that call onClick.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.order_top_rl, R.id.retail_delivery_tv,R.id.retail_replenish_tv})
        public void onClick(View view) {
            // NO_POSITION comes back while the row is being removed, or when the data has changed
            // and layout has not yet run. In that case the click is ignored rather than indexing
            // orderList with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RetailOrderListItem orderListItem = orderList.get(position);
            switch (view.getId()) {
                case R.id.order_top_rl:
                    Intent intent = new Intent(activity, RetailOrderDetailActivity.class);
                    // The detail and delivery screens both receive the order's tid under the key
                    // "order_id".
                    intent.putExtra("order_id", orderListItem.tid);
                    activity.startActivity(intent);
                    break;
                case R.id.retail_delivery_tv:
                    Intent deliveryGoodsIntent = new Intent(activity, RetailDeliveryGoodsActivity.class);
                    deliveryGoodsIntent.putExtra("order_id", orderListItem.tid);
                    activity.startActivity(deliveryGoodsIntent);
                    break;
                case R.id.retail_replenish_tv:
                    // Replenishment is left to the owner; with no listener set, the tap does
                    // nothing.
                    if (replenishListener != null) {
                        replenishListener.onReplenish(orderListItem.tid);
                    }
                    break;
            }
        }
    }

    public void setReplenishListener(OnReplenishListener replenishListener) {
        this.replenishListener = replenishListener;
    }

    public interface OnReplenishListener {

        /**
         * Receives the tid of the order whose replenish button was tapped.
         */
        void onReplenish(String orderId);
    }
}
