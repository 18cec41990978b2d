/*
 * Wires MyEarningsActivity's ten view fields to views under a root and sends clicks on six of them
 * to its onClick. Each clickable view is also held in a private field of its own so that unbind
 * can detach its listener. The other four views are only looked up and cast. unbind nulls every
 * bound field on the activity and removes the six listeners, which drops the listeners' captured
 * reference to the activity.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.common.ui.MoneyView;

public class MyEarningsActivity_ViewBinding<T extends MyEarningsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Private references to the six clickable views, kept only so unbind can clear their listeners
   * after the activity's fields are nulled.
   */
  private View zhuanYucunkuanView;
  private View dealTixianMoneyView;
  private View totalEarningsView;
  private View waitingSettlementView;
  private View earningsDetailView;
  private View tixianRecordView;

  @UiThread
  public MyEarningsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.myEarningsMoneyMv = Utils.findRequiredViewAsType(source, R.id.my_earnings_money_mv, "field 'myEarningsMoneyMv'", MoneyView.class);
    View view;
    // The lookup and the cast are separate steps here because the same view is needed both as the
    // typed field and as the holder of the listener; the description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.zhuan_yucunkuan_tv, "field 'zhuanYucunkuanTv' and method 'onClick'");
    target.zhuanYucunkuanTv = Utils.castView(view, R.id.zhuan_yucunkuan_tv, "field 'zhuanYucunkuanTv'", TextView.class);
    zhuanYucunkuanView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come before it has re-enabled
    // itself on the main thread after the last accepted one, so a quick double tap does not start
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only view: looked up and cast, with no listener attached.
    target.dealTixianMoneyTv = Utils.findRequiredViewAsType(source, R.id.deal_tixian_money_tv, "field 'dealTixianMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deal_tixian_money_rl, "field 'dealTixianMoneyRl' and method 'onClick'");
    target.dealTixianMoneyRl = Utils.castView(view, R.id.deal_tixian_money_rl, "field 'dealTixianMoneyRl'", RelativeLayout.class);
    dealTixianMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.earningsMoneyTv = Utils.findRequiredViewAsType(source, R.id.earnings_money_tv, "field 'earningsMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.total_earnings_rl, "field 'totalEarningsRl' and method 'onClick'");
    target.totalEarningsRl = Utils.castView(view, R.id.total_earnings_rl, "field 'totalEarningsRl'", RelativeLayout.class);
    totalEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.waitingSettlementTv = Utils.findRequiredViewAsType(source, R.id.waiting_settlement_tv, "field 'waitingSettlementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waiting_settlement_rl, "field 'waitingSettlementRl' and method 'onClick'");
    target.waitingSettlementRl = Utils.castView(view, R.id.waiting_settlement_rl, "field 'waitingSettlementRl'", RelativeLayout.class);
    waitingSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks here reach onClick, which opens MyEarnDetailActivity.
    view = Utils.findRequiredView(source, R.id.earnings_detail_rl, "field 'earningsDetailRl' and method 'onClick'");
    target.earningsDetailRl = Utils.castView(view, R.id.earnings_detail_rl, "field 'earningsDetailRl'", RelativeLayout.class);
    earningsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks here reach onClick, which opens TiXianDetailActivity.
    view = Utils.findRequiredView(source, R.id.tixian_record_rl, "field 'tixianRecordRl' and method 'onClick'");
    target.tixianRecordRl = Utils.castView(view, R.id.tixian_record_rl, "field 'tixianRecordRl'", RelativeLayout.class);
    tixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the activity's fields can still be nulled afterward.
    T target = this.target;

    super.unbind();

    target.myEarningsMoneyMv = null;
    target.zhuanYucunkuanTv = null;
    target.dealTixianMoneyTv = null;
    target.dealTixianMoneyRl = null;
    target.earningsMoneyTv = null;
    target.totalEarningsRl = null;
    target.waitingSettlementTv = null;
    target.waitingSettlementRl = null;
    target.earningsDetailRl = null;
    target.tixianRecordRl = null;

    // Listeners are removed through the private references, because the activity's fields are
    // already null at this point.
    zhuanYucunkuanView.setOnClickListener(null);
    zhuanYucunkuanView = null;
    dealTixianMoneyView.setOnClickListener(null);
    dealTixianMoneyView = null;
    totalEarningsView.setOnClickListener(null);
    totalEarningsView = null;
    waitingSettlementView.setOnClickListener(null);
    waitingSettlementView = null;
    earningsDetailView.setOnClickListener(null);
    earningsDetailView = null;
    tixianRecordView.setOnClickListener(null);
    tixianRecordView = null;
  }
}
