/*
 * Binds RetailOrdersActivity's tab strip and ViewPager by id in the constructor, throwing if
 * either is missing or of another type. unbind clears both fields.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class RetailOrdersActivity_ViewBinding<T extends RetailOrdersActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public RetailOrdersActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mAdvancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.order_advancedPagerSlidingTabStrip, "field 'mAdvancedPagerSlidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'mViewpagerOrder'", ViewPager.class);
  }

  /**
   * Takes the target locally before the base unbind runs, then nulls the two fields. There are no
   * listeners to detach here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mAdvancedPagerSlidingTabStrip = null;
    target.mViewpagerOrder = null;
  }
}
