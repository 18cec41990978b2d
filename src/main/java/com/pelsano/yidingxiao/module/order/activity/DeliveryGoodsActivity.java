/*
 * Shows one order's receiver and items for shipping, and posts a delivery with a chosen logistics
 * company, tracking number, shipping price and per-item send counts. initData reads the order id
 * and channel from the intent and loads the order. The response fills the header fields and adds
 * one row per item to deliverGoodsContainLl. Tapping the delivery-way row opens
 * DevileryCompanyMethodActivity, and its result sets logisticsCompany. The title's right-hand text
 * calls submitDelivery, which checks the input, turns sendNumMap into a JSON array and, on
 * success, reloads the order so the screen is redrawn.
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
import com.pelsano.yidingxiao.module.order.adapter.DeliveryGoodAdapter;
import com.pelsano.yidingxiao.module.order.model.DeliveryCompanyInfo;
import com.pelsano.yidingxiao.module.order.model.OrderDetailInfo;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：发货界面
 */
public class DeliveryGoodsActivity extends BaseActivity {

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
    @BindView(R.id.deliver_goods_way_information_ll)
    LinearLayout deliverGoodsWayInformationLl;
    @BindView(R.id.deliver_goods_contain_ll)
    LinearLayout deliverGoodsContainLl;
    @BindView(R.id.express_num_et)
    TextView expressNumEt;
    @BindView(R.id.express_price_et)
    TextView expressPriceEt;
    private String orderId;
    /**
     * buildSendItems rebuilds this array on every save. Its string form is the per-item payload
     * sent with the delivery.
     */
    private JSONArray sendItems = new JSONArray();
    /**
     * Keyed by order item id and given to DeliveryGoodAdapter together with the rows.
     * buildSendItems reads each item's count from it.
     */
    HashMap<String, Integer> sendNumMap = new HashMap<>();
    private OrderDetailInfo orderDetail;
    private DeliveryCompanyInfo.LogisticsCompanyBean logisticsCompany;//配送方式
    /**
     * Read from the 'ZhongMai' string extra and passed with the order id to every fetchOrder call.
     */
    private String channel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods);

    }

    @Override
    public void initView() {
        setTitleResId(R.string.delivery_order);
        setTitleBackVisible(true);
        setTitleRightText(true, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDelivery();
            }
        });
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("order_id");
        channel = getIntent().getStringExtra("ZhongMai");
        loadOrderDetail();
    }

    @Override
    public void initListener() {

    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: company chosen,
     * then tracking number, then price. Each text is trimmed first, so input made only of spaces
     * counts as empty. If the order has not loaded yet, the method returns without any message.
     */
    private void submitDelivery() {
        if (logisticsCompany == null) {
            ToastUtils.showToast(R.string.please_choose_express_company);
            return;
        }
        String expNum = expressNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(expNum)) {
            ToastUtils.showToast(R.string.please_write_express_num);
            return;
        }
        String expPrices = expressPriceEt.getText().toString().trim();
        if (TextUtils.isEmpty(expPrices)) {
            ToastUtils.showToast(R.string.please_write_express_prices);
            return;
        }
        if (orderDetail == null) {
            return;
        }
        buildSendItems();
        // Receiver name, mobile and address are sent as loaded from the order, not read from the
        // screen. A successful post shows a toast and reloads the order detail.
        ApiRequests.deliverOrder(orderDetail.order_id, logisticsCompany.company_id, expNum, expPrices, sendItems.toString(), orderDetail.receiver_name, orderDetail.receiver_mobile, orderDetail.receiver_address, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                ToastUtils.showToast(R.string.delivery_success);
                loadOrderDetail();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    private void buildSendItems() {
        // A new array on each call stops a second save from adding duplicate entries. An item with
        // no entry in sendNumMap gets null, and JSONObject.put drops the key for a null value. For
        // items A and B where only A maps to 2, the array holds A with sendnum 2 and B with only
        // its order_item_id.
        sendItems = new JSONArray();
        for (int i = 0; i < orderDetail.order_item.size(); i++) {
            JSONObject item = new JSONObject();
            try {
                item.put("order_item_id", orderDetail.order_item.get(i).order_item_id);
                item.put("sendnum", sendNumMap.get(orderDetail.order_item.get(i).order_item_id));
                sendItems.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void loadOrderDetail() {
        // The dialog shown here is dismissed both in onSuccessData and in onRequestFinished.
        showLoadingDialog();
        ApiRequests.fetchOrder(orderId, channel, new JsonResponseHandler() {

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                dismissProgress();
                orderDetail = JsonUtils.fromJson3(response, OrderDetailInfo.class);
                showOrderDetail(orderDetail);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    private void showOrderDetail(OrderDetailInfo orderDetail) {
        deliverGoodsOrderNumTv.setText(orderDetail.order_id);
        // The time shown is the device's current time in the form yyyy-MM-dd HH:mm, not a value
        // taken from the order.
        deliverGoodsTimeTv.setText(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"));
        deliverGoodsReceiverNameTv.setText(orderDetail.receiver_name);
        deliverGoodsReceiverPhoneTv.setText(orderDetail.receiver_mobile);
        deliverGoodsReceiverAddressTv.setText(orderDetail.receiver_address);
        // The adapter gets this.orderDetail's item list, which is the same object as the parameter
        // when called from loadOrderDetail. It also gets the shared sendNumMap.
        DeliveryGoodAdapter deliveryGoodAdapter = new DeliveryGoodAdapter(this, this.orderDetail.order_item, sendNumMap);
        // The container is cleared first, so the reload after a successful delivery replaces the
        // rows instead of adding a second set. Each row is created without a view to reuse and is
        // followed by a 2-pixel divider, so three items give six children.
        deliverGoodsContainLl.removeAllViews();
        for (int i = 0; i < orderDetail.order_item.size(); i++) {
            View item = deliveryGoodAdapter.getView(i, null, null);
            deliverGoodsContainLl.addView(item);
            View line = new View(this);
            line.setBackgroundResource(R.color.view_color5);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2));
            deliverGoodsContainLl.addView(line);
        }
    }


    @OnClick(R.id.deliver_goods_way_rl)
    public void onClick() {
        // onActivityResult accepts the chosen company only under request code 1.
        startActivityForResult(new Intent(this, DevileryCompanyMethodActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 1 are required, so a cancelled pick leaves
        // logisticsCompany unchanged. The company comes back as a Serializable under the
        // 'ZhongMai' key, and its logistics_name is shown in the row.
        if (resultCode == RESULT_OK && requestCode == 1) {
            logisticsCompany = (DeliveryCompanyInfo.LogisticsCompanyBean) data.getSerializableExtra("ZhongMai");
            deliverGoodsWayTv.setText(logisticsCompany.logistics_name);
        }
    }
}
