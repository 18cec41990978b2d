/*
 * Connects AboutUsActivity's three TextView fields to views found by id under source and clears
 * them again in unbind. The constructor and unbind handle the same three fields, so a new field
 * must be added to both.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // ButterKnife's findRequiredViewAsType throws an exception naming the field if the id is
    // absent or the view is not a TextView.
    target.appVersionNameTv = Utils.findRequiredViewAsType(source, R.id.app_versionName_tv, "field 'appVersionNameTv'", TextView.class);
    target.appEnglishDescribeTv = Utils.findRequiredViewAsType(source, R.id.app_english_describe_tv, "field 'appEnglishDescribeTv'", TextView.class);
    target.appDescribeTv = Utils.findRequiredViewAsType(source, R.id.app_describe_tv, "field 'appDescribeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.appVersionNameTv = null;
    target.appEnglishDescribeTv = null;
    target.appDescribeTv = null;
  }
}
