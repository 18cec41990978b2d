/*
 * Detail screen for one retail order. initData builds the status-to-label map and fetches the
 * order, and bindOrderDetail then fills in the status text and colour, receiver, totals, item
 * count and at most three item rows. updateStatusView picks the status icon and shows or hides the
 * action buttons for each status. Orders waiting for payment start a countdown view plus a
 * CountDownTimer, which onDestroy cancels. The click handlers open the delivery form, the full
 * product list or logistics, and all of them read orderDetail, so they depend on a load having
 * finished.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.StatusUtils;
import com.pelsano.yidingxiao.module.order.adapter.RetailOrderGoodsAdappter;
import com.pelsano.yidingxiao.module.order.model.RetailOrderDetailInfo;
import com.pelsano.yidingxiao.module.personal.activity.LogisticsActivity;
import com.pelsano.yidingxiao.module.personal.ui.RushBuyCountOrdersDownTimerView;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.http.Header;

/***
 * 零售单详细页面
 */
public class RetailOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_detail_status_tv)
    TextView orderDetailStatusTv;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_product_num_rl)
    RelativeLayout orderProductNumRl;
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
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.send_way_tv)
    TextView sendWayTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_creat_time_tv)
    TextView orderCreatTimeTv;
    @BindView(R.id.order_type_tv)
    TextView orderTypeTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.order_go_to_buy_tv)
    TextView orderGoToBuyTv;
    @BindView(R.id.order_cancel_tv)
    TextView orderCancelTv;
    @BindView(R.id.order_product_num_tv)
    TextView orderProductNumTv;
    @BindView(R.id.order_buy_again_tv)
    TextView orderBuyAgainTv;
    @BindView(R.id.invoice_information_tv)
    TextView invoiceInformationTv;
    @BindView(R.id.order_detail_goods_item_ll)
    LinearLayout orderDetailGoodsItemLl;

    @BindView(R.id.order_detail_pay_time_rl)
    RelativeLayout orderDetailPayTimeRl;
    @BindView(R.id.order_pay_surplus_time_tv)
    RushBuyCountOrdersDownTimerView orderPaySurplusTimeTv;
    @BindView(R.id.order_receiver_sure_tv)
    TextView orderReceiverSureTv;
    @BindView(R.id.retail_delivery_tv)
    TextView retailDeliveryTv;
    @BindView(R.id.retail_replenish_tv)
    TextView retailReplenishTv;
    @BindView(R.id.logistics_details_tv)
    TextView logisticsDetailsTv;
    @BindView(R.id.note_tv)
    TextView noteTv;
    /**
     * Read from the "order_id" extra and used only for the fetch.
     */
    private String orderId;
    /**
     * Null until the fetch succeeds. Both click handlers dereference it.
     */
    private RetailOrderDetailInfo orderDetail;
    /**
     * Filled in initData before the fetch starts, because bindOrderDetail reads it. A status with
     * no entry gives null, so the label is set to empty text.
     */
    private HashMap<String, String> statusNames;

    /**
     * 商品数量
     */
    private int productCount = 0;

    /**
     * 已显示的商品数量
     */
    private int displayedGoodsCount = 0;
    /**
     * 最多显示的商品数量
     */
    private int maxDisplayedGoods = 3;

    /**
     * Kept so that a reload and onDestroy can cancel the running timer.
     */
    private PayCountDownTimer payCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binds the views right after the layout is set, before any fetch result can write to
        // them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending timer from firing after the activity is gone.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initTitleBar() {
        setTitleText(getString(R.string.order_detail));
        setTitleBackVisible(true);

    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("order_id");
        statusNames = StatusUtils.buildStatusTextMap(this);
        loadOrderDetail();
    }

    @Override
    public void initListener() {

    }

    private void loadOrderDetail() {
        showLoadingDialog();
        ApiRequests.fetchTrade(orderId, new JsonResponseHandler() {
            @Override
            public void onRequestFinished() {
                dismissProgress();
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseJson) {
                dismissProgress();
                orderDetail = JsonUtils.fromJson3(responseJson, RetailOrderDetailInfo.class);
                bindOrderDetail(orderDetail);
            }
        });
    }

    private void bindOrderDetail(RetailOrderDetailInfo orderDetail) {
        // The label text comes from the map, and the colour resource comes from StatusUtils for
        // the same status string.
        orderDetailStatusTv.setText(statusNames.get(orderDetail.status));
        orderDetailStatusTv.setTextColor(ContextCompat.getColor(this, StatusUtils.getStatusColorRes(orderDetail.status)));
        // updateStatusView reads the orderDetail field for need_replenish. That field is assigned
        // before bindOrderDetail is called, so it matches the argument.
        updateStatusView(orderDetail.status);

        // The pay countdown appears only for status "WAIT_BUYER_PAY" with positive remaining
        // seconds. Every other case hides the row.
        if (TextUtils.equals("WAIT_BUYER_PAY", orderDetail.status)) {
            Long payTimeSurplus = (long) orderDetail.pay_remaining_time;
            if (payTimeSurplus > 0) {
                orderDetailPayTimeRl.setVisibility(View.VISIBLE);
                // pay_remaining_time is in seconds. Whole minutes and the seconds left over are
                // shown. For example, 3725 gives 62 minutes and 3725 % 60 = 5 seconds.
                int time = (int) (payTimeSurplus / 60);
                int time2 = (int) (payTimeSurplus % 60);
                orderPaySurplusTimeTv.setTime(time, time2);
                orderPaySurplusTimeTv.startCountDown();
                // Seconds are converted to milliseconds and the timer ticks once a second. Its
                // callbacks are empty, so the visible countdown comes only from
                // orderPaySurplusTimeTv. Each reload replaces the previous timer.
                if (payCountDownTimer != null) {
                    payCountDownTimer.cancel();
                }
                payCountDownTimer = new PayCountDownTimer(payTimeSurplus * 1000, 1000);
                payCountDownTimer.start();
            } else {
                orderDetailPayTimeRl.setVisibility(View.GONE);
            }
        } else {
            orderDetailPayTimeRl.setVisibility(View.GONE);
        }
        // Reset before summing, so a reload does not add to the previous total.
        productCount = 0;
        for (int i = 0; i < orderDetail.trade_order.size(); i++) {
            // The count adds up the quantity of each item, not the number of rows. Rows with num 2
            // and 3 show 5.
            productCount += orderDetail.trade_order.get(i).num;
        }
        orderProductNumTv.setText("" + productCount);
        orderDetailReceiverNameTv.setText(orderDetail.receiver_name);
        orderDetailReceiverPhoneTv.setText(orderDetail.receiver_mobile);
        orderDetailReceiverAddressTv.setText(orderDetail.receiver_address);
        orderTotalPriceTv.setText(getString(R.string.ren_min_bi_sign) + orderDetail.total_fee);
        realPayTv.setText(getString(R.string.ren_min_bi_sign) + orderDetail.total_fee);
        // The send time row is hidden for every status.
        sendTimeTv.setVisibility(View.GONE);
        orderNumTv.setText(orderDetail.tid);
        sendWayTv.setText(orderDetail.shipping_type);
        noteTv.setText(orderDetail.buyer_message);
        // An order with no invoice object shows an empty invoice label.
        invoiceInformationTv.setText(orderDetail.invoice == null ? "" : orderDetail.invoice.invoice_type);
        orderCreatTimeTv.setText(DateUtils.formatDate(orderDetail.created));
        orderTypeTv.setText(R.string.nomal_order);

        RetailOrderGoodsAdappter adapter = new RetailOrderGoodsAdappter(this, false, orderDetail.trade_order);
        orderDetailGoodsItemLl.removeAllViews();
        // At most maxDisplayedGoods rows are drawn. Five items give three rows, and two items give
        // two. The full list opens from the product count row.
        if (orderDetail.trade_order.size() > maxDisplayedGoods) {
            displayedGoodsCount = maxDisplayedGoods;
        } else {
            displayedGoodsCount = orderDetail.trade_order.size();
        }
        // Each drawn row gets a 2-pixel divider below it, so three rows add six children.
        for (int i = 0; i < displayedGoodsCount; i++) {
            orderDetailGoodsItemLl.addView(adapter.getView(i, null, null));
            View decorationsView = new View(this);
            decorationsView.setBackgroundResource(R.color.view_color5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2);
            decorationsView.setLayoutParams(params);
            orderDetailGoodsItemLl.addView(decorationsView);
        }

    }


    private void updateStatusView(String status) {
        // Statuses not listed here leave the buttons and icon as they were.
        switch (status) {
            case "WAIT_CHECK":
                bottomLl.setVisibility(View.GONE);
                retailDeliveryTv.setVisibility(View.GONE);
                retailReplenishTv.setVisibility(View.GONE);
                orderStatusIv.setImageResource(R.mipmap.icon_wait_buyer_pay);
                break;
            case "WAIT_BUYER_PAY":
                bottomLl.setVisibility(View.GONE);
                retailDeliveryTv.setVisibility(View.GONE);
                retailReplenishTv.setVisibility(View.GONE);
                orderStatusIv.setImageResource(R.mipmap.icon_wait_buyer_pay);
                break;
            // The only status that shows the bottom bar and the delivery button. The replenish
            // button is shown only when need_replenish equals "1".
            case "WAIT_SELLER_SEND_GOODS":
                bottomLl.setVisibility(View.VISIBLE);
                retailDeliveryTv.setVisibility(View.VISIBLE);
                retailReplenishTv.setVisibility(TextUtils.equals("1", orderDetail.need_replenish) ? View.VISIBLE : View.GONE);
                orderStatusIv.setImageResource(R.mipmap.icon_wait_seller_send_goods);
                break;
            case "WAIT_BUYER_CONFIRM_GOODS":
                bottomLl.setVisibility(View.GONE);
                retailDeliveryTv.setVisibility(View.GONE);
                retailReplenishTv.setVisibility(View.GONE);
                orderStatusIv.setImageResource(R.mipmap.icon_wait_buyer_confirm_goods);
                break;
            case "TRADE_FINISHED":
                bottomLl.setVisibility(View.GONE);
                retailDeliveryTv.setVisibility(View.GONE);
                retailReplenishTv.setVisibility(View.GONE);
                orderStatusIv.setImageResource(R.mipmap.icon_trade_finished);
                break;
            // Closed orders reuse the finished icon. Only the status text and colour tell them
            // apart.
            case "TRADE_CLOSED":
                bottomLl.setVisibility(View.GONE);
                retailDeliveryTv.setVisibility(View.GONE);
                retailReplenishTv.setVisibility(View.GONE);
                orderStatusIv.setImageResource(R.mipmap.icon_trade_finished);
                break;
        }
    }


    @OnClick({R.id.retail_delivery_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retail_delivery_tv:
                Intent deliverGoodsIntent = new Intent(this, RetailDeliveryGoodsActivity.class);
                // Passes the order's tid as "order_id". The delivery screen fetches the order
                // again with this value.
                deliverGoodsIntent.putExtra("order_id", orderDetail.tid);
                startActivity(deliverGoodsIntent);
                break;
        }
    }

    @OnClick({R.id.order_product_num_rl, R.id.logistics_details_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_product_num_rl:
                Intent productListIntent = new Intent(this, ProductListActivity.class);
                // The item list goes in as a Serializable extra. The cast only works if the list's
                // runtime type is Serializable.
                productListIntent.putExtra("ZhongMai", (Serializable) orderDetail.trade_order);
                startActivity(productListIntent);
                break;
            case R.id.logistics_details_tv:
                Intent intent3 = new Intent(this, LogisticsActivity.class);
                // The logistics screen gets the order's tid under the key "cat_id".
                intent3.putExtra("cat_id", orderDetail.tid);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Non-static inner class, so a running timer holds a reference to the activity until it is
     * cancelled or finishes.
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
}
