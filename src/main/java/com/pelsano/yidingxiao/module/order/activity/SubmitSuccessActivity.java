/*
 * Confirms a submitted order and offers two exits. initView reads the order id, pay type and total
 * fee from the launching Intent's extras and shows the id. One button returns to MainActivity. The
 * other sends the user to a payment screen chosen by pay type.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.main.MainActivity;

public class SubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.order_product_num_tv)
    TextView orderProductNumTv;
    @BindView(R.id.order_finish)
    TextView orderFinish;
    @BindView(R.id.order_pay)
    TextView orderPay;
    /**
     * Read in initView and used in onClick. The pay button depends on payType and passes orderId
     * and purchaseTotalFee on.
     */
    private String orderId, payType,purchaseTotalFee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
    }

    @Override
    public void initTitle() {
        setTitleResId(R.string.submit_succ);
        setTitleBackVisible(true);
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("ZhongMai");
        payType = getIntent().getStringExtra("pay_type");
        purchaseTotalFee = getIntent().getStringExtra("purchase_total_fee");
        // The label is the order_product_num string with the raw order id appended.
        orderProductNumTv.setText(getString(R.string.order_product_num) + orderId);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.order_finish, R.id.order_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens MainActivity with current_page 3 and an int 0 under "ZhongMai", then finishes,
            // so Back does not return to this screen.
            case R.id.order_finish:
                Intent allOrders = new Intent(this, MainActivity.class);
                allOrders.putExtra("current_page", 3);
                allOrders.putExtra("ZhongMai", 0);
                startActivity(allOrders);
                finish();
                break;
            case R.id.order_pay:
                // "online" goes to method selection with the order id and total fee, while
                // "offline" goes to the pay detail screen with the order id only. Any other value
                // does nothing and leaves this screen open.
                if (payType.equals("online")) {
                    Intent newIntent = new Intent(this, PaymentMethodSelectedActivity.class);
                    newIntent.putExtra("ZhongMai", orderId);
                    newIntent.putExtra("purchase_total_fee",purchaseTotalFee);
                    startActivity(newIntent);
                    finish();
                } else if (payType.equals("offline")) {
                    Intent newI = new Intent(this, OrderPayDetailActivity.class);
                    newI.putExtra("ZhongMai", orderId);
                    startActivity(newI);
                    finish();
                }
                break;
        }
    }
}
