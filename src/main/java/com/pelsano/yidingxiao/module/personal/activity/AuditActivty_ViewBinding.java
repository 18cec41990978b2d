/*
 * Wires AuditActivty's five view fields to views under source and routes clicks on the
 * modify-register-info view to onViewClicked. That view is kept in tvModifyRegisterInfoView so
 * unbind can detach its listener after clearing the fields.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class AuditActivty_ViewBinding<T extends AuditActivty> extends BaseActivity_ViewBinding<T> {
  private View tvModifyRegisterInfoView;

  @UiThread
  public AuditActivty_ViewBinding(final T target, View source) {
    super(target, source);

    target.llSucc = Utils.findRequiredViewAsType(source, R.id.ll_succ, "field 'llSucc'", LinearLayout.class);
    View view;
    // This view is found once and serves both the field, after castView checks that it is a
    // TextView, and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_modify_register_info, "field 'tvModifyRegisterInfo' and method 'onViewClicked'");
    target.tvModifyRegisterInfo = Utils.castView(view, R.id.tv_modify_register_info, "field 'tvModifyRegisterInfo'", TextView.class);
    tvModifyRegisterInfoView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, which
    // helps keep a double tap from starting the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.tvFailStatus = Utils.findRequiredViewAsType(source, R.id.tv_fail_status, "field 'tvFailStatus'", TextView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.llSucc = null;
    target.tvModifyRegisterInfo = null;
    target.tvFailReason = null;
    target.tvFailStatus = null;
    target.llFail = null;

    // Removing the listener lets go of the anonymous listener, which holds target.
    tvModifyRegisterInfoView.setOnClickListener(null);
    tvModifyRegisterInfoView = null;
  }
}
