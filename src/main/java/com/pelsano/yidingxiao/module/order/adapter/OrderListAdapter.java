/*
 * Feeds a RecyclerView with order rows built from a shared List of OrderListItem. onBindViewHolder
 * fills the header, status and totals, adds up to three goods rows from OrderGoodsAdappter, and
 * lets updateButtonVisibility pick action buttons from the order status and whether sourceType is
 * "1" (retailer set) or not (buyer set). Every button click goes through OrderViewHolder.onClick.
 * That method either opens another screen, runs a sign, cancel or buy-again request, or hands the
 * order id to the replenish listener. Successful sign and cancel requests are reported only
 * through OnStatusChangedListener; the adapter never changes or redraws the item itself.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.dialog.DialogUtils;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.StatusUtils;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;
import com.pelsano.yidingxiao.module.order.activity.DeliveryGoodsActivity;
import com.pelsano.yidingxiao.module.order.activity.OrderDetailActivity;
import com.pelsano.yidingxiao.module.order.activity.OrderPayDetailActivity;
import com.pelsano.yidingxiao.module.order.activity.PaymentMethodSelectedActivity;
import com.pelsano.yidingxiao.module.order.model.OrderListItem;
import com.pelsano.yidingxiao.module.personal.activity.LogisticsActivity;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * Description:订单列表适配器
 */

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflation, strings, colors and starting screens, so it must stay valid while rows
     * are bound or clicked.
     */
    private Activity activity = null;
    /**
     * Compared with "1" to choose the retailer button set; any other value, null included, gives
     * the buyer set. It is also passed on under the "ZhongMai" extra.
     */
    private String sourceType;
    /**
     * Held by reference, not copied. Binding and clicks both index into it, so changes to it must
     * be followed by a notify call.
     */
    private List<OrderListItem> items;
    /**
     * Fallback status texts, used only when the status is neither "1" nor "2".
     */
    private HashMap<String, String> statusNames;
    /**
     * Rebuilt on every cancel click; only the latest dialog builder is kept.
     */
    private AlertDialog.Builder cancelDialog;
    /**
     * An instance field reused as the loop bound in onBindViewHolder and recomputed on every bind,
     * so its value between binds carries nothing.
     */
    private int displayCount = 0;//商品显示的个数
    private int maxDisplayCount = 3;//商品显示的最大个数
    private OnStatusChangedListener statusListener;
    private OnReplenishListener replenishListener;

    /**
     * Receives 4 after a successful receipt confirmation and 0 after a successful cancel.
     */
    public interface OnStatusChangedListener {
        void onStatusChanged(int type);
    }

    /**
     * Gets the order id when a retailer taps the replenish button.
     */
    public interface OnReplenishListener {
        void onReplenish(String orderId);
    }

    public OrderListAdapter(Activity activity, String sourceType, List<OrderListItem> items) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.items = items;
        // Built once here; status texts are not refreshed afterwards.
        statusNames = StatusUtils.buildStatusTextMap(activity);
    }

    public void setItems(List<OrderListItem> items) {
        this.items = items;
        // Redraws every visible row, since nothing tracks which items changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_orders to have a LinearLayout root. viewType is ignored because
        // every row uses the same layout.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_orders, parent, false);
        return new OrderViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        final OrderListItem item = items.get(position);
        // Hidden first because holders are recycled. Statuses that updateButtonVisibility does not
        // handle keep the whole button bar hidden, whatever visibility the buttons kept from a
        // previous order.
        viewHolder.bottomLl.setVisibility(View.GONE);
        updateButtonVisibility(viewHolder, item);

        viewHolder.orderTimeTv.setText(activity.getString(R.string.creat_order) + DateUtils.formatDate(item.created));
        // The status text source depends on the status: "1" shows text chosen by pay_status, "2"
        // shows text chosen by ship_status, and any other status is looked up in statusNames. The
        // color below always follows item.status.
        if (TextUtils.equals("1", item.status)) {
            viewHolder.orderStatusTv.setText(StatusUtils.getStatusTextRes(item.pay_status));
        } else if (TextUtils.equals("2", item.status)) {
            viewHolder.orderStatusTv.setText(StatusUtils.getDeliveryTextRes(item.ship_status));
        } else {
            viewHolder.orderStatusTv.setText(statusNames.get(item.status));
        }
        viewHolder.orderStatusTv.setTextColor(ContextCompat.getColor(activity, StatusUtils.getStatusColorRes(item.status)));
        viewHolder.orderNumTv.setText(activity.getString(R.string.retail_num) + item.order_id);
        viewHolder.orderItemNumTv.setText(activity.getString(R.string.total_num) + item.item_count);
        viewHolder.orderTotalPriceTv.setText(activity.getString(R.string.total_price) + item.purchase_total_fee);
        // The goods adapter serves only as a row factory; getView gets no convertView and no
        // parent, so each row is inflated fresh.
        OrderGoodsAdappter adappter = new OrderGoodsAdappter(activity, false, item.order_item);
        // Clears the goods rows left from the order this recycled holder showed before.
        viewHolder.orderGoodsItemLl.removeAllViews();
        // Caps the goods rows at maxDisplayCount: 5 goods show 3, 2 goods show 2, and an empty
        // list shows none. The full count still appears in orderItemNumTv.
        if (item.order_item.size() > maxDisplayCount) {
            displayCount = maxDisplayCount;
        } else {
            displayCount = item.order_item.size();
        }
        // Each goods row is followed by a divider 2 pixels high, including after the last row, so
        // 3 goods add 6 child views.
        for (int i = 0; i < displayCount; i++) {
            viewHolder.orderGoodsItemLl.addView(adappter.getView(i, null, null));
            View view = new View(activity);
            view.setBackgroundResource(R.color.view_color5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            view.setLayoutParams(layoutParams);
            viewHolder.orderGoodsItemLl.addView(view);
        }
    }

    //根据需要来显示隐藏相关按钮
    private void updateButtonVisibility(OrderViewHolder viewHolder, OrderListItem item) {
        // item.status must not be null, since a switch on a null String throws
        // NullPointerException. Statuses other than "0", "1", "2", "3" and "8" change nothing
        // here.
        switch (item.status) {
            case "0": //已取消
                // In the retailer branches only bottomLl and the two retailer buttons are set. The
                // buyer buttons' visibility is left as the layout or an earlier bind set it, and
                // the buyer branches likewise leave the retailer buttons alone.
                if (TextUtils.equals("1", sourceType)) {
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                    viewHolder.retailReplenishTv.setVisibility(View.GONE);
                } else {
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    viewHolder.buyNowTv.setVisibility(View.GONE);
                    viewHolder.cancelTv.setVisibility(View.GONE);
                    viewHolder.buyAgainTv.setVisibility(View.GONE);
                    viewHolder.receiverSureTv.setVisibility(View.GONE);
                    viewHolder.logisticsDetailsTv.setVisibility(View.GONE);
                }
                break;
            case "1": //待支付
                if (TextUtils.equals("1", sourceType)) {
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                    viewHolder.retailReplenishTv.setVisibility(View.GONE);
                } else {
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    // A pending order whose pay_status is "1" hides the pay button but keeps
                    // cancel visible.
                    viewHolder.buyNowTv.setVisibility(TextUtils.equals(item.pay_status, "1") ? View.GONE : View.VISIBLE);
                    viewHolder.cancelTv.setVisibility(View.VISIBLE);
                    viewHolder.buyAgainTv.setVisibility(View.GONE);
                    viewHolder.receiverSureTv.setVisibility(View.GONE);
                    viewHolder.logisticsDetailsTv.setVisibility(View.GONE);
                }
                break;
            case "2": //待发货
                if (TextUtils.equals("1", sourceType)) {
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    viewHolder.retailDeliveryTv.setVisibility(View.VISIBLE);
                    // "2" is the only status that shows the retailer bar. Delivery is always
                    // offered there, and replenish only when need_replenish is "1".
                    viewHolder.retailReplenishTv.setVisibility(TextUtils.equals("1", item.need_replenish) ?
                            View.VISIBLE : View.GONE);
                } else {
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    viewHolder.buyAgainTv.setVisibility(View.VISIBLE);
                    viewHolder.buyNowTv.setVisibility(View.GONE);
                    viewHolder.cancelTv.setVisibility(View.GONE);
                    viewHolder.receiverSureTv.setVisibility(View.GONE);
                    viewHolder.logisticsDetailsTv.setVisibility(View.GONE);
                }
                break;
            case "3": //待收货
                if (TextUtils.equals("1", sourceType)) {
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                    viewHolder.retailReplenishTv.setVisibility(View.GONE);
                } else {
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    viewHolder.receiverSureTv.setVisibility(View.VISIBLE);
                    viewHolder.logisticsDetailsTv.setVisibility(View.VISIBLE);
                    viewHolder.buyAgainTv.setVisibility(View.VISIBLE);
                    viewHolder.buyNowTv.setVisibility(View.GONE);
                    viewHolder.cancelTv.setVisibility(View.GONE);

                }
                break;
            case "8": //已完成
                if (TextUtils.equals("1", sourceType)) {
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    viewHolder.retailDeliveryTv.setVisibility(View.GONE);
                    viewHolder.retailReplenishTv.setVisibility(View.GONE);
                } else {
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    viewHolder.logisticsDetailsTv.setVisibility(View.VISIBLE);
                    viewHolder.buyAgainTv.setVisibility(View.VISIBLE);
                    viewHolder.receiverSureTv.setVisibility(View.GONE);
                    viewHolder.buyNowTv.setVisibility(View.GONE);
                    viewHolder.cancelTv.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * A non-static inner class, so click handling reads the adapter's current items, activity,
     * sourceType and listeners.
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
            // Fills the annotated fields and attaches the click listeners through the matching
            // ViewBinding class; it throws if a bound id is missing from itemView.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.order_top_rl, R.id.receiver_sure_tv, R.id.logistics_details_tv, R.id.buy_now_tv,
                R.id.buy_again_tv, R.id.cancel_tv, R.id.retail_delivery_tv, R.id.retail_replenish_tv})
        public void onClick(View v) {
            // NO_POSITION is returned when the row has been removed or the adapter is pending a
            // layout; indexing items with it would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The order is read from the list as it is at click time, not captured at bind time.
            final OrderListItem item = items.get(position);
            switch (v.getId()) {
                case R.id.order_top_rl:
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("order_id", item.order_id);
                    // The "ZhongMai" extra carries sourceType here, the fixed "1" for logistics,
                    // and the order id for the two payment screens.
                    intent.putExtra("ZhongMai", sourceType);
                    activity.startActivity(intent);
                    break;
                case R.id.receiver_sure_tv://确认收货
                    confirmReceipt(item);
                    break;
                case R.id.logistics_details_tv: //物流信息
                    Intent intent2 = new Intent(activity, LogisticsActivity.class);
                    intent2.putExtra("ZhongMai", "1");
                    // The order id travels under "cat_id" for the logistics screen, not under
                    // "order_id".
                    intent2.putExtra("cat_id", item.order_id);
                    activity.startActivity(intent2);
                    break;
                case R.id.buy_now_tv:
                    String payType = item.pay_type;
                    // An empty or null pay_type makes the tap do nothing; any non-empty value
                    // other than "online" counts as offline payment.
                    if (!TextUtils.isEmpty(payType)) {
                        if (payType.equals("online")) {//线上支付
                            Intent intent1 = new Intent(activity, PaymentMethodSelectedActivity.class);
                            intent1.putExtra("ZhongMai", item.order_id);
                            intent1.putExtra("purchase_total_fee", item.purchase_total_fee);
                            activity.startActivity(intent1);
                        } else {//线下支付
                            Intent intent4 = new Intent(activity, OrderPayDetailActivity.class);
                            intent4.putExtra("ZhongMai", item.order_id);
                            activity.startActivity(intent4);
                        }
                    }
                    break;
                case R.id.buy_again_tv:
                    buyAgain(item);
                    break;
                case R.id.cancel_tv:
                    // item is final so the confirm callback can cancel the order that was tapped;
                    // the negative button only dismisses the dialog.
                    cancelDialog = DialogUtils.createChoiceAlert(activity, "是否取消订单",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    cancelOrder(item);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //点击取消
                                }
                            });
                    cancelDialog.show();
                    break;
                case R.id.retail_delivery_tv://零售商配送
                    Intent intent3 = new Intent(activity, DeliveryGoodsActivity.class);
                    intent3.putExtra("order_id", item.order_id);
                    intent3.putExtra("ZhongMai", sourceType);
                    activity.startActivity(intent3);
                    break;
                case R.id.retail_replenish_tv://零售商补货
                    // With no replenish listener set, the tap is ignored.
                    if (replenishListener != null) {
                        replenishListener.onReplenish(item.order_id);
                    }
                    break;
            }
        }
    }

    //确认收货
    private void confirmReceipt(OrderListItem item) {
        // Sends the sign request for this order. The callback runs only on success and only
        // notifies the listener with 4; failures produce no feedback here.
        ApiRequests.signOrder(item.order_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String data) {
                if (statusListener != null)
                    statusListener.onStatusChanged(4);
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    //取消订单
    private void cancelOrder(OrderListItem item) {
        // Sends the cancel request; on success the listener gets 0. The local item keeps its old
        // status until someone reloads the list.
        ApiRequests.cancelOrder(item.order_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String data) {
                if (statusListener != null)
                    statusListener.onStatusChanged(0);
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    //再次购买
    private void buyAgain(OrderListItem item) {
        // Sends the buy-again request and opens the shopping cart only after the server reports
        // success.
        ApiRequests.buyAgain(item.order_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int code, Header[] headers, String data) {
                activity.startActivity(new Intent(activity, ShoppingCartActivity.class));
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Holds a single listener; a later call replaces it, and null turns notifications off because
     * every use checks for null.
     */
    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.statusListener = listener;
    }

    public void setOnReplenishListener(OnReplenishListener listener) {
        this.replenishListener = listener;
    }
}
