/*
 * Connects OrderPayDetailActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes taps on the date row and the submit button to
 * the activity's onClick. unbind clears those fields and listeners again. A missing view, or one
 * of the wrong type, fails at lookup and names the field in the message.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class OrderPayDetailActivity_ViewBinding<T extends OrderPayDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener attached to the date row.
   */
  private View payDateClickView;

  private View submitClickView;

  @UiThread
  public OrderPayDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
    target.orderPayPriceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price_tv, "field 'orderPayPriceTv'", TextView.class);
    target.payMoneyEt = Utils.findRequiredViewAsType(source, R.id.pay_money_et, "field 'payMoneyEt'", EditText.class);
    target.payDateTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_date_time_tv, "field 'payDateTimeTv'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into payDateRl and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.pay_date_rl, "field 'payDateRl' and method 'onClick'");
    target.payDateRl = Utils.castView(view, R.id.pay_date_rl, "field 'payDateRl'", RelativeLayout.class);
    payDateClickView = view;
    // Debounced taps reach onClick, which switches on the view id to tell the date row and the
    // submit button apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.kaiHuBankTv = Utils.findRequiredViewAsType(source, R.id.kai_hu_bank_tv, "field 'kaiHuBankTv'", TextView.class);
    target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
    target.kaiHuAccountTv = Utils.findRequiredViewAsType(source, R.id.kai_hu_account_tv, "field 'kaiHuAccountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so its fields can still be
    // cleared afterwards.
    T target = this.target;

    super.unbind();

    target.orderTotalPriceTv = null;
    target.orderPayPriceTv = null;
    target.payMoneyEt = null;
    target.payDateTimeTv = null;
    target.payDateRl = null;
    target.kaiHuBankTv = null;
    target.bankAccountTv = null;
    target.kaiHuAccountTv = null;
    target.submitTv = null;

    // Detaching the listeners drops their references to the activity.
    payDateClickView.setOnClickListener(null);
    payDateClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
