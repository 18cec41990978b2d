/*
 * Shows the signed-in user's nickname and avatar on the personal page and opens other screens when
 * their rows are tapped. onCreateView inflates the layout and binds the annotated views through
 * ButterKnife. It then runs initView, initData and initListener in that order, so initData writes
 * into views that are already bound. The login response is fetched from the application singleton
 * each time the view is created. onDestroyView releases the bindings, so the view fields must not
 * be used after it.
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
import butterknife.Unbinder;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.ui.CircleImageView;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.order.activity.MyShippingAddressActivity;
import com.pelsano.yidingxiao.module.personal.activity.CompanyInformationActivity;
import com.pelsano.yidingxiao.module.personal.activity.SettingActivity;

/**
 * 个人
 */


public class PersonalFragment extends BaseFragment {
    @BindView(R.id.account_company_tv)
    TextView accountCompanyTv;
    @BindView(R.id.account_name_tv)
    TextView accountNameTv;
    @BindView(R.id.shop_icon_circleImageView)
    CircleImageView shopIconCircleImageView;
    @BindView(R.id.company_info_rl)
    RelativeLayout companyInfoRl;
    @BindView(R.id.address_management_rl)
    RelativeLayout addressManagementRl;
    @BindView(R.id.after_deal_rl)
    RelativeLayout afterDealRl;
    @BindView(R.id.setting_rl)
    RelativeLayout settingRl;

    /**
     * Fetched from the application singleton in initData; its nickname and avatar feed the header
     * views.
     */
    private LoginResponse loginInfo;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can clear the view fields and
     * click listeners. It is nulled after unbinding so a second onDestroyView skips unbind, which
     * would otherwise throw.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_personal, container, false);
        // Binding must come before initData, which writes to accountNameTv and
        // shopIconCircleImageView; until then those fields are null.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // The nickname and avatar are read straight from the returned object, so this screen
        // expects a login response to be present.
        loginInfo = BaseApplication.getInstance().getLoginResponse();
        //认证用户名
        accountNameTv.setText(loginInfo.nickname);
        //logo
        ImageLoader.displayImage(loginInfo.avatar, shopIconCircleImageView);

    }

    @Override
    public void initListener() {
    }

    /**
     * One handler serves the four bound rows: it switches on the clicked view's id and starts the
     * matching activity from the host activity. A bound row whose id has no case below does
     * nothing when tapped.
     */
    @OnClick({R.id.company_info_rl,R.id.address_management_rl, R.id.after_deal_rl, R.id.setting_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_info_rl:
                startActivity(new Intent(getActivity(), CompanyInformationActivity.class));
                break;

            case R.id.address_management_rl:
                startActivity(new Intent(getActivity(), MyShippingAddressActivity.class));
                break;

            case R.id.setting_rl:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

        }
    }
}
