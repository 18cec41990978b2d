/*
 * Lets the user pick one logistics company and hands that choice back to the calling screen.
 * initData fetches the company list, and bindLogisticsCompanies turns each entry into a styled
 * RadioButton in the flow group, storing the entry itself as the button's tag. The checked-change
 * listener copies the checked button's tag into selectedLogisticsCompany. The save click returns
 * that field as an extra with RESULT_OK and closes the screen. The listener is installed before
 * the first button is checked, so that default selection reaches the field.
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
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.FlowRadioGroup;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.module.order.model.DeliveryCompanyInfo;

import java.util.List;

import org.apache.http.Header;

public class DevileryCompanyMethodActivity extends BaseActivity {

    @BindView(R.id.delivery_flow_radio_group)
    FlowRadioGroup deliveryFlowRadioGroup;
    @BindView(R.id.tv_save)
    TextView tvSave;


    /**
     * Set only by the checked-change listener. It stays null if the list never loads or comes back
     * empty, and save then returns that null.
     */
    private DeliveryCompanyInfo.LogisticsCompanyBean selectedLogisticsCompany;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_method);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.delivery_method);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        loadLogisticsCompanies();
    }

    private void loadLogisticsCompanies() {
        ApiRequests.fetchLogisticsCompanies(new JsonResponseHandler() {
            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                // Parses the body into DeliveryCompanyInfo. Only a non-null, non-empty
                // logistics_company list goes on to build buttons, so an empty reply leaves the
                // group blank with nothing selected.
                DeliveryCompanyInfo response = JsonUtils.fromJson3(responseString, DeliveryCompanyInfo.class);
                List<DeliveryCompanyInfo.LogisticsCompanyBean> logisticsCompanyList = response.logistics_company;

                if (logisticsCompanyList != null && logisticsCompanyList.size() > 0) {
                    bindLogisticsCompanies(logisticsCompanyList);
                }

            }
        });
    }

    /**
     * Adds one button per company in list order, so child index i matches list index i. The caller
     * only passes a non-empty list, which the getChildAt(0) cast at the end relies on.
     */
    private void bindLogisticsCompanies(List<DeliveryCompanyInfo.LogisticsCompanyBean> logisticsCompanyList) {
        for (int i = 0; i < logisticsCompanyList.size(); i++) {
            // Every button gets the same fixed pixel width and height plus right and bottom
            // margins, passed as RadioGroup.LayoutParams.
            int width = 220;
            int height = 100;
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, height);
            params.rightMargin = 20;
            params.bottomMargin = 20;
            RadioButton rb = new RadioButton(this);
            // Removing the button drawable hides the radio circle, leaving the selector background
            // to show the checked state.
            rb.setButtonDrawable(null);
            rb.setText(logisticsCompanyList.get(i).logistics_name);
            rb.setGravity(Gravity.CENTER);
            rb.setBackground(getResources().getDrawable(R.drawable.selector_delivery_bg));
            rb.setLayoutParams(params);
            // The tag carries the whole company object, which the listener reads back instead of
            // looking it up by index or id.
            rb.setTag(logisticsCompanyList.get(i));
            deliveryFlowRadioGroup.addView(rb);
        }
        // The listener is registered first so that checking child 0 fires it; the first company
        // becomes the default selection and the text colours are set.
        deliveryFlowRadioGroup.setOnCheckedChangeListener(new DeliveryMethodCheckedListener());
        ((RadioButton) deliveryFlowRadioGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onRelease() {

    }


    /**
     * Ignores checkedId and rescans every child. The checked button gets the line_color text and
     * becomes selectedLogisticsCompany, and every other button is reset to text_color2.
     */
    class DeliveryMethodCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            for (int j = 0; j < group.getChildCount(); j++) {
                final RadioButton view = (RadioButton) group.getChildAt(j);
                if (view.isChecked()) {
                    view.setTextColor(getResources().getColor(R.color.line_color));
                    selectedLogisticsCompany = (DeliveryCompanyInfo.LogisticsCompanyBean) view.getTag();
                } else {
                    view.setTextColor(getResources().getColor(R.color.text_color2));
                }
            }
        }
    }


    /**
     * Puts the selected company under the "ZhongMai" key with RESULT_OK and finishes, with no
     * check for a null selection.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("ZhongMai", selectedLogisticsCompany);
        setResult(RESULT_OK, intent);
        finish();
    }
}
