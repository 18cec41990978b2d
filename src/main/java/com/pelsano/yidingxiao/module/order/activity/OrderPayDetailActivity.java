/*
 * Shows an order's total and the account that receives payment, lets the user type the amount paid
 * and pick a payment date, then confirms the payment with the server. initData reads the order id
 * from the "ZhongMai" extra and fetches the order. The parsed OrderDetailInfo is kept in
 * orderDetail, which both fills the views and caps the typed amount. Tapping the date row builds a
 * picker whose callback stores payTimestamp. submitPayment needs a non-empty amount and a nonzero
 * payTimestamp before it sends them with the order id; on success it returns to MainActivity and
 * closes this screen.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.order.model.OrderDetailInfo;

import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;

/**
 * @Description 填写订单支付详情页面
 */
public class OrderPayDetailActivity extends BaseActivity {

    @BindView(R.id.order_total_price_tv)
    TextView orderTotalPriceTv;
    @BindView(R.id.order_pay_price_tv)
    TextView orderPayPriceTv;
    @BindView(R.id.pay_money_et)
    EditText payMoneyEt;
    @BindView(R.id.pay_date_time_tv)
    TextView payDateTimeTv;
    @BindView(R.id.pay_date_rl)
    RelativeLayout payDateRl;
    @BindView(R.id.kai_hu_bank_tv)
    TextView kaiHuBankTv;
    @BindView(R.id.bank_account_tv)
    TextView bankAccountTv;
    @BindView(R.id.kai_hu_account_tv)
    TextView kaiHuAccountTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Rebuilt on each tap of the date row; onClick must build it before calling show.
     */
    private TimePickerView timePickerView;
    /**
     * Chosen pay date in whole seconds since the epoch; 0 means no date has been picked yet, and
     * submitPayment refuses to send in that case.
     */
    private long payTimestamp;

    private String orderId;
    /**
     * Null until fetchOrderDetail succeeds; the amount watcher skips its cap check while it is
     * null.
     */
    private OrderDetailInfo orderDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_detail);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.orders_pay);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        // The same order id is later sent with the confirm request.
        orderId = getIntent().getStringExtra("ZhongMai");
        fetchOrderDetail();
    }

    private void fetchOrderDetail() {
        // On success the body is parsed and stored in orderDetail before the views are filled, so
        // the amount watcher can use it from then on.
        ApiRequests.fetchOrder(orderId, "", new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                orderDetail = JsonUtils.fromJson3(responseString, OrderDetailInfo.class);
                showOrderDetail(orderDetail);
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    private void showOrderDetail(OrderDetailInfo orderDetail) {
        // The same purchase_total_fee is shown as both the order total and the amount to pay, each
        // prefixed with the currency sign from resources.
        orderTotalPriceTv.setText(getString(R.string.ren_min_bi_sign) + orderDetail.purchase_total_fee);
        orderPayPriceTv.setText(getString(R.string.ren_min_bi_sign) + orderDetail.purchase_total_fee);
        // receive_account is read directly, so the parsed detail must contain it.
        kaiHuBankTv.setText(orderDetail.receive_account.bank_name);
        bankAccountTv.setText(orderDetail.receive_account.bank_user_name);
        kaiHuAccountTv.setText(orderDetail.receive_account.bank_account);
    }

    @Override
    public void initListener() {
        payMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; empty text, or text typed before the order detail arrives,
                // is left unchecked.
                if (!TextUtils.isEmpty(s) && orderDetail != null) {
                    double inputPrice;
                    try {
                        inputPrice = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is left as typed.
                        return;
                    }
                    // Clamps to the order total: with a total of "100.00", typing 150 replaces the
                    // text with "100.00". That setText re-enters this method, where 100.0 is not
                    // above 100.0, so the recursion stops there.
                    if (inputPrice > Double.valueOf(orderDetail.purchase_total_fee)) {
                        payMoneyEt.setText(orderDetail.purchase_total_fee);
                    }
                    // Moves the cursor to the end of the text, so after the replacement above
                    // typing continues after the last digit.
                    payMoneyEt.setSelection(payMoneyEt.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A new picker is built on every tap. The range runs from now to 31 December of the current
     * year, and month 11 is December because Calendar months start at 0.
     */
    private void showPayDatePicker(final TextView dateView) {
        // Today's date is both the initial selection and the earliest day that can be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // 可选范围的结束日期：当年12月31日
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 31);
        //时间选择器
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Milliseconds are truncated to seconds: 86,400,123 ms is stored as 86400.
                payTimestamp = date.getTime() / 1000;
                // The shown date and payTimestamp are set together, so the label matches what will
                // be sent.
                dateView.setText(DateUtils.formatDate(date.getTime()));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(getResources().getColor(R.color.view_color4))
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .build();
    }

    @OnClick({R.id.pay_date_rl, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_date_rl:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(payMoneyEt);
                // Must run before show(), because this call is what assigns timePickerView; on the
                // first tap the field is still null.
                showPayDatePicker(payDateTimeTv);
                timePickerView.show();
                break;
            case R.id.submit_tv:
                submitPayment();
                break;
        }
    }

    private void submitPayment() {
        String payAmount = payMoneyEt.getText().toString().trim();
        // Only emptiness is checked here; the upper bound is enforced by the watcher while typing.
        if (TextUtils.isEmpty(payMoneyEt.getText().toString().trim())) {
            ToastUtils.showToast(R.string.pay_money_write);
        } else if (payTimestamp == 0) {
            ToastUtils.showToast(R.string.pay_time_choose);
        } else {
            // The amount goes as the trimmed text and the date in seconds.
            ApiRequests.confirmPayment(orderId, payAmount, payTimestamp, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                    Intent intent = new Intent(OrderPayDetailActivity.this, MainActivity.class);
                    // Asks MainActivity to open page 3; the "ZhongMai" value 1 differs from the 2
                    // that the checkout screen sends after an Alipay success.
                    intent.putExtra("current_page", 3);
                    intent.putExtra("ZhongMai", 1);
                    startActivity(intent);
                    // Closes this screen so back does not return to a payment form that was
                    // already submitted.
                    finish();
                }

                @Override
                public void onRequestFinished() {

                }
            });
        }
    }
}
