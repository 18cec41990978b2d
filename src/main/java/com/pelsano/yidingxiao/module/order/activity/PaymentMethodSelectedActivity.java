/*
 * Runs checkout for an order. It shows the amount passed in, loads the available payment methods
 * into a list, lets the user pick one, then asks the server to start that payment. The order id
 * comes from the "ZhongMai" extra; without it no methods are loaded and the pay button does
 * nothing. A tap on a list row marks only that row in the adapter's checked map and remembers its
 * PaymentInfo. Paying sends the method's app_id with the order id; for "mobile_alipay" the
 * server's content string goes to AliPayHandle, whose result comes back through aliPayResult.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvador.pay.AliPayHandle;
import cn.jalvador.pay.client.PayResult;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.order.adapter.PaymentAdapter;
import com.pelsano.yidingxiao.module.order.model.PamentMethodList;
import com.pelsano.yidingxiao.module.order.model.PaymentInfo;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodSelectedActivity extends BaseActivity implements AdapterView.OnItemClickListener, AliPayHandle.PayResultListener {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.payment_method_list)
    ListView paymentMethodList;
    private PaymentAdapter paymentAdapter;
    private String orderId;
    /**
     * Null until a row is tapped; the pay button then falls back to the adapter's default payment.
     */
    private PaymentInfo selectedPayment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
        setTitleResId(R.string.checkout_counter);
        paymentAdapter = new PaymentAdapter(PaymentMethodSelectedActivity.this);
        paymentMethodList.setAdapter(paymentAdapter);
    }

    @Override
    public void initData() {
        String purchase_total_fee = getIntent().getStringExtra("purchase_total_fee");
        // The amount is shown as the raw string passed in, with no formatting.
        tvAmount.setText(purchase_total_fee);
        orderId = getIntent().getStringExtra("ZhongMai");
        if (!TextUtils.isEmpty(orderId)) {
            loadPaymentMethodList(orderId);
        }
    }

    @Override
    public void initListener() {
        paymentMethodList.setOnItemClickListener(this);
    }

    private void loadPaymentMethodList(String orderId) {
        // The dialog opened here is closed in onRequestFinished, and also at the start of the
        // success callback.
        showLoadingDialog();
        ApiRequests.fetchPayMethods(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                LogUtils.logWithTag("DevTag", "获取支付方式列表：\n" + responseString);
                PamentMethodList paymentMethodList = JsonUtils.fromJson3(responseString, PamentMethodList.class);
                // A body that does not parse, or has no paymethod_list, leaves the list as it was.
                if (paymentMethodList == null || paymentMethodList.paymethod_list == null) {
                    return;
                }
                paymentAdapter.setPaymentList(paymentMethodList.paymethod_list);
                paymentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The map is keyed by row index, and only keys 0 to size-1 are rewritten: with 3 entries
        // and position 1 it ends as {0=false, 1=true, 2=false}.
        Map<Integer, Boolean> map = paymentAdapter.getCheckedMap();
        for (int i = 0; i < map.size(); i++) {
            if (i == position) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }
        LogUtils.logWithTag("DevTag", "Map:\n" + map.toString());
        selectedPayment = paymentAdapter.getPaymentList().get(position);
        // Redraws the rows so the new checked state shows.
        paymentAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_go_pay)
    public void onViewClicked() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        if (selectedPayment == null) {
            // Used when the user pays without tapping a row.
            selectedPayment = paymentAdapter.getDefaultPayment();
        }
        String appId = selectedPayment.app_id;
        LogUtils.logWithTag("DevTag", "选择支付的方式：" + appId);
        requestPay(appId);
    }

    private void requestPay(final String appId) {
        showLoadingDialog();
        ApiRequests.submitPayment(appId, orderId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                dismissProgress();
                LogUtils.logWithTag("DevTag", "请求支付：" + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // optString yields an empty string when "content" is missing. Only the
                    // mobile_alipay method uses the content; any other app_id gets no further
                    // action here.
                    String content = jsonObject.optString("content");
                    if (appId.equals("mobile_alipay")) {
                        startAliPay(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("订单支付失败");
                }
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    private void startAliPay(String content) {
        // A new handler is made for each payment, with this activity as its result listener.
        AliPayHandle aliPayHandle = new AliPayHandle(this);
        aliPayHandle.setPayResultListener(this);
        aliPayHandle.doPay(content);
    }

    @Override
    public void aliPayResult(PayResult payResult) {
        LogUtils.logWithTag("DevTag", "支付宝回调\n" + payResult.toString());
        // Only 9000 leads away from this screen: it opens MainActivity on page 3 with "ZhongMai"
        // set to 2 and does not finish this activity. 4000 and 6002 show a toast, and the other
        // listed codes, like any unlisted one, do nothing.
        switch (payResult.getResultStatus()) {
            case "9000":  // 订单支付成功。
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("current_page", 3);
                intent.putExtra("ZhongMai", 2);
                startActivity(intent);
                ToastUtils.showToast("订单支付成功");
                break;
            case "8000":  // 支付结果确认中。
                break;
            case "4000":  // 订单支付失败。
                ToastUtils.showToast("订单支付失败");
                break;
            case "5000":  // 重复请求。
                break;
            case "6001":  // 用户中途取消。
                break;
            case "6002":  // 网络连接出错。
                ToastUtils.showToast("网络连接出错");
                break;
            case "6004":  // 支付结果未知。
                break;
        }
    }
}
