/*
 * Binds TiXianActivity's six view fields to views under a root and sends clicks on the bank-card
 * row, the "all" text and the confirm text to its onClick, which switches on the view id. Those
 * three clickable views are also kept privately, so unbind can remove their listeners after
 * nulling the activity's fields.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class TiXianActivity_ViewBinding<T extends TiXianActivity> extends BaseActivity_ViewBinding<T> {
  private View selectBankCardView;
  private View allTixianView;
  private View confirmTixianView;

  @UiThread
  public TiXianActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.select_bank_card_button, "field 'selectBankCardButton' and method 'onClick'");
    target.selectBankCardButton = Utils.castView(view, R.id.select_bank_card_button, "field 'selectBankCardButton'", RelativeLayout.class);
    selectBankCardView = view;
    // The debouncing listener drops a fast second tap, so the card picker or the confirm flow is
    // not started twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The amount field is only looked up here; the activity attaches its own text watcher in
    // initListener.
    target.tixianJinEEdittext = Utils.findRequiredViewAsType(source, R.id.tixian_jin_e_edittext, "field 'tixianJinEEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_tixian_textview, "field 'allTixianTextview' and method 'onClick'");
    target.allTixianTextview = Utils.castView(view, R.id.all_tixian_textview, "field 'allTixianTextview'", TextView.class);
    allTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tixian_textview, "field 'confirmTixianTextview' and method 'onClick'");
    target.confirmTixianTextview = Utils.castView(view, R.id.confirm_tixian_textview, "field 'confirmTixianTextview'", TextView.class);
    confirmTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two display-only views receive the maximum amount and the selected card's label.
    target.maxTixianMoneyTextview = Utils.findRequiredViewAsType(source, R.id.max_tixian_money_textview, "field 'maxTixianMoneyTextview'", TextView.class);
    target.bankinfoTextview = Utils.findRequiredViewAsType(source, R.id.bankinfo_textview, "field 'bankinfoTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below can still be cleared.
    T target = this.target;

    super.unbind();

    target.selectBankCardButton = null;
    target.tixianJinEEdittext = null;
    target.allTixianTextview = null;
    target.confirmTixianTextview = null;
    target.maxTixianMoneyTextview = null;
    target.bankinfoTextview = null;

    // Removing the listeners releases their captured reference to the activity.
    selectBankCardView.setOnClickListener(null);
    selectBankCardView = null;
    allTixianView.setOnClickListener(null);
    allTixianView = null;
    confirmTixianView.setOnClickListener(null);
    confirmTixianView = null;
  }
}
