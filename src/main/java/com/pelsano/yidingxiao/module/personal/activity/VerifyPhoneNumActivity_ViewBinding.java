/*
 * Binds the verification screen's two text inputs and two tappable labels to the activity's
 * fields, and sends taps on both labels to the activity's one onClick(View). The inputs have no
 * listener, so one call finds and casts each of them. Only the clickable views are also kept here,
 * so that unbind() can detach their listeners after nulling the activity's fields.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class VerifyPhoneNumActivity_ViewBinding<T extends VerifyPhoneNumActivity> extends BaseActivity_ViewBinding<T> {
  private View codeView;

  private View nextView;

  @UiThread
  public VerifyPhoneNumActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws, naming this field, if the id is missing or the view found is
    // not an EditText.
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'etBankCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    codeView = view;
    // Debounced, so a fast double tap on the code label calls onClick once and starts one
    // countdown and one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.phoneNumEt = null;
    target.etBankCode = null;
    target.codeTv = null;
    target.nextTv = null;

    codeView.setOnClickListener(null);
    codeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
