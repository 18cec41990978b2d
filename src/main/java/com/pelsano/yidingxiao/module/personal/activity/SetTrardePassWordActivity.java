/*
 * Lets the user enter a trade password twice and submits it together with the verification code
 * from the launching intent. submitTradePassWord checks the two entries, and only a matching,
 * non-empty pair reaches requestSetTradePassword. That method closes the screen once the server
 * reports success.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.Header;

public class SetTrardePassWordActivity extends BaseActivity {

    @BindView(R.id.trade_password_et)
    EditText tradePasswordEt;
    @BindView(R.id.trade_password_again_et)
    EditText tradePasswordAgainEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Taken from the "verification_code" extra and sent unchanged along with the new password.
     */
    private String verificationCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set when anything started by the base
        // onCreate runs.
        verificationCode = getIntent().getStringExtra("verification_code");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_trade_password);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.set_trade_password));
        setTitleBackVisible(true);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.submit_tv)
    public void submitTradePassWord() {
        // Both entries are trimmed, so " 1234 " and "1234" count as the same password.
        String tradePassWord = tradePasswordEt.getText().toString().trim();
        String tradePassWordAgain = tradePasswordAgainEt.getText().toString().trim();

        // Checks run in order and show at most one toast: empty password, then empty confirmation,
        // then mismatch. For example, "1234" and "1243" give the not-equal toast.
        if (TextUtils.isEmpty(tradePassWord)) {
            ToastUtils.showToast(R.string.trade_password_not_null);
        } else if (TextUtils.isEmpty(tradePassWordAgain)) {
            ToastUtils.showToast(R.string.confirm_password_not_null);
        } else if (!TextUtils.equals(tradePassWord, tradePassWordAgain)) {
            ToastUtils.showToast(R.string.trade_password_not_equal_twice);
        } else {
            requestSetTradePassword(tradePassWord);
        }
    }

    private void requestSetTradePassword(final String tradePassword) {
        showLoadingDialog();

        ApiRequests.setPayPassword(tradePassword, verificationCode, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int i, Header[] headers, String responseString) {
                ToastUtils.showToast(R.string.set_pay_password_success);
                finish();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }
}
