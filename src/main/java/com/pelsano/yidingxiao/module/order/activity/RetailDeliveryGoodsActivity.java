/*
 * Delivery form for one retail order. initData reads "order_id" and loads the order, and
 * fillOrderInfo shows the receiver details with one row per trade item. Tapping the way row opens
 * a picker for a result, and onActivityResult stores the chosen logistics company. The title's
 * right-hand button validates the form, builds the per-item send counts and posts the shipment. A
 * successful post reloads the order. orderDetail is shared by all these steps: each load replaces
 * it, and the submit path reads it.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.order.adapter.RetailDeliveryGoodAdapter;
import com.pelsano.yidingxiao.module.order.model.DeliveryCompanyInfo;
import com.pelsano.yidingxiao.module.order.model.RetailOrderDetailInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :零售单发货
 */
public class RetailDeliveryGoodsActivity extends BaseActivity {

    @BindView(R.id.deliver_goods_order_num_tv)
    TextView deliverGoodsOrderNumTv;
    @BindView(R.id.deliver_goods_time_tv)
    TextView deliverGoodsTimeTv;
    @BindView(R.id.deliver_goods_receiver_name_tv)
    TextView deliverGoodsReceiverNameTv;
    @BindView(R.id.deliver_goods_receiver_phone_tv)
    TextView deliverGoodsReceiverPhoneTv;
    @BindView(R.id.deliver_goods_receiver_address_tv)
    TextView deliverGoodsReceiverAddressTv;
    @BindView(R.id.deliver_goods_way_tv)
    TextView deliverGoodsWayTv;
    @BindView(R.id.deliver_goods_way_rl)
    RelativeLayout deliverGoodsWayRl;
    @BindView(R.id.express_num_et)
    TextView expressNumEt;
    @BindView(R.id.express_price_et)
    TextView expressPriceEt;
    @BindView(R.id.deliver_goods_way_information_ll)
    LinearLayout deliverGoodsWayInformationLl;
    @BindView(R.id.deliver_goods_contain_ll)
    LinearLayout deliverGoodsContainLl;
    /**
     * Stays null until the first fetch succeeds. submitDelivery returns early while it is null.
     */
    private RetailOrderDetailInfo orderDetail;
    private String orderId;
    /**
     * Set only by onActivityResult. Until a company is picked, submitting only shows a toast.
     */
    private DeliveryCompanyInfo.LogisticsCompanyBean logisticsCompany;
    /**
     * Rebuilt from scratch by buildGoodsJson before every submit.
     */
    private org.json.JSONArray goodsJsonArray = new org.json.JSONArray();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods);
    }

    @Override
    public void initTitleBar() {
        setTitleResId(R.string.delivery_order);
        setTitleBackVisible(true);
        setTitleRightText(true, "\u4fdd\u5b58", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDelivery();
            }
        });

    }

    @Override
    public void initData() {
        // The order id comes from the launching intent. The detail screen passes the order's tid
        // here.
        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail();

    }

    @Override
    public void initListener() {

    }

    /**
     * Checks run in a fixed order: company, then tracking number, then shipping price. Only the
     * first missing one is shown, and no request is sent until all three are filled. The price
     * goes out as the trimmed text and is never parsed. Nothing is sent while orderDetail has
     * not been loaded yet.
     */
    private void submitDelivery() {
        if (orderDetail == null) {
            return;
        }
        if (logisticsCompany == null) {
            ToastUtils.showToast(R.string.please_choose_express_company);
        } else {
            final String expressNumStr = expressNumEt.getText().toString().trim();
            if (TextUtils.isEmpty(expressNumStr)) {
                ToastUtils.showToast(R.string.please_write_express_num);
            } else {
                String expressPriceStr = expressPriceEt.getText().toString().trim();
                if (TextUtils.isEmpty(expressPriceStr)) {
                    ToastUtils.showToast(R.string.please_write_express_prices);
                } else {
                    buildGoodsJson();
                    // Receiver name, mobile and address come from the loaded order, not from the
                    // form. Only the company, tracking number and price are typed or picked by the
                    // user.
                    ApiRequests.deliverTrade(orderDetail.tid, logisticsCompany.company_id, expressNumStr, expressPriceStr, goodsJsonArray.toString(), orderDetail.receiver_name, orderDetail.receiver_mobile,
                            orderDetail.receiver_address, new JsonResponseHandler() {
                                @Override
                                public void onRequestFinished() {

                                }

                                @Override
                                public void onSuccessData(int statusCode, Header[] headers, String responseJson) {
                                    ToastUtils.showToast(R.string.delivery_success);
                                    // Reloads the order after a successful send so the screen
                                    // shows the state the server now holds.
                                    loadOrderDetail();
                                }
                            });
                }
            }
        }
    }

    private void buildGoodsJson() {
        // Replaced instead of appended to, so a second submit does not send the items twice.
        goodsJsonArray = new JSONArray();
        // Each trade item becomes {"oid": ..., "sendnum": ...}. Two items give a two-element
        // array, in the same order as trade_order.
        for (int i = 0; i < orderDetail.trade_order.size(); i++) {
            JSONObject orderJson = new JSONObject();
            try {
                orderJson.put("oid", orderDetail.trade_order.get(i).oid);
                orderJson.put("sendnum", orderDetail.trade_order.get(i).sendnum);
                goodsJsonArray.put(orderJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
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
                // Each successful load replaces orderDetail. The later submit reads receiver data
                // and items from this object.
                orderDetail = JsonUtils.fromJson3(responseJson, RetailOrderDetailInfo.class);
                fillOrderInfo(orderDetail);
            }
        });
    }

    private void fillOrderInfo(RetailOrderDetailInfo orderDetail) {
        deliverGoodsOrderNumTv.setText(orderDetail.tid);
        // The delivery time shown is the device clock when the order is rendered. It is not a
        // value from the order.
        deliverGoodsTimeTv.setText(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"));//发货时间
        deliverGoodsReceiverNameTv.setText(orderDetail.receiver_name);
        deliverGoodsReceiverPhoneTv.setText(orderDetail.receiver_mobile);
        deliverGoodsReceiverAddressTv.setText(orderDetail.receiver_address);

        // The adapter only produces row views here. Each getView call gets a null convertView and
        // a null parent, so every row is a new view.
        RetailDeliveryGoodAdapter adapter = new RetailDeliveryGoodAdapter(this, orderDetail.trade_order);
        // Clears earlier rows so that the reload after a delivery does not duplicate them.
        deliverGoodsContainLl.removeAllViews();
        // Each item row is followed by a 2-pixel divider. Three items give six child views.
        for (int i = 0; i < orderDetail.trade_order.size(); i++) {
            deliverGoodsContainLl.addView(adapter.getView(i, null, null));
            View decorationsView = new View(this);
            decorationsView.setBackgroundResource(R.color.view_color5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2);
            decorationsView.setLayoutParams(params);
            deliverGoodsContainLl.addView(decorationsView);
        }
    }

    @OnClick(R.id.deliver_goods_way_rl)
    public void onClick() {
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(new Intent(this, DevileryCompanyMethodActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the previous company selection
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picker returns the chosen company as a serializable extra under "ZhongMai". Its
            // logistics_name becomes the visible label.
            logisticsCompany = (DeliveryCompanyInfo.LogisticsCompanyBean) data.getSerializableExtra("ZhongMai");
            deliverGoodsWayTv.setText(logisticsCompany.logistics_name);
        }
    }
}
