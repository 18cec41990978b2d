/*
 * Connects PersonalCenterFragment's @BindView fields and @OnClick method to its inflated layout.
 * The constructor looks up each required view in source, casts it and stores it into the
 * fragment's package-visible fields. For the eleven clickable rows it also keeps its own reference
 * and installs a debouncing listener that forwards to target.onClick. unbind nulls all seventeen
 * fragment fields, detaches the eleven listeners and clears target, so calling it a second time
 * throws IllegalStateException.
 */
package com.pelsano.yidingxiao.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.CircleImageView;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These view fields are kept only so unbind can remove the click listeners later.
   */
  private View allOrdersView;

  private View needPayView;

  private View receiveView;

  private View shippingView;

  private View myYucunkuanView;

  private View myEarningsView;

  private View myBankCardView;

  private View saleAfterDealView;

  private View safeCenterView;

  private View settingView;

  private View personalMoreView;

  /**
   * Must run on the UI thread. The quoted descriptions go into the exception thrown when an id is
   * missing from source or has the wrong type.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.personalImageIv = Utils.findRequiredViewAsType(source, R.id.personal_image_iv, "field 'personalImageIv'", CircleImageView.class);
    target.personalNameTv = Utils.findRequiredViewAsType(source, R.id.personal_name_tv, "field 'personalNameTv'", TextView.class);
    target.personalPhoneTv = Utils.findRequiredViewAsType(source, R.id.personal_phone_tv, "field 'personalPhoneTv'", TextView.class);
    // Lookup and cast are split because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.all_orders_rl, "field 'allOrdersRl' and method 'onClick'");
    target.allOrdersRl = Utils.castView(view, R.id.all_orders_rl, "field 'allOrdersRl'", RelativeLayout.class);
    allOrdersView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick switches on v.getId(), so one forwarding body serves every row.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.need_pay_rl, "field 'needPayRl' and method 'onClick'");
    target.needPayRl = Utils.castView(view, R.id.need_pay_rl, "field 'needPayRl'", RelativeLayout.class);
    needPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_rl, "field 'receiveRl' and method 'onClick'");
    target.receiveRl = Utils.castView(view, R.id.receive_rl, "field 'receiveRl'", RelativeLayout.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipping_rl, "field 'shippingRl' and method 'onClick'");
    target.shippingRl = Utils.castView(view, R.id.shipping_rl, "field 'shippingRl'", RelativeLayout.class);
    shippingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_yucunkuan_rl, "field 'myYucunkuanRl' and method 'onClick'");
    target.myYucunkuanRl = Utils.castView(view, R.id.my_yucunkuan_rl, "field 'myYucunkuanRl'", RelativeLayout.class);
    myYucunkuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_earnings_rl, "field 'myEarningsRl' and method 'onClick'");
    target.myEarningsRl = Utils.castView(view, R.id.my_earnings_rl, "field 'myEarningsRl'", RelativeLayout.class);
    myEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card_rl, "field 'myBankCardRl' and method 'onClick'");
    target.myBankCardRl = Utils.castView(view, R.id.my_bank_card_rl, "field 'myBankCardRl'", RelativeLayout.class);
    myBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_after_deal_rl, "field 'saleAfterDealRl' and method 'onClick'");
    target.saleAfterDealRl = Utils.castView(view, R.id.sale_after_deal_rl, "field 'saleAfterDealRl'", RelativeLayout.class);
    saleAfterDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_center_rl, "field 'safeCenterRl' and method 'onClick'");
    target.safeCenterRl = Utils.castView(view, R.id.safe_center_rl, "field 'safeCenterRl'", RelativeLayout.class);
    safeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onClick'");
    target.settingRl = Utils.castView(view, R.id.setting_rl, "field 'settingRl'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_more_rl, "field 'personalMoreRl' and method 'onClick'");
    target.personalMoreRl = Utils.castView(view, R.id.personal_more_rl, "field 'personalMoreRl'", RelativeLayout.class);
    personalMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The badge text views are bound as fields only, with no listener.
    target.needPayCountTv = Utils.findRequiredViewAsType(source, R.id.need_pay_count_tv, "field 'needPayCountTv'", TextView.class);
    target.receiveCountTv = Utils.findRequiredViewAsType(source, R.id.receive_count_tv, "field 'receiveCountTv'", TextView.class);
    target.shippingCountTv = Utils.findRequiredViewAsType(source, R.id.shipping_count_tv, "field 'shippingCountTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.personalImageIv = null;
    target.personalNameTv = null;
    target.personalPhoneTv = null;
    target.allOrdersRl = null;
    target.needPayRl = null;
    target.receiveRl = null;
    target.shippingRl = null;
    target.myYucunkuanRl = null;
    target.myEarningsRl = null;
    target.myBankCardRl = null;
    target.saleAfterDealRl = null;
    target.safeCenterRl = null;
    target.settingRl = null;
    target.personalMoreRl = null;
    target.needPayCountTv = null;
    target.receiveCountTv = null;
    target.shippingCountTv = null;

    // Each anonymous listener captures target, so the views would keep the fragment reachable
    // unless the listeners are removed.
    allOrdersView.setOnClickListener(null);
    allOrdersView = null;
    needPayView.setOnClickListener(null);
    needPayView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    shippingView.setOnClickListener(null);
    shippingView = null;
    myYucunkuanView.setOnClickListener(null);
    myYucunkuanView = null;
    myEarningsView.setOnClickListener(null);
    myEarningsView = null;
    myBankCardView.setOnClickListener(null);
    myBankCardView = null;
    saleAfterDealView.setOnClickListener(null);
    saleAfterDealView = null;
    safeCenterView.setOnClickListener(null);
    safeCenterView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    personalMoreView.setOnClickListener(null);
    personalMoreView = null;

    // Cleared last, so the check above fails on any later call.
    this.target = null;
  }
}
