/*
 * Lets the user pick a payment option from a fixed PaymentInfo list and hands the choice back to
 * the caller as an activity result. initView fills a FlowRadioGroup with one styled RadioButton
 * per option and tags each button with its PaymentInfo. It checks the first button and only then
 * attaches the change listener. The listener recolors every button and copies the checked button's
 * tag into selectedPayment, which the save button returns under the "ZhongMai" extra.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.ui.FlowRadioGroup;
import com.pelsano.yidingxiao.module.order.model.PaymentInfo;

import java.util.List;

/**
 *   Description: 选择在线/货到付款 的支付方式
 */
public class PaymentMethodOnlineOfflineActivity extends BaseActivity {

    @BindView(R.id.delivery_flow_radio_group)
    FlowRadioGroup deliveryFlowRadioGroup;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Returned when the user saves without changing the selection.
     */
    private PaymentInfo selectedPayment = new PaymentInfo("online", "在线支付");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_online_offline);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.pay_way);
        setTitleBackVisible(true);

        PaymentInfo paymentInfo = new PaymentInfo();
        // Cleared first so that only the buttons built below remain in the group.
        deliveryFlowRadioGroup.removeAllViews();
        List<PaymentInfo> paymentList = paymentInfo.getPaymentList();
        for (int i = 0; i < paymentList.size(); i++) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 40;
            layoutParams.bottomMargin = 20;

            RadioButton radioButton = new RadioButton(this);
            radioButton.setPadding(40, 20, 40, 20);
            radioButton.setMinWidth(300);
            // With no radio circle, the selector background and the text color alone show which
            // option is checked.
            radioButton.setButtonDrawable(null);
            radioButton.setText(paymentList.get(i).app_name);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.selector_delivery_bg));
            radioButton.setLayoutParams(layoutParams);
            // The option travels on the button as its tag, which the listener reads back.
            radioButton.setTag(paymentList.get(i));
            deliveryFlowRadioGroup.addView(radioButton);
        }
        ((RadioButton)deliveryFlowRadioGroup.getChildAt(0)).setChecked(true);
        ((RadioButton)deliveryFlowRadioGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.line_color));
        // Attached after the first button is checked, so that initial check does not pass through
        // the listener; this is why its highlight color is set by hand just above.
        deliveryFlowRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
    }

    class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Walks every child instead of using checkedId. It gives the checked button the
            // highlight color and the others the normal color, and expects every child to be a
            // RadioButton carrying a PaymentInfo tag.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) group.getChildAt(i);
                if (radioButton.isChecked()) {
                    radioButton.setTextColor(getResources().getColor(R.color.line_color));
                    selectedPayment = (PaymentInfo) radioButton.getTag();
                } else {
                    radioButton.setTextColor(getResources().getColor(R.color.text_color2));
                }
            }

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("ZhongMai", selectedPayment);
        // Returns RESULT_OK with the chosen PaymentInfo; putExtra accepts it only as a
        // Serializable or Parcelable value.
        setResult(RESULT_OK, intent);
        finish();
    }
}
