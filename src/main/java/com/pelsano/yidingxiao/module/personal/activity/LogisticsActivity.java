/*
 * Shows the tracking details of one shipment. initData reads the "ZhongMai" and "cat_id" intent
 * extras, and loadLogistics sends them to ApiRequests.fetchLogistics while a loading dialog is
 * shown. The success handler parses the response as a list of LogisticsInfo and displays only its
 * first entry. showLogisticsInfo writes the carrier code and tracking number, then rebuilds the
 * trace list by inflating one row per TraceInfo through addTraceView, which styles the row at
 * index 0 differently from the rest.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.module.personal.model.LogisticsInfo;
import com.pelsano.yidingxiao.module.personal.model.TraceInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.logistics_company_tv)
    TextView logisticsCompanyTv;
    @BindView(R.id.logistics_num_tv)
    TextView logisticsNumTv;
    @BindView(R.id.logistics_info_ll)
    LinearLayout logisticsInfoLl;
    private String catId;
    /**
     * Replaced by each parsed response; only element 0 is displayed.
     */
    private List<LogisticsInfo> logisticsInfos = new ArrayList<LogisticsInfo>();
    private String zhongMai;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.logistics_details));
        setTitleBackVisible(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Either extra is null if the launching intent omits it; both are passed to the request as
        // they are.
        zhongMai = getIntent().getStringExtra("ZhongMai");
        catId = getIntent().getStringExtra("cat_id");
        loadLogistics();
    }

    private void loadLogistics() {
        // The dialog is dismissed in both onSuccessData and onRequestFinished, so it is closed
        // from either callback.
        showLoadingDialog();
        ApiRequests.fetchLogistics(catId, zhongMai, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                dismissProgress();
                // A TypeToken subclass captures the generic List<LogisticsInfo> type, which a
                // plain class literal cannot express, so JsonUtils can build typed elements.
                Type type = new TypeToken<List<LogisticsInfo>>() {
                }.getType();
                logisticsInfos = (List<LogisticsInfo>) JsonUtils.fromJson2(response, type);
                // A null or empty result leaves the carrier, number and trace views untouched.
                if (logisticsInfos != null && logisticsInfos.size() > 0) {
                    LogisticsInfo logisticsInfo = logisticsInfos.get(0);
                    showLogisticsInfo(logisticsInfo);
                }

            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });

    }

    private void showLogisticsInfo(LogisticsInfo logisticsInfo) {

        // Clearing first keeps trace rows from piling up if info is shown again.
        logisticsInfoLl.removeAllViews();
        //物流公司
        logisticsCompanyTv.setText(logisticsInfo.logi_code);
        //物流单号
        logisticsNumTv.setText(logisticsInfo.logi_no);
        // Rows are added in list order, so the trace at index 0 sits at the top.
        if (logisticsInfo.traces != null && logisticsInfo.traces.size() > 0) {
            for (int i = 0; i < logisticsInfo.traces.size(); i++) {
                TraceInfo traces = logisticsInfo.traces.get(i);
                addTraceView(traces, i);
            }
        }
    }

    private void addTraceView(TraceInfo trace, int position) {
        // Each row has a timeline icon with connector lines above and below it.
        View view = inflateView(R.layout.item_logistics_info);
        ImageView logisticsIconIv = (ImageView) view.findViewById(R.id.logistics_icon_iv);
        TextView logisticsInfoTv = (TextView) view.findViewById(R.id.logistics_info_tv);
        TextView logisticsTimeIv = (TextView) view.findViewById(R.id.logistics_time_tv);
        View topLine = view.findViewById(R.id.icon_top_line);
        View bottomLine = view.findViewById(R.id.icon_bottom_line);
        // Linkify.ALL makes web addresses, emails, phone numbers and map addresses in the station
        // text tappable.
        logisticsInfoTv.setAutoLinkMask(Linkify.ALL);
        logisticsInfoTv.setLinkTextColor(ContextCompat.getColor(this, R.color.text_color7));
        // The first row's top connector is hidden with INVISIBLE, which keeps its space so icons
        // stay aligned; it gets the "arrive" icon and text_color7. Later rows get the history icon
        // and text_color6. Example: three traces give one arrive row followed by two history rows.
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
            logisticsIconIv.setImageResource(R.mipmap.icon_logistics_track_arrive);
            logisticsInfoTv.setTextColor(ContextCompat.getColor(this, R.color.text_color7));
        } else {
            logisticsIconIv.setImageResource(R.mipmap.icon_logistics_track_history);
            logisticsInfoTv.setTextColor(ContextCompat.getColor(this, R.color.text_color6));
        }

        logisticsInfoTv.setText(trace.station);
        logisticsTimeIv.setText(trace.time);
        logisticsInfoLl.addView(view);
    }
}
