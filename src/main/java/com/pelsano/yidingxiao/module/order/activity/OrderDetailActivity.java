/*
 * Shows one order fetched from the server and lets the user act on it. initData reads the order id
 * and source type from the launching Intent and calls loadOrderDetail, whose success callback
 * parses the response into orderDetail and hands it to showOrderDetail. That method fills the
 * views, sets up the pay countdown and calls updateActionButtons to pick the buttons for the
 * order's status and for retail versus other sources. Every click handler reads the stored
 * orderDetail, and cancelOrder and confirmReceipt reload the order on success so the screen
 * reflects the new status.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.dialog.DialogUtils;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.StatusUtils;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;
import com.pelsano.yidingxiao.module.order.adapter.OrderGoodsAdappter;
import com.pelsano.yidingxiao.module.order.model.OrderDetailInfo;
import com.pelsano.yidingxiao.module.personal.activity.LogisticsActivity;
import com.pelsano.yidingxiao.module.personal.ui.RushBuyCountOrdersDownTimerView;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    /**
     * The views below are assigned by the generated binding class when onCreate calls
     * ButterKnife.bind; that class also routes clicks on the clickable ones to onClick.
     */
    @BindView(R.id.order_detail_status_tv)
    TextView orderDetailStatusTv;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    /**
     * A custom countdown view that showOrderDetail gives minutes and seconds and then starts.
     */
    @BindView(R.id.order_pay_surplus_time_tv)
    RushBuyCountOrdersDownTimerView orderPaySurplusTimeTv;
    @BindView(R.id.order_detail_receiver_name_tv)
    TextView orderDetailReceiverNameTv;
    @BindView(R.id.order_detail_receiver_phone_tv)
    TextView orderDetailReceiverPhoneTv;
    @BindView(R.id.order_detail_receiver_address_tv)
    TextView orderDetailReceiverAddressTv;
    @BindView(R.id.order_total_price_tv)
    TextView orderTotalPriceTv;
    @BindView(R.id.real_pay_tv)
    TextView realPayTv;
    @BindView(R.id.logistics_details_tv)
    TextView logisticsDetailsTv;
    @BindView(R.id.order_detail_pay_time_rl)
    RelativeLayout orderDetailPayTimeRl;
    @BindView(R.id.order_product_num_tv)
    TextView orderProductNumTv;
    @BindView(R.id.order_product_num_rl)
    RelativeLayout orderProductNumRl;

    @BindView(R.id.order_detail_goods_item_ll)
    LinearLayout orderDetailGoodsItemLl;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.note_tv)
    TextView noteTv;
    @BindView(R.id.invoice_information_tv)
    TextView invoiceInformationTv;
    @BindView(R.id.order_creat_time_tv)
    TextView orderCreatTimeTv;
    @BindView(R.id.order_type_tv)
    TextView orderTypeTv;
    @BindView(R.id.order_buy_again_tv)
    TextView orderBuyAgainTv;
    @BindView(R.id.order_go_to_buy_tv)
    TextView orderGoToBuyTv;
    /**
     * Holds the action buttons; in the retail branch updateActionButtons hides the whole bar for
     * every listed status except "2".
     */
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.send_way_tv)
    TextView sendWayTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;

    @BindView(R.id.order_receiver_sure_tv)
    TextView orderReceiverSureTv;
    @BindView(R.id.order_cancel_tv)
    TextView orderCancelTv;
    /**
     * updateActionButtons makes these visible only in the retail branch of status "2"; no other
     * branch makes them visible.
     */
    @BindView(R.id.retail_delivery_tv)
    TextView retailDeliveryTv;
    @BindView(R.id.retail_replenish_tv)
    TextView retailReplenishTv;
    /**
     * Comes from the "order_id" extra and is the key loadOrderDetail sends to fetch the order.
     */
    private String orderId;
    private AlertDialog.Builder cancelDialogBuilder;//确认取消对话
    /**
     * Holds the latest parsed response and is replaced on every reload; every click handler
     * dereferences it, so clicks assume a load has succeeded.
     */
    private OrderDetailInfo orderDetail;
    /**
     * One JSON object per ordered item with item_id, sku_id and num, rebuilt on each
     * showOrderDetail.
     */
    private JSONArray orderItemsJson;
    /**
     * Status text for codes other than "1" and "2"; initData builds it before the first load
     * because showOrderDetail looks statuses up in it.
     */
    private HashMap<String, String> statusNames;
    /**
     * The sum of num over all order items, not only the shown ones; buildOrderItemsJson recomputes
     * it.
     */
    private int totalGoodsNum = 0;
    private int shownGoodsCount = 0;// 设置正在显示的商品数量

    private int maxShownGoods = 3;//每个商品项显示的商品数量

    /**
     * Compared with "1" throughout; initData overwrites this default with the extra, and if the
     * extra is absent the null value fails every equals check, so the order is treated as not
     * retail.
     */
    private String sourceType="";//判断零售还是分销

    /**
     * The current pay timer; each reload replaces it and onDestroy cancels it.
     */
    private PayCountDownTimer payCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, because binding looks up the view ids in the
        // inflated layout and throws on any required view that is missing.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the pay timer so it does not keep running after the screen is gone.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.order_detail));
        setTitleBackVisible(true);
    }
	
    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so orderId and sourceType can both be
        // null here.
        orderId = intent.getStringExtra("order_id");
        sourceType = intent.getStringExtra("ZhongMai");
        statusNames = StatusUtils.buildStatusTextMap(this);
        loadOrderDetail();
    }

    @Override
    public void initListener() {

    }


    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // The loading dialog stays up until one of the callbacks below dismisses it; both
        // callbacks dismiss it.
        showLoadingDialog();
        ApiRequests.fetchOrder(orderId,sourceType,new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                dismissProgress();
                // The parsed order is stored before it is displayed, so the click handlers act on
                // the same object the screen shows.
                orderDetail = JsonUtils.fromJson3(responseBody, OrderDetailInfo.class);
                showOrderDetail(orderDetail);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetail(OrderDetailInfo orderDetail) {
        // Status "1" shows the payment sub-status and "2" the shipping sub-status; any other code
        // is looked up in statusNames, and an unknown code yields null, which TextView shows as
        // empty text.
        if(TextUtils.equals("1",orderDetail.status)){
            orderDetailStatusTv.setText(StatusUtils.getStatusTextRes(orderDetail.pay_status));
        }else if(TextUtils.equals("2",orderDetail.status)) {
            orderDetailStatusTv.setText(StatusUtils.getDeliveryTextRes(orderDetail.ship_status));
        }else {
            orderDetailStatusTv.setText(statusNames.get(orderDetail.status));
        }
        // The colour depends only on the top-level status, not on the sub-status used for the
        // text.
        orderDetailStatusTv.setTextColor(ContextCompat.getColor(this, StatusUtils.getStatusColorRes(orderDetail.status)));
        updateActionButtons(orderDetail);

        if (TextUtils.equals("1",orderDetail.status)) {//待支付时，显示ui,其他隐藏
            // pay_remaining_time is a count of seconds held as a numeric string; Long.valueOf
            // throws NumberFormatException on anything else, including null.
            Long payRemainingTime = Long.valueOf(orderDetail.pay_remaining_time);
            if (payRemainingTime > 0) {
                orderDetailPayTimeRl.setVisibility(View.VISIBLE);
                // Whole minutes and the seconds left over reach the view. Example: 3725 s gives
                // 62 min and 3725 % 60 = 5 s.
                int iMinute = (int) (payRemainingTime / 60);
                int iSecond = (int) (payRemainingTime % 60);
                orderPaySurplusTimeTv.setTime(iMinute, iSecond);
                orderPaySurplusTimeTv.startCountDown();
                // Cancelling the previous timer keeps a reload from leaving two timers running at
                // once.
                if (payCountDownTimer != null) {
                    payCountDownTimer.cancel();
                }
                // Seconds become milliseconds with a one-second tick: 3725 s gives a 3,725,000 ms
                // timer.
                payCountDownTimer = new PayCountDownTimer(payRemainingTime * 1000, 1000);
                payCountDownTimer.start();
            } else {//限时已过期
                orderDetailPayTimeRl.setVisibility(View.GONE);
            }
        } else {
            orderDetailPayTimeRl.setVisibility(View.GONE);
        }

        // This must run before the product count is shown, because it resets and recomputes
        // totalGoodsNum.
        orderItemsJson = buildOrderItemsJson(orderDetail);
        orderProductNumTv.setText(totalGoodsNum + "");
        orderDetailReceiverNameTv.setText(orderDetail.receiver_name);
        orderDetailReceiverPhoneTv.setText(orderDetail.receiver_mobile);
        orderDetailReceiverAddressTv.setText(orderDetail.receiver_address);
        // The total and the paid amount both show purchase_total_fee, prefixed with the
        // currency-sign string.
        orderTotalPriceTv.setText(getString(R.string.ren_min_bi_sign) + orderDetail.purchase_total_fee);
        realPayTv.setText(getString(R.string.ren_min_bi_sign) + orderDetail.purchase_total_fee);
        // Appending "000" turns a seconds value into milliseconds as text, so "123" becomes
        // 123000; consign_time must be numeric, and a null value gives "null000", which
        // Long.parseLong rejects.
        sendTimeTv.setText(DateUtils.formatTime(Long.parseLong(orderDetail.consign_time + "000")));
        orderNumTv.setText(orderDetail.order_id);
        sendWayTv.setText(orderDetail.shipping_type_name);
        noteTv.setText(orderDetail.buyer_message);
        invoiceInformationTv.setText(orderDetail.invoice == null ? "" : orderDetail.invoice.invoice_name);
        orderCreatTimeTv.setText(DateUtils.formatTime(orderDetail.created));
        // "0" selects the normal-order label; any other value, including null, selects the
        // purchase-order label.
        orderTypeTv.setText(TextUtils.equals(orderDetail.order_type,"0")?R.string.nomal_order:R.string.purchase_order);

        // getView is called below with a null convertView and a null parent, outside any list, to
        // get one row per shown item.
        OrderGoodsAdappter adappter = new OrderGoodsAdappter(this, false, orderDetail.order_item);
        // Clearing first keeps a reload from appending a second copy of the rows.
        orderDetailGoodsItemLl.removeAllViews();
        // At most maxShownGoods rows appear: 5 items show 3 and 2 items show 2; the full list
        // opens from order_product_num_rl.
        if(orderDetail.order_item.size() > maxShownGoods) {
            shownGoodsCount = maxShownGoods;
        } else{
            shownGoodsCount = orderDetail.order_item.size();
        }
        for (int i = 0; i < shownGoodsCount; i++) {
            orderDetailGoodsItemLl.addView(adappter.getView(i, null, null));
            View view = new View(this);
            view.setBackgroundResource(R.color.view_color5);
            // Each row is followed by a full-width divider 2 pixels high.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            view.setLayoutParams(mLayoutParams);
            orderDetailGoodsItemLl.addView(view);
        }
    }

    private void updateActionButtons(OrderDetailInfo orderDetail) {
        // Switching on a String throws NullPointerException when status is null; a code not listed
        // here leaves the buttons and icon as they were.
        switch (orderDetail.status) {
            case "0":
                // In every status the retail branch touches only the bar and the two retail
                // buttons, and the other branch only the bar and its own five buttons, so the
                // untouched set keeps its previous visibility.
                if(TextUtils.equals("1",sourceType)){//零售
                    bottomLl.setVisibility(View.GONE);
                    retailDeliveryTv.setVisibility(View.GONE);
                    retailReplenishTv.setVisibility(View.GONE);
                }else {
                    bottomLl.setVisibility(View.GONE);
                    orderGoToBuyTv.setVisibility(View.GONE);
                    orderCancelTv.setVisibility(View.GONE);
                    orderBuyAgainTv.setVisibility(View.GONE);
                    orderReceiverSureTv.setVisibility(View.GONE);
                    logisticsDetailsTv.setVisibility(View.GONE);
                }

                orderStatusIv.setImageResource(R.mipmap.icon_wait_buyer_pay);
                break;
            case "1"://待付款
                if(TextUtils.equals("1",sourceType)){
                    bottomLl.setVisibility(View.GONE);
                    retailDeliveryTv.setVisibility(View.GONE);
                    retailReplenishTv.setVisibility(View.GONE);
                }else {
                    bottomLl.setVisibility(View.VISIBLE);
                    // The pay button is hidden once pay_status is "1", even while the order status
                    // is still "1".
                    orderGoToBuyTv.setVisibility(TextUtils.equals("1",orderDetail.pay_status)?View.GONE:View.VISIBLE);
                    orderCancelTv.setVisibility(View.VISIBLE);
                    orderBuyAgainTv.setVisibility(View.GONE);
                    orderReceiverSureTv.setVisibility(View.GONE);
                    logisticsDetailsTv.setVisibility(View.GONE);
                }

                orderStatusIv.setImageResource(R.mipmap.icon_wait_buyer_pay);
                break;
            case "2"://待发货
                if(TextUtils.equals("1",sourceType)){
                    bottomLl.setVisibility(View.VISIBLE);
                    retailDeliveryTv.setVisibility(View.VISIBLE);
                    // Replenish shows only when the order reports need_replenish as "1".
                    retailReplenishTv.setVisibility(TextUtils.equals("1",orderDetail.need_replenish)?View.VISIBLE:View.GONE);
                }else {
                    bottomLl.setVisibility(View.VISIBLE);
                    orderBuyAgainTv.setVisibility(View.VISIBLE);
                    orderGoToBuyTv.setVisibility(View.GONE);
                    orderCancelTv.setVisibility(View.GONE);
                    orderReceiverSureTv.setVisibility(View.GONE);
                    logisticsDetailsTv.setVisibility(View.GONE);
                }
                orderStatusIv.setImageResource(R.mipmap.icon_wait_seller_send_goods);
                break;
            case "3"://发货中：
                if(TextUtils.equals("1",sourceType)){
                    bottomLl.setVisibility(View.GONE);
                    retailDeliveryTv.setVisibility(View.GONE);
                    retailReplenishTv.setVisibility(View.GONE);
                }else {
                    bottomLl.setVisibility(View.VISIBLE);
                    orderReceiverSureTv.setVisibility(View.VISIBLE);
                    logisticsDetailsTv.setVisibility(View.VISIBLE);
                    orderBuyAgainTv.setVisibility(View.VISIBLE);
                    orderGoToBuyTv.setVisibility(View.GONE);
                    orderCancelTv.setVisibility(View.GONE);
                }
                orderStatusIv.setImageResource(R.mipmap.icon_wait_buyer_confirm_goods);
                break;
            case "8"://交易完成
                if(TextUtils.equals("1",sourceType)){
                    bottomLl.setVisibility(View.GONE);
                    retailDeliveryTv.setVisibility(View.GONE);
                    retailReplenishTv.setVisibility(View.GONE);
                }else {
                    bottomLl.setVisibility(View.VISIBLE);
                    logisticsDetailsTv.setVisibility(View.VISIBLE);
                    orderBuyAgainTv.setVisibility(View.VISIBLE);
                    orderReceiverSureTv.setVisibility(View.GONE);
                    orderGoToBuyTv.setVisibility(View.GONE);
                    orderCancelTv.setVisibility(View.GONE);
                }
                orderStatusIv.setImageResource(R.mipmap.icon_trade_finished);
                break;
            case "9":
                if(TextUtils.equals("1",sourceType)){
                    bottomLl.setVisibility(View.GONE);
                    retailDeliveryTv.setVisibility(View.GONE);
                    retailReplenishTv.setVisibility(View.GONE);
                }else {
                    bottomLl.setVisibility(View.VISIBLE);
                    orderBuyAgainTv.setVisibility(View.VISIBLE);
                    logisticsDetailsTv.setVisibility(View.GONE);
                    orderReceiverSureTv.setVisibility(View.GONE);
                    orderGoToBuyTv.setVisibility(View.GONE);
                    orderCancelTv.setVisibility(View.GONE);
                }
                orderStatusIv.setImageResource(R.mipmap.icon_trade_finished);
                break;
        }
    }

    @OnClick({R.id.order_product_num_rl, R.id.order_receiver_sure_tv, R.id.logistics_details_tv, R.id.order_buy_again_tv, R.id.order_go_to_buy_tv,
            R.id.retail_delivery_tv, R.id.order_cancel_tv, R.id.retail_replenish_tv
    })
    public void onClick(View view) {
        // Every case reads orderDetail, so a click before the first successful load throws
        // NullPointerException.
        switch (view.getId()) {
            case R.id.order_product_num_rl://商品列表
                Intent intent = new Intent(this, ProductListActivity.class);
                // The item list is passed as a Serializable extra; the cast throws
                // ClassCastException at run time if the list type does not implement Serializable.
                intent.putExtra("ZhongMai",(Serializable)orderDetail.order_item);
                startActivity(intent);
                break;
            case R.id.order_receiver_sure_tv:
                confirmReceipt();
                break;
            case R.id.logistics_details_tv:
                Intent intent1 = new Intent(this, LogisticsActivity.class);
                // The logistics screen receives "1" under the "ZhongMai" key and the order id
                // under "cat_id".
                intent1.putExtra("ZhongMai", "1");
                intent1.putExtra("cat_id", orderDetail.order_id);
                startActivity(intent1);
                break;
            case R.id.order_buy_again_tv:
                buyAgain();
                break;

            case R.id.order_go_to_buy_tv://支付
                String pay_type = orderDetail.pay_type;//当由数据返回支付类型为空的情况
                // With an empty or null pay_type the click does nothing.
                if(!TextUtils.isEmpty(pay_type)){
                    // "online" opens payment-method selection with the order id and amount; any
                    // other non-empty type opens OrderPayDetailActivity with only the order id.
                    if (pay_type.equals("online")) {
                        Intent intent2 = new Intent(this, PaymentMethodSelectedActivity.class);
                        intent2.putExtra("ZhongMai", orderDetail.order_id);
                        intent2.putExtra("purchase_total_fee", orderDetail.purchase_total_fee);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(this, OrderPayDetailActivity.class);
                        intent2.putExtra("ZhongMai", orderDetail.order_id);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.retail_delivery_tv://去发货
                Intent deliveryIntent = new Intent(this, DeliveryGoodsActivity.class);
                deliveryIntent.putExtra("order_id", orderDetail.order_id);
                // sourceType is forwarded, so the delivery screen receives the same source value
                // this screen was opened with.
                deliveryIntent.putExtra("ZhongMai", sourceType);
                startActivity(deliveryIntent);
                break;
            case R.id.order_cancel_tv://去取消
                // Only the first listener cancels the order; the second listener is empty.
                cancelDialogBuilder = DialogUtils.createChoiceAlert(OrderDetailActivity.this, "是否取消订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(orderDetail);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                cancelDialogBuilder.show();
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(OrderDetailInfo o) {
        // On success the order is reloaded, so the status text, buttons and countdown are rebuilt
        // from the server's new state.
        showLoadingDialog();
        ApiRequests.cancelOrder(o.order_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                dismissProgress();
                loadOrderDetail();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * 再次购买
     */
    private void buyAgain() {
        showLoadingDialog();
        // The cart opens only after the server accepts the request; this screen is not refreshed.
        ApiRequests.buyAgain(orderDetail.order_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                dismissProgress();
                startActivity(new Intent(OrderDetailActivity.this, ShoppingCartActivity.class));
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(){
        showLoadingDialog();
        // Follows the same flow as cancelOrder: a successful request triggers a reload, so the new
        // status and buttons are shown.
        ApiRequests.signOrder(orderDetail.order_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                dismissProgress();
                loadOrderDetail();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * Its callbacks are empty; the visible countdown comes from orderPaySurplusTimeTv, and this
     * timer only runs for the remaining pay time until it is cancelled or finishes.
     */
    class PayCountDownTimer extends CountDownTimer {

        public PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
        }
    }

    private JSONArray buildOrderItemsJson(OrderDetailInfo orderDetail) {
        JSONArray jsonArray = new JSONArray();
        // 重新加载订单时从零开始统计商品数量
        totalGoodsNum = 0;
        // A JSONException on one item skips that item and its count, because the sum and the array
        // append come after the puts; a non-numeric num makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        for (int i = 0; i < orderDetail.order_item.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("item_id", orderDetail.order_item.get(i).item_id);
                jsonObject.put("sku_id", orderDetail.order_item.get(i).sku_id);
                jsonObject.put("num", orderDetail.order_item.get(i).num);
                // Items with num "2" and "3" give totalGoodsNum 5.
                totalGoodsNum += Integer.parseInt(orderDetail.order_item.get(i).num);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

}
