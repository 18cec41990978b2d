/*
 * Lets the user pick one delivery method from a list of styled radio buttons and returns the
 * choice to the caller. initView builds one button per entry of DeliveryInfo.getDeliveryList(),
 * stores each entry as the button's tag and checks the first button. CheckedChangeListener keeps
 * selectedDelivery and the text colors in step with the checked button. The save text returns
 * selectedDelivery under the 'ZhongMai' extra with RESULT_OK.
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
import com.pelsano.yidingxiao.module.order.model.DeliveryInfo;

import java.util.List;

public class DeliveryMethodActivity extends BaseActivity {

    @BindView(R.id.delivery_flow_radio_group)
    FlowRadioGroup deliveryFlowRadioGroup;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Returned if save is pressed before the user changes the selection.
     */
    private DeliveryInfo selectedDelivery = new DeliveryInfo("express", "快递");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_method);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.delivery_method);
        setTitleBackVisible(true);
        DeliveryInfo deliveryInfo = new DeliveryInfo();
        // The group is cleared before building, so it holds only the buttons built here. The list
        // must have at least one entry, because the first child is checked after the loop.
        deliveryFlowRadioGroup.removeAllViews();
        List<DeliveryInfo> deliveryList = deliveryInfo.getDeliveryList();
        for (int i = 0; i < deliveryList.size(); i++) {
            // These sizes are raw pixels, not dp, so the spacing and the minimum width of 300 look
            // different across screen densities.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 40;
            params.bottomMargin = 20;
            RadioButton radioButton = new RadioButton(this);
            radioButton.setPadding(40, 20, 40, 20);
            radioButton.setMinWidth(300);
            // With no button drawable, each option shows only its text on the selector background.
            radioButton.setButtonDrawable(null);
            radioButton.setText(deliveryList.get(i).name);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.selector_delivery_bg));
            radioButton.setLayoutParams(params);
            radioButton.setTag(deliveryList.get(i));
            deliveryFlowRadioGroup.addView(radioButton);
        }

        ((RadioButton) deliveryFlowRadioGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) deliveryFlowRadioGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.line_color));

        // The listener is attached after the first button was checked, so that check never reaches
        // it. That is why the first button's color is set by hand above and selectedDelivery keeps
        // its initial value.
        deliveryFlowRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        //返回配送方式
        Intent intent = new Intent();
        intent.putExtra("ZhongMai", selectedDelivery);
        setResult(RESULT_OK, intent);
        finish();
    }

    class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Walks every child instead of using checkedId. The checked button gets line_color and
            // its tag becomes selectedDelivery, and all the others are reset to text_color2.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                if (button.isChecked()) {
                    button.setTextColor(getResources().getColor(R.color.line_color));
                    selectedDelivery = (DeliveryInfo) button.getTag();
                } else {
                    button.setTextColor(getResources().getColor(R.color.text_color2));
                }
            }

        }
    }
}
