/*
 * Binds a bank card as a withdrawal account, guarded by a picture captcha and an SMS code.
 * initData makes one token and loads a captcha under it, and tapping the picture loads a new one
 * under the same token. The SMS request sends the logged-in mobile with the typed picture code,
 * and the 60-second resend countdown starts only when that request succeeds. The final submit
 * checks the chosen bank, the card fields and both codes, then posts them with the same token. The
 * bank is chosen in BankListActivity and comes back through onActivityResult.
 */
package com.pelsano.yidingxiao.module.bankcard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.PrefsStore;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.VerifyCodeTimer;
import com.pelsano.yidingxiao.module.bankcard.model.BankInfo;

import org.apache.http.Header;

/**
 * 绑定银行卡：选银行、填卡号和持卡人，凭图片验证码与短信验证码新建提现账户。
 */
public class BindingBankCardActivity extends BaseActivity {
    @BindView(R.id.tv_bank_name)
    TextView bankNameTextView;
    @BindView(R.id.et_bank_num)
    EditText bankNumEidtText;
    @BindView(R.id.et_bank_person)
    EditText bankPersonEidtText;
    @BindView(R.id.et_bank_code)
    EditText bankCodeEidtText;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Request code that onActivityResult matches to recognise the BankListActivity result; any
     * other request code is ignored there.
     */
    private final int selectBankRequestCode = 4099;
    /**
     * Countdown length and tick in ms for VerifyCodeTimer: 60000 at 1000 gives a 60-second wait
     * that updates once a second.
     */
    private final int timeoutMillis = 60000;
    private final int intervalMillis = 1000;
    private VerifyCodeTimer countDownTimer;
    /**
     * 图片验证码的key，短信和绑卡请求都带上它
     */
    private String token;
    /**
     * Set only by a RESULT_OK return from BankListActivity; while it is null, comfrimBinding stops
     * at its first check.
     */
    private BankInfo selectedBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.binding_bank_card);
        setTitleBackVisible(true);
        // The timer drives tvCode. It is started after a successful SMS send and cancelled in
        // onDestroy.
        countDownTimer = new VerifyCodeTimer(this, tvCode, timeoutMillis, intervalMillis);
    }

    @Override
    public void initData() {
        // Made once here and never replaced, so each captcha refresh fetches a new picture under
        // the same key.
        token = DateUtils.createToken();
        loadCaptcha();
    }

    //图片验证码
    private void loadCaptcha() {
        ApiRequests.fetchCaptcha(token, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                // BitmapUtils drops a "data:...;base64," prefix before decoding.
                Bitmap bitmap = BitmapUtils.base64ToBitmap(data);
                ivPic.setImageBitmap(bitmap);
            }

            // Nothing to close here, because captcha loads open no dialog; a load that returns
            // nothing leaves the old picture showing.
            @Override
            public void onRequestFinished() {
            }
        });
    }

    @OnClick(R.id.rl_select_bank)
    public void selectBank() {
        startActivityForResult(new Intent(this, BankListActivity.class), selectBankRequestCode);
    }

    /**
     * Tapping the picture reloads it under the unchanged token.
     */
    @OnClick(R.id.iv_pic)
    public void onClick() {
        loadCaptcha();
    }

    //获取短信验证码
    @OnClick(R.id.tv_code)
    public void getConfirmationCode() {
        String picCode = etPicCode.getText().toString().trim();
        // Only emptiness is checked here; whether the picture code is right is left to the server.
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.showToast(R.string.please_input_right_pic_content);
            return;
        }
        showLoadingDialog();
        RequestParams params = new RequestParams();
        // 登录账号即手机号
        params.put("mobile", PrefsStore.getInstance().getString("username"));
        params.put("send_type", "bind_bank");
        params.put("captcha_key", token);
        params.put("captcha_code", picCode);
        ApiRequests.sendBankMessage(params, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                // The dialog is dismissed in both callbacks, so whichever runs closes it.
                dismissProgress();
                // The countdown starts only after the server accepts the send, so a rejected
                // request leaves tvCode ready for another try.
                countDownTimer.start();
                ToastUtils.showToast(R.string.send_success);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    @OnClick(R.id.tv_ok)
    public void comfrimBinding() {
        String bankNum = bankNumEidtText.getText().toString().trim();
        String bankPerson = bankPersonEidtText.getText().toString().trim();
        String picCode = etPicCode.getText().toString().trim();
        String code = bankCodeEidtText.getText().toString().trim();
        // Checks run in this order and stop at the first failure, so one toast shows at a time:
        // bank, then card number and holder, then picture code, then SMS code.
        if (selectedBank == null) {
            ToastUtils.showToast(R.string.please_select_bank);
            return;
        }
        if (TextUtils.isEmpty(bankNum) || TextUtils.isEmpty(bankPerson)) {
            ToastUtils.showToast(R.string.please_write_all_info);
            return;
        }
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.showToast(R.string.please_input_right_pic_content);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.binding_bankcard_input_code);
            return;
        }
        showLoadingDialog();
        RequestParams params = new RequestParams();
        // shop_id and uid are read from the shop and login data held by BaseApplication.
        params.put("shop_id", BaseApplication.getInstance().getShopInfo().shop_id);
        params.put("uid", BaseApplication.getInstance().getLoginResponse().uid);
        params.put("account_type", "bank");
        params.put("account", bankNum);
        params.put("account_name", bankPerson);
        params.put("bank", selectedBank.name);
        // The bank name and code both come from the BankInfo returned by the bank list.
        params.put("bank_code", selectedBank.code);
        params.put("verifyCode", code);
        params.put("captcha_key", token);
        params.put("captcha_code", picCode);
        // This call takes the handler before the params, unlike sendBankMessage.
        ApiRequests.createCashAccount(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                dismissProgress();
                ToastUtils.showToast(R.string.action_success);
                // BankCardActivity reloads its list in onResume.
                finish();
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bank list does not return RESULT_OK, so the earlier choice and its label
        // stay.
        if (requestCode == selectBankRequestCode && resultCode == RESULT_OK) {
            // BankListActivity has to return the BankInfo under the "bankInfo" extra.
            selectedBank = (BankInfo) data.getSerializableExtra("bankInfo");
            bankNameTextView.setText(selectedBank.name);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from updating tvCode after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
