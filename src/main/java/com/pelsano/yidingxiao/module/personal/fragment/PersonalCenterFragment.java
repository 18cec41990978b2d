/*
 * Shows the signed-in user's avatar, nickname and mobile number, badge counts for orders awaiting
 * payment, shipment and receipt, and rows that open the personal-center screens. onCreateView
 * inflates the layout and binds views through ButterKnife before initData requests the counts,
 * because the network callback writes into the bound badges. onResume re-reads the cached login
 * response and shop info from BaseApplication each time the fragment returns to the front. A
 * single onClick routes every row by view id, and the three order-status rows open the order list
 * with a "ZhongMai" extra of 1, 2 or 3.
 */
package com.pelsano.yidingxiao.module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.CircleImageView;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.module.bankcard.activity.BankCardActivity;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.myearn.activity.MyEarningsActivity;
import com.pelsano.yidingxiao.module.order.fragment.AllOrdersFragment;
import com.pelsano.yidingxiao.module.order.model.OrderNum;
import com.pelsano.yidingxiao.module.personal.activity.MyYuCunKuanActivity;
import com.pelsano.yidingxiao.module.personal.activity.PersonalInformationActivity;
import com.pelsano.yidingxiao.module.personal.activity.SafeCenterActivity;
import com.pelsano.yidingxiao.module.personal.activity.SaleAfterDealActivity;
import com.pelsano.yidingxiao.module.personal.activity.SettingActivity;

import org.apache.http.Header;

//个人中心
public class PersonalCenterFragment extends BaseFragment {
    @BindView(R.id.setting_rl)
    RelativeLayout settingRl;
    @BindView(R.id.personal_image_iv)
    CircleImageView personalImageIv;//个人头像
    @BindView(R.id.personal_name_tv)
    TextView personalNameTv;//个人昵称
    @BindView(R.id.personal_phone_tv)
    TextView personalPhoneTv;//个人账号
    @BindView(R.id.personal_more_rl)
    RelativeLayout personalMoreRl;//查看个人信息
    @BindView(R.id.all_orders_rl)
    RelativeLayout allOrdersRl;//全部订单
    @BindView(R.id.need_pay_rl)
    RelativeLayout needPayRl;//待付款
    @BindView(R.id.shipping_rl)
    RelativeLayout shippingRl;//待发货
    @BindView(R.id.receive_rl)
    RelativeLayout receiveRl;//待收货
    @BindView(R.id.my_yucunkuan_rl)
    RelativeLayout myYucunkuanRl;//我的余额
    @BindView(R.id.my_earnings_rl)
    RelativeLayout myEarningsRl;//我的收益
    @BindView(R.id.my_bank_card_rl)
    RelativeLayout myBankCardRl;//我的银行卡
    @BindView(R.id.sale_after_deal_rl)
    RelativeLayout saleAfterDealRl;//售后服务
    @BindView(R.id.safe_center_rl)
    RelativeLayout safeCenterRl;//安全中心

    @BindView(R.id.need_pay_count_tv)
    TextView needPayCountTv;//待付款个数

    @BindView(R.id.receive_count_tv)
    TextView receiveCountTv;//待收货个数

    @BindView(R.id.shipping_count_tv)
    TextView shippingCountTv;//待发货个数

    /**
     * Login response read from BaseApplication, refreshed on every onResume.
     */
    private LoginResponse loginResponse;

    // 获得类的实例，通过反射初始化ViewBinder
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Fills every @BindView field and wires the @OnClick rows; nothing below may touch a view
        // before this.
        ButterKnife.bind(this, view);
        initView(view);
        // Runs after binding because the count request's callback sets text on the bound badge
        // views.
        initData();
        return view;
    }

    @Override
    public void initView(View v) {
    }

    @Override
    public void initData() {
        loadOrderCounts();
    }

    private void loadOrderCounts() {
        // Counts arrive asynchronously, and the badges are updated only in onSuccessData.
        ApiRequests.fetchOrderNumber(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers,
                                      String content) {
                // Counts arrive as strings. A value of "0" hides its badge, while "3" shows the
                // badge with the text 3.
                OrderNum orderNum = JsonUtils.fromJson3(content, OrderNum.class);
                needPayCountTv.setText(orderNum.wait_pay);
                needPayCountTv.setVisibility("0".equals(orderNum.wait_pay) ? View.GONE : View.VISIBLE);
                shippingCountTv.setText(orderNum.wait_send);
                shippingCountTv.setVisibility("0".equals(orderNum.wait_send) ? View.GONE : View.VISIBLE);
                receiveCountTv.setText(orderNum.wait_confirm);
                receiveCountTv.setVisibility("0".equals(orderNum.wait_confirm) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onRequestFinished() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so the header shows whatever values the application holds at
        // that moment.
        loginResponse = BaseApplication.getInstance().getLoginResponse();
        ShopInfo shopInfo = BaseApplication.getInstance().getShopInfo();
        // The avatar URL is loaded into the circular image view by the app's ImageLoader.
        ImageLoader.displayImage(loginResponse.avatar, personalImageIv);
        personalNameTv.setText(loginResponse.nickname);
        personalPhoneTv.setText(shopInfo.mobile);
    }


    @Override
    @OnClick({R.id.setting_rl, R.id.personal_more_rl, R.id.all_orders_rl, R.id.need_pay_rl, R.id.shipping_rl, R
            .id.receive_rl, R.id.my_yucunkuan_rl, R.id.my_earnings_rl, R.id.my_bank_card_rl, R.id
            .sale_after_deal_rl, R.id.safe_center_rl})
    public void onClick(View view) {
        // Only some branches use this variable; the rest build their Intent inline.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.setting_rl:/*设置*/
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.personal_more_rl:/*个人信息详情*/
                intent = new Intent(getActivity(), PersonalInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.all_orders_rl:/*全部订单*/
                // Sends no "ZhongMai" extra, unlike the three status rows below.
                startActivity(new Intent(getActivity(), AllOrdersFragment.class));
                break;
            case R.id.need_pay_rl:/*待付款*/
                // Status values follow the case comments: 1 is awaiting payment, 2 awaiting
                // shipment and 3 awaiting receipt.
                startActivity(new Intent(getActivity(), AllOrdersFragment.class).putExtra("ZhongMai", 1));
                break;
            case R.id.shipping_rl:/*待发货*/
                startActivity(new Intent(getActivity(), AllOrdersFragment.class).putExtra("ZhongMai", 2));
                break;
            case R.id.receive_rl:/*待收货*/
                startActivity(new Intent(getActivity(), AllOrdersFragment.class).putExtra("ZhongMai", 3));
                break;
            case R.id.my_yucunkuan_rl:/*我的预存款*/
                intent = new Intent(getActivity(), MyYuCunKuanActivity.class);
                startActivity(intent);
                break;
            case R.id.my_earnings_rl:/*  我的收益*/
                intent = new Intent(getActivity(), MyEarningsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_bank_card_rl:/*我的银行卡*/
                intent = new Intent(getActivity(), BankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.sale_after_deal_rl:/*售后服务*/
                startActivity(new Intent(getActivity(), SaleAfterDealActivity.class));
                break;
            case R.id.safe_center_rl:/*安全中心*/
                startActivity(new Intent(getActivity(), SafeCenterActivity.class));
                break;
        }
    }
}
