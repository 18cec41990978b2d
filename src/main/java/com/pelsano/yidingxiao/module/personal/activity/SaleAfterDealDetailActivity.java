/*
 * Loads one after-sale record named by the "cat_id" intent extra, fills the detail screen from it
 * and lets the user agree to or refuse the request. loadDetail fetches the record, parses it into
 * detailInfo and hands it to showDetail. The agree and refuse taps send detailInfo.aftersales_bn
 * with a decision value. On success they call loadDetail again, so the screen shows the state the
 * server now holds. Neither button acts until a load has succeeded.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.DateUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.personal.model.SaleAfterDealDetailInfo;

import org.apache.http.Header;

public class SaleAfterDealDetailActivity extends BaseActivity {
    @BindView(R.id.receipt_number_tv)
    TextView receiptNumberTv;
    @BindView(R.id.apply_status_top_tv)
    TextView applyStatusTopTv;
    @BindView(R.id.apply_status_tv)
    TextView applyStatusTv;
    @BindView(R.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R.id.apply_type_tv)
    TextView applyTypeTv;
    @BindView(R.id.instructions_tv)
    TextView instructionsTv;
    @BindView(R.id.refund_picture_ll)
    LinearLayout refundPictureLl;
    @BindView(R.id.detail_agree_tv)
    TextView detailAgreeTv;
    @BindView(R.id.detail_refuse_tv)
    TextView detailRefuseTv;
    @BindView(R.id.good_image_iv)
    ImageView goodImageIv;
    @BindView(R.id.good_name_tv)
    TextView goodNameTv;
    @BindView(R.id.good_price_tv)
    TextView goodPriceTv;
    @BindView(R.id.good_quantity_ty)
    TextView goodQuantityTy;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomll;

    /**
     * Null until the first successful load. Each reload replaces it, and onClick reads its
     * aftersales_bn.
     */
    private SaleAfterDealDetailInfo detailInfo;
    private String catId;
    /**
     * Final fields with constant initializers are constant expressions in Java, which is what lets
     * getRefundTypeResId use them as case labels.
     */
    private final int refundTypeOnly = 1;
    private final int refundAndReturnType = 2;
    /**
     * Sent by onClick as the decision argument of updateAftersales.
     */
    private final String refuseValue = "0";
    private final String agreeValue = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_after_deal_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.safe_after_deal_detail));
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        // Must be set before loadDetail runs, because loadDetail passes it straight to
        // fetchAftersale.
        catId = getIntent().getStringExtra("cat_id");
        loadDetail();
    }

    @Override
    public void initListener() {

    }

    private void loadDetail() {
        // The dialog is closed from both callbacks below.
        showLoadingDialog();

        ApiRequests.fetchAftersale(catId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int i, Header[] headers, String responseString) {
                dismissProgress();
                // Stored before display so that onClick can later send its aftersales_bn.
                detailInfo = JsonUtils.fromJson3(responseString, SaleAfterDealDetailInfo.class);
                showDetail(detailInfo);
            }

            @Override
            public void onRequestFinished() {
                dismissProgress();
            }
        });
    }

    private void showDetail(SaleAfterDealDetailInfo info) {
        // status is a 1-based number used as an index into statusDef: status "2" shows
        // statusDef.get(1). A non-numeric status makes Integer.valueOf throw
        // NumberFormatException.
        applyStatusTopTv.setText(info.statusDef.get(Integer.valueOf(info.status) - 1));
        applyStatusTv.setText(info.statusDef.get(Integer.valueOf(info.status) - 1));
        receiptNumberTv.setText(getString(R.string.receipt_number) + info.aftersales_bn);
        applyTimeTv.setText(getString(R.string.apply_time) + DateUtils.formatTime(info.created));
        int refundTypeResId = getRefundTypeResId(info.aftersales_type);
        // getRefundTypeResId returns 0 for an unknown type, so only the apply_type label is shown,
        // with nothing after it.
        applyTypeTv.setText(getString(R.string.apply_type) + (refundTypeResId != 0 ? getString(refundTypeResId) : ""));
        instructionsTv.setText(getString(R.string.instructions) + info.reason);
        goodNameTv.setText(info.item_title);
        goodPriceTv.setText(info.item_price);
        goodQuantityTy.setText("x" + info.item_num);
        ImageLoader.displayImage(info.item_thumb, goodImageIv);
        // split never returns null, and an empty evidence_pic still yields one empty entry, so an
        // empty evidence_pic is checked for below.
        String[] picArray = info.evidence_pic.split(",");
        // Cleared first so that a reload after agree or refuse replaces the pictures instead of
        // adding a second set.
        refundPictureLl.removeAllViews();
        if (!info.evidence_pic.isEmpty() && picArray != null && picArray.length > 0) {
            // One row per comma-separated URL: "a.jpg,b.jpg" inflates two rows, each tagged with
            // and showing its own URL.
            for (int i = 0; i < picArray.length; i++) {
                View evidencePic = inflateView(R.layout.item_evidence_pic);
                evidencePic.setTag(picArray[i]);
                ImageView evidenceImage = (ImageView) evidencePic.findViewById(R.id.evidence_pic_iv);
                ImageLoader.displayImage(picArray[i], evidenceImage);
                refundPictureLl.addView(evidencePic);
            }
        }
    }

    /**
     * Maps the type string to a label resource: "1" gives tui_kuan, "2" gives tui_kuan_tui_huo,
     * and any other number gives 0. Integer.valueOf throws on null or non-numeric input.
     */
    private int getRefundTypeResId(String refundType) {
        int refundTypeResId = 0;
        switch (Integer.valueOf(refundType)) {
            case refundTypeOnly:
                refundTypeResId = R.string.tui_kuan;
                break;
            case refundAndReturnType:
                refundTypeResId = R.string.tui_kuan_tui_huo;
                break;
        }
        return refundTypeResId;
    }

    @OnClick({R.id.detail_agree_tv, R.id.detail_refuse_tv})
    public void onClick(View view) {
        if (detailInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.detail_agree_tv:
                showLoadingDialog();
                // Needs detailInfo to be loaded; a tap before the first successful load is
                // ignored above.
                ApiRequests.updateAftersales(detailInfo.aftersales_bn, agreeValue, "", "", new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int i, Header[] headers, String responseString) {
                        dismissProgress();
                        ToastUtils.showToast(getString(R.string.action_success));
                        // Reloads so the status labels show the decision as the server now records
                        // it.
                        loadDetail();
                    }

                    @Override
                    public void onRequestFinished() {
                        dismissProgress();
                    }
                });
                break;
            case R.id.detail_refuse_tv:
                showLoadingDialog();

                // Same request as the agree branch apart from refuseValue. The two trailing empty
                // strings are passed in both branches.
                ApiRequests.updateAftersales(detailInfo.aftersales_bn, refuseValue, "", "", new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int i, Header[] headers, String responseString) {
                        dismissProgress();
                        ToastUtils.showToast(getString(R.string.action_success));
                        loadDetail();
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
