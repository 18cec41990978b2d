/*
 * Binds ChangeNickNameAcitvity's input and confirm views under source and forwards clicks on the
 * confirm view to onClick through a debouncing listener. checkOutView keeps that view so unbind
 * can detach the listener after the two fields are nulled.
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

public class ChangeNickNameAcitvity_ViewBinding<T extends ChangeNickNameAcitvity> extends BaseActivity_ViewBinding<T> {
  private View checkOutView;

  @UiThread
  public ChangeNickNameAcitvity_ViewBinding(final T target, View source) {
    super(target, source);

    target.newNickNameEt = Utils.findRequiredViewAsType(source, R.id.new_nick_name_et, "field 'newNickNameEt'", EditText.class);
    View view;
    // The confirm view is found once; castView checks that it is a TextView for the field, and the
    // same view takes the click listener.
    view = Utils.findRequiredView(source, R.id.check_out_tv, "field 'checkOutTv' and method 'onClick'");
    target.checkOutTv = Utils.castView(view, R.id.check_out_tv, "field 'checkOutTv'", TextView.class);
    checkOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.newNickNameEt = null;
    target.checkOutTv = null;

    checkOutView.setOnClickListener(null);
    checkOutView = null;
  }
}
