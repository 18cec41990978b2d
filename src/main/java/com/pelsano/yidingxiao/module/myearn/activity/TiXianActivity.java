/*
 * Handles a withdrawal request. The user picks a bank card, enters an amount no larger than the
 * balance passed in as "ke_ti_xian_money", and confirms. Confirm first checks the input locally,
 * then chains three requests: the pay-password status, then verification of the password typed
 * into a PayDialog, then creation of the withdrawal with the chosen card's details. Each later
 * request starts only from the success callback of the one before it. The confirm button's enabled
 * state and look follow whether the amount field is empty.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.ui.PayPwdEditText;
import com.pelsano.yidingxiao.common.ui.dialog.PayDialog;
import com.pelsano.yidingxiao.module.bankcard.activity.BankCardActivity;
import com.pelsano.yidingxiao.module.bankcard.model.BankCardInfo;

import org.apache.http.Header;

public class TiXianActivity extends BaseActivity {
    @BindView(R.id.select_bank_card_button)
    RelativeLayout selectBankCardButton;
    @BindView(R.id.tixian_jin_e_edittext)
    EditText tixianJinEEdittext;
    @BindView(R.id.all_tixian_textview)
    TextView allTixianTextview;
    @BindView(R.id.confirm_tixian_textview)
    TextView confirmTixianTextview;
    @BindView(R.id.max_tixian_money_textview)
    TextView maxTixianMoneyTextview;
    @BindView(R.id.bankinfo_textview)
    TextView bankinfoTextview;

    /**
     * Raw balance string from the intent; shown as the maximum, pasted by the "all" action and
     * parsed as the upper bound on confirm.
     */
    private String balance;
    /**
     * Null until onActivityResult returns a card; confirm stops with a toast while it is null.
     */
    private BankCardInfo selectedBankCard;
    /**
     * Held in a field so the withdrawal success callback, nested three handlers deep, can close
     * it.
     */
    private PayDialog payDialog;
    /**
     * Loaded once in initData and reused each time the confirm button switches between its enabled
     * and disabled look.
     */
    Drawable disabledBackground;
    Drawable enabledBackground;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The balance is read from the launching intent before the layout is set; initView later
        // displays it.
        this.balance = getIntent().getStringExtra("ke_ti_xian_money");

        setContentView(R.layout.activity_tixian);
        setTitleLayoutVisible(true);
        setTitleBackVisible(true);
        setTitleResId(R.string.tixian);
    }

    @Override
    public void initView() {
        maxTixianMoneyTextview.setText(balance);
    }

    @Override
    public void initData() {
        Resources res = getResources();
        disabledBackground = res.getDrawable(R.drawable.round_tixian_bg_disable);
        enabledBackground = res.getDrawable(R.drawable.round_tixian_bg_enable);
    }

    @Override
    public void initListener() {
        //设置文本变化事件
        tixianJinEEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables confirm, including text that is not a number; for
                // example "abc" enables it, and confirm then rejects it with
                // please_input_right_money.
                if (s.toString().length() > 0) {
                    enableConfirmButton();
                } else {
                    disableConfirmButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void enableConfirmButton() {
        confirmTixianTextview.setEnabled(true);
        confirmTixianTextview.setBackground(enabledBackground);
        confirmTixianTextview.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void disableConfirmButton() {
        confirmTixianTextview.setEnabled(false);
        confirmTixianTextview.setBackground(disabledBackground);
        confirmTixianTextview.setTextColor(ContextCompat.getColor(this, R.color.disable_color));
    }

    @OnClick({R.id.select_bank_card_button, R.id.all_tixian_textview, R.id.confirm_tixian_textview,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_bank_card_button:
                Intent intent = new Intent(TiXianActivity.this, BankCardActivity.class);
                intent.putExtra("is_select_bank_card", true);
                // onActivityResult checks only the result code, not this request code.
                startActivityForResult(intent, 4098);
                break;
            case R.id.all_tixian_textview:
                // Setting the text fires the watcher, so a non-empty balance also enables confirm.
                tixianJinEEdittext.setText(balance);
                break;
            case R.id.confirm_tixian_textview:
                if (selectedBankCard == null) {
                    ToastUtils.showToast(R.string.please_select_bank);
                    return;
                }

                final String amount = tixianJinEEdittext.getText().toString().trim();
                float maxMoney = Float.parseFloat(balance);
                float inputMoneyFloat;
                try {
                    // An empty or non-numeric amount throws NumberFormatException here and is
                    // turned into the same toast as an out-of-range amount.
                    inputMoneyFloat = Float.parseFloat(amount);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(R.string.please_input_right_money);
                    return;
                }
                // Example: with balance "100.50", the input "100.6" is greater and is rejected,
                // while "100.5" parses to the same float and passes.
                if (inputMoneyFloat > maxMoney) {
                    ToastUtils.showToast(R.string.please_input_right_money);
                    return;
                }
                // Zero is rejected, so "0" and "0.00" both show the toast.
                if (inputMoneyFloat == 0) {
                    ToastUtils.showToast(R.string.please_input_right_money);
                    return;
                }
                // The loading dialog opened here is dismissed by the status request's
                // onSuccessData and onRequestFinished callbacks.
                showLoadingDialog();
                ApiRequests.fetchPayPasswordStatus(new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                        dismissProgress();
                        //弹出支付密码弹框
                        payDialog = new PayDialog(TiXianActivity.this, amount, new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onTextFinish(String text) {
                                // The withdrawal is only created from this request's success
                                // callback, so a failed verification never reaches createWithdraw.
                                ApiRequests.verifyPassword(text, new JsonResponseHandler() {
                                    @Override
                                    public void onRequestFinished() {
                                        dismissProgress();
                                    }

                                    @Override
                                    public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                                        //提现
                                        ApiRequests.createWithdraw(amount, selectedBankCard.bank_name, selectedBankCard.account, selectedBankCard.account_name, selectedBankCard.bank_code, "bank", new JsonResponseHandler() {
                                                    @Override
                                                    public void onRequestFinished() {
                                                        dismissProgress();
                                                    }

                                                    @Override
                                                    public void onSuccessData(int statusCode, Header[] headers, String responseBody) {
                                                        dismissProgress();
                                                        // The password dialog is closed here, after the
                                                        // withdrawal has been created.
                                                        payDialog.dismiss();
                                                        ToastUtils.showToast(R.string.apply_tixian_success);

                                                    }
                                                }
                                        );
                                    }
                                });


                            }
                        });
                        // Shown only after the pay-password status request succeeds.
                        payDialog.show();
                    }

                    @Override
                    public void onRequestFinished() {
                        dismissProgress();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The selected card arrives as a Serializable under "bank_info".
            selectedBankCard = (BankCardInfo) data.getSerializableExtra("bank_info");
            // Example: bank_name "X Bank" with account "6222001234" is shown as "X Bank(1234)".
            bankinfoTextview.setText(selectedBankCard.bank_name + "(" + maskAccount(selectedBankCard.account) + ")");
            bankinfoTextview.setTextColor(ContextCompat.getColor(this, R.color.text_color2));
        }
    }

    // Returns the last four characters of the account number
    private String maskAccount(String account) {
        return account.substring(account.length() - 4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard opened for the amount field whenever the screen is paused.
        KeyboardUtil.hideKeyboard(tixianJinEEdittext);
    }
}
