/*
 * Shows the review status of the logged-in user's registration. initData reads the login response
 * held by BaseApplication. When that response has a uid, loadCompanyInformation requests the
 * profile for that uid and user type while a loading dialog is up. The reply's check_status
 * decides which panel shows: the success panel, or the failure panel with either a reason or a
 * pending message. The modify link opens CompanyInformationActivity.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;
import com.pelsano.yidingxiao.module.personal.model.CompanyInformation;

import org.apache.http.Header;

/**
 * 审核进度
 */
public class AuditActivty extends BaseActivity {

    @BindView(R.id.tv_modify_register_info) TextView tvModifyRegisterInfo;
    @BindView(R.id.tv_fail_reason) TextView tvFailReason;
    @BindView(R.id.tv_fail_status) TextView tvFailStatus;
    @BindView(R.id.ll_succ) LinearLayout llSucc;

    @BindView(R.id.ll_fail) LinearLayout llFail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
    }

    @Override
    public void initTitle() {
        setTitleBackVisible(true);
        setTitleText("审核进度");
    }

    @Override
    public void initData() {
        LoginResponse loginResponse = BaseApplication.getInstance().getLoginResponse();
        // Without a uid no request is sent, and the panels keep the visibility the layout gives
        // them.
        if (null != loginResponse.uid) {
            loadCompanyInformation(loginResponse.uid, loginResponse.usertype);
        }
    }

    @Override
    public void initListener() {
    }


    private void loadCompanyInformation(String userId, String role) {

        showLoadingDialog();

        // role goes in as the first argument and userId as the second, the reverse of this
        // method's parameter order.
        ApiRequests.fetchProfileByRole(role, userId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                    dismissProgress();
                //fromJson解析
                LogUtils.logWithTag("AppLog", "requestCompanyInformation"+response);
                // A check_status other than "0", "1" or "2", null included, matches no branch and
                // leaves the panels unchanged; TextUtils.equals does not throw on null.
                CompanyInformation companyInformation = JsonUtils.fromJson3(response, CompanyInformation.class);
                String status = companyInformation.check_status;
                if (TextUtils.equals(status, "2")){//没有通过
                    llSucc.setVisibility(View.GONE);
                    llFail.setVisibility(View.VISIBLE);
                    tvFailReason.setText("未通过原因:" + companyInformation.check_result);
                }else if (TextUtils.equals(status, "1")){//通过
                    llFail.setVisibility(View.GONE);
                    llSucc.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "0")) {
                    llSucc.setVisibility(View.GONE);
                    llFail.setVisibility(View.VISIBLE);
                    tvFailStatus.setText("正在审核");
                    tvFailReason.setVisibility(View.GONE);
                    tvModifyRegisterInfo.setVisibility(View.GONE);
                }

            }

            // Runs after a failure or an error code; the success path closes the dialog itself.
            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * Starts CompanyInformationActivity with no extras; the click arrives through the debounced
     * listener set in AuditActivty_ViewBinding.
     */
    @OnClick(R.id.tv_modify_register_info) public void onViewClicked() {
        //修改注册信息
        startActivity(new Intent(this, CompanyInformationActivity.class));


    }
}
