/*
 * Wires the amount field, the maximum-amount label and the submit button onto the activity, and
 * routes submit clicks to the activity's onClick. unbind clears the three fields, removes the
 * click listener and drops the kept button view.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ZhuanYuCunKuanActivity_ViewBinding<T extends ZhuanYuCunKuanActivity> extends BaseActivity_ViewBinding<T> {

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View submitView;

  @UiThread
  public ZhuanYuCunKuanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.zhuanYuCunKuanEt = Utils.findRequiredViewAsType(source, R.id.zhuan_yu_cun_kuan_et, "field 'zhuanYuCunKuanEt'", EditText.class);
    target.maxZhuanMoneyTv = Utils.findRequiredViewAsType(source, R.id.max_zhuan_money_tv, "field 'maxZhuanMoneyTv'", TextView.class);
    // Looked up once as a plain View because the same view backs both the submitTv field and the
    // click handler. It is then cast for the field.
    submitView = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(submitView, R.id.submit_tv, "field 'submitTv'", TextView.class);
    // DebouncingOnClickListener filters rapid repeat clicks, which limits duplicate submit
    // requests.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanYuCunKuanActivity target = (ZhuanYuCunKuanActivity) this.target;
    super.unbind();

    target.zhuanYuCunKuanEt = null;
    target.maxZhuanMoneyTv = null;
    target.submitTv = null;
    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
