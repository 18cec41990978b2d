/*
 * Connects MyEarnDetailActivity's tab strip and pager fields to views found under the given root
 * view, and nulls both fields again on unbind.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class MyEarnDetailActivity_ViewBinding<T extends MyEarnDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyEarnDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Looks up the id and casts it to the field's type; the quoted description names the field in
    // the error that is raised when the view is missing or has another type.
    target.advancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.advancedPagerSlidingTabStrip, "field 'advancedPagerSlidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is captured first, so both fields can still be cleared whatever super.unbind()
    // does to the stored reference.
    T target = this.target;

    super.unbind();

    target.advancedPagerSlidingTabStrip = null;
    target.viewpager = null;
  }
}
