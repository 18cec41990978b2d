/*
 * Settings screen whose four rows each map to one action in a single onClick. The cache row shows
 * a message dialog, the feedback and about rows open new screens, and the logout row sends a
 * logout request. When the logout response's "result" is true, it clears the stored login response
 * and ApiClient.authToken, then restarts at LoginActivity on a fresh task.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.dialog.DialogUtils;
import com.pelsano.yidingxiao.module.login.activity.LoginActivity;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.clean_cache_rl)
    RelativeLayout cleanCacheRl;
    @BindView(R.id.feed_back_rl)
    RelativeLayout feedBackRl;
    @BindView(R.id.about_us_rl)
    RelativeLayout aboutUsRl;
    @BindView(R.id.login_out_tv)
    TextView loginOutTv;
    /**
     * A new builder is made on every cache-row tap; this field keeps only the latest one.
     */
    private AlertDialog.Builder cleanCacheDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initView() {
        setTitleBackVisible(true);
        setTitleText(getString(R.string.setting));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.clean_cache_rl, R.id.feed_back_rl, R.id.about_us_rl, R.id.login_out_tv})
    public void onClick(View view) {
        // Shared by the two navigation cases. The logout branch builds its own Intent inside the
        // callback.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.clean_cache_rl:
                // Builds a message alert with fixed text and shows it straight away.
                cleanCacheDialog = DialogUtils.createMessageAlert(this, "清除成功");
                cleanCacheDialog.show();
                break;
            case R.id.feed_back_rl:
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us_rl:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out_tv:
                showLoadingDialog();
                ApiRequests.logout(new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int i, Header[] headers, String responseString) {
                        dismissProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // optBoolean returns false when "result" is missing or cannot be read
                            // as a boolean. Any such reply leaves the user signed in on this
                            // screen.
                            if (jsonObject.optBoolean("result")) {
                                BaseApplication.getInstance().setLoginResponse((LoginResponse) null);
                                // The token held by ApiClient is cleared along with the stored
                                // login response, so later requests no longer find the old token
                                // there.
                                ApiClient.authToken = "";
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                // NEW_TASK combined with CLEAR_TASK removes every activity in the
                                // current task, so pressing back from the login screen cannot
                                // return to this screen or earlier ones.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFinished() {
                        dismissProgress();
                    }
                });
                break;
        }
    }
}
