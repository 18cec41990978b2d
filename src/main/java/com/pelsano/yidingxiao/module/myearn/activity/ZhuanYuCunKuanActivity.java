/*
 * Screen that shows a maximum amount passed in through the intent and lets the user type an amount
 * to move, then submits it. A TextWatcher on the input enables the submit button only while text
 * is present and trims input to at most two decimal places. updateSubmitState reads the two
 * drawables loaded in initData, so initData must run before any text change reaches it. A submit
 * click shows a loading dialog and calls ApiRequests.submitShopMoney with the trimmed text. On
 * success the screen shows a toast and finishes.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * 转预存款页面
 */
public class ZhuanYuCunKuanActivity extends BaseActivity {

    @BindView(R.id.zhuan_yu_cun_kuan_et)
    EditText zhuanYuCunKuanEt;
    @BindView(R.id.max_zhuan_money_tv)
    TextView maxZhuanMoneyTv;//最大可转余额
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Submit-button backgrounds for the enabled and disabled states. They stay null until initData
     * loads them.
     */
    Drawable enabledBackground;
    Drawable disabledBackground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_yucunkuan);
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.zhuan_yucunkuan));
        setTitleBackVisible(true);
    }


    @Override
    public void initData() {
        // The extra is shown as given, with no formatting. If it is absent, getStringExtra returns
        // null.
        String maxZhuanMoney = getIntent().getStringExtra("ke_ti_xian_money");
        maxZhuanMoneyTv.setText(maxZhuanMoney);

        //初始化变量
        enabledBackground = getResources().getDrawable(R.drawable.round_tixian_bg_enable);
        disabledBackground = getResources().getDrawable(R.drawable.round_tixian_bg_disable);

    }

    @Override
    public void initListener() {
        zhuanYuCunKuanEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String account = s.toString();
                // Any non-empty text enables submit, even a lone "." or a value above the shown
                // maximum, because no numeric check is made here.
                if (account.length() > 0) {
                    updateSubmitState(true);
                } else {
                    updateSubmitState(false);
                }

                //保留两位小数点
                int i = account.indexOf(".");
                if (i > 0) {
                    int d = account.length() - i - 1;
                    if (d > 2) {
                        Editable text = zhuanYuCunKuanEt.getText();
                        // This always removes the third digit after the dot. For "1.2345" (i=1,
                        // d=4) it deletes index 4, giving "1.235". The change re-enters
                        // onTextChanged, which deletes index 4 again to give "1.23", where d=2
                        // stops the loop.
                        text.delete(i + 3, i + 4);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enabled state, background and text colour are switched together so the button never looks
     * clickable while disabled.
     */
    private void updateSubmitState(boolean enable) {
        submitTv.setEnabled(enable);
        submitTv.setBackground(enable ? enabledBackground : disabledBackground);
        submitTv.setTextColor(enable ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.disable_color));
    }


    @OnClick(R.id.submit_tv)
    public void onClick() {
        // dismissProgress is called from both callbacks. onSuccessData also toasts and closes the
        // screen.
        showLoadingDialog();
        // Sent as a trimmed string. It is not parsed or compared with the maximum before the
        // request.
        String zhuanYuCunKuanMoney = zhuanYuCunKuanEt.getText().toString().trim();

        ApiRequests.submitShopMoney(zhuanYuCunKuanMoney, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String rawJsonData) {
                ZhuanYuCunKuanActivity.this.dismissProgress();
                ToastUtils.showToast(ZhuanYuCunKuanActivity.this.getString(R.string.zhuan_yucunkuan_success));
                ZhuanYuCunKuanActivity.this.finish();
            }

            @Override
            public void onRequestFinished() {
                ZhuanYuCunKuanActivity.this.dismissProgress();
            }
        });
    }
}
