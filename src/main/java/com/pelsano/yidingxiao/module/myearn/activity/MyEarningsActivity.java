/*
 * Shows the shop's account summary and leads to the withdrawal, transfer, earnings-detail and
 * withdrawal-record screens. initData requests the account data, and on success the parsed
 * ShopEarning is stored in a field while its balance, freeze and amount values fill the money and
 * text views. Until that response arrives the field is null, and both the title-bar withdraw
 * button and the transfer text return without doing anything. As a result, the two screens that
 * receive "ke_ti_xian_money" only start once a balance is known.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.ui.MoneyView;
import com.pelsano.yidingxiao.module.home.model.ShopEarning;

import org.apache.http.Header;

public class MyEarningsActivity extends BaseActivity {


    @BindView(R.id.my_earnings_money_mv)
    MoneyView myEarningsMoneyMv;
    @BindView(R.id.zhuan_yucunkuan_tv)
    TextView zhuanYucunkuanTv;
    @BindView(R.id.deal_tixian_money_tv)
    TextView dealTixianMoneyTv;
    @BindView(R.id.deal_tixian_money_rl)
    RelativeLayout dealTixianMoneyRl;
    @BindView(R.id.earnings_money_tv)
    TextView earningsMoneyTv;
    @BindView(R.id.total_earnings_rl)
    RelativeLayout totalEarningsRl;
    @BindView(R.id.waiting_settlement_tv)
    TextView waitingSettlementTv;
    @BindView(R.id.waiting_settlement_rl)
    RelativeLayout waitingSettlementRl;
    @BindView(R.id.earnings_detail_rl)
    RelativeLayout earningsDetailRl;
    @BindView(R.id.tixian_record_rl)
    RelativeLayout tixianRecordRl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);
    }

    /**
     * Account data from the last successful fetch; null before then, and checked by both click
     * paths that pass the balance on.
     */
    ShopEarning shopEarning;
    @Override
    public void initView() {
        onRequestFinished();
        setTitleRightTixian(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopEarning == null) {
                    return;
                }
                final Intent intent1 = new Intent(MyEarningsActivity.this, TiXianActivity.class);
                // TiXianActivity reads this key back with getStringExtra, shows it as the maximum
                // and parses it with Float.parseFloat as the upper bound for the amount.
                intent1.putExtra("ke_ti_xian_money", shopEarning.balance);
                startActivity(intent1);
            }
        });

        setTitleBackgroundColor(R.color.white);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color4));
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.my_shouyi));
        ApiRequests.fetchShopAccounts(new JsonResponseHandler() {
            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                // The parsed object is stored before the views are filled, so the click handlers
                // see the same data that is on screen.
                shopEarning = JsonUtils.fromJson3(responseBody, ShopEarning.class);
                myEarningsMoneyMv.setNum(shopEarning.balance);
                waitingSettlementTv.setText(shopEarning.freeze);
                earningsMoneyTv.setText(shopEarning.amount);
            }
        });
    }

    /**
     * Receives the debounced clicks routed by the view binding for all six listed ids; the switch
     * below acts on three of them.
     */
    @OnClick({R.id.zhuan_yucunkuan_tv, R.id.deal_tixian_money_rl, R.id.total_earnings_rl, R.id.waiting_settlement_rl,
            R.id.earnings_detail_rl, R.id.tixian_record_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuan_yucunkuan_tv:
                // No balance has been loaded yet, so the transfer screen is not opened.
                if (shopEarning == null) {
                    break;
                }
                Intent intent = new Intent(this, ZhuanYuCunKuanActivity.class);
                intent.putExtra("ke_ti_xian_money", shopEarning.balance);
                startActivity(intent);
                break;
            case R.id.earnings_detail_rl:
                // The earnings-detail and withdrawal-record screens take no extras, so they open
                // whether or not data has loaded.
                startActivity(new Intent(this, MyEarnDetailActivity.class));
                break;
            case R.id.tixian_record_rl:
                startActivity(new Intent(this, TiXianDetailActivity.class));
                break;
        }
    }

    @Override
    public void initListener() {

    }
}
