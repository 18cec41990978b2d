/*
 * Connects a PersonalFragment to its inflated layout and wires its row clicks. The constructor
 * looks up each required view by id, assigns it to the fragment's matching field, and routes
 * clicks on the four rows to the fragment's onViewClicked. Row views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind reverses every assignment
 * and may run only once, because the target reference doubles as the bound flag.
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

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; non-null means bound, and unbind sets it to null.
   */
  protected T target;

  /**
   * Row views held only so unbind can clear their click listeners after the fragment's fields are
   * nulled.
   */
  private View companyInfoView;
  private View addressManagementView;
  private View afterDealView;
  private View settingView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout change that drops or retypes one of these views fails here at bind time.
    target.accountCompanyTv = Utils.findRequiredViewAsType(source, R.id.account_company_tv, "field 'accountCompanyTv'", TextView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.account_name_tv, "field 'accountNameTv'", TextView.class);
    target.shopIconCircleImageView = Utils.findRequiredViewAsType(source, R.id.shop_icon_circleImageView, "field 'shopIconCircleImageView'", CircleImageView.class);
    View view;
    // Row views are looked up as plain View first so the same reference can be cast into the
    // fragment's RelativeLayout field and also receive the click listener. The description string
    // names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.company_info_rl, "field 'companyInfoRl' and method 'onViewClicked'");
    target.companyInfoRl = Utils.castView(view, R.id.company_info_rl, "field 'companyInfoRl'", RelativeLayout.class);
    companyInfoView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_management_rl, "field 'addressManagementRl' and method 'onViewClicked'");
    target.addressManagementRl = Utils.castView(view, R.id.address_management_rl, "field 'addressManagementRl'", RelativeLayout.class);
    addressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_deal_rl, "field 'afterDealRl' and method 'onViewClicked'");
    target.afterDealRl = Utils.castView(view, R.id.after_deal_rl, "field 'afterDealRl'", RelativeLayout.class);
    afterDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onViewClicked'");
    target.settingRl = Utils.castView(view, R.id.setting_rl, "field 'settingRl'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second call throws, which is why PersonalFragment nulls its Unbinder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountCompanyTv = null;
    target.accountNameTv = null;
    target.shopIconCircleImageView = null;
    target.companyInfoRl = null;
    target.addressManagementRl = null;
    target.afterDealRl = null;
    target.settingRl = null;

    // The anonymous listeners hold the fragment, so they are removed from the kept views; nulling
    // the fragment's fields alone would leave that reference in the view tree.
    companyInfoView.setOnClickListener(null);
    companyInfoView = null;
    addressManagementView.setOnClickListener(null);
    addressManagementView = null;
    afterDealView.setOnClickListener(null);
    afterDealView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    // Cleared last; it marks the binding as released for the check at the top.
    this.target = null;
  }
}
