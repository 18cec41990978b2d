/*
 * Connects AllOrdersFragment's tab strip and pager fields to views found by id in the inflated
 * layout, then disconnects them again. The constructor requires each view to exist with the stated
 * type, and the description string names the field when a lookup fails. unbind nulls both fields
 * and clears the target.
 */
package com.pelsano.yidingxiao.module.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;

public class AllOrdersFragment_ViewBinding<T extends AllOrdersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllOrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mAdvancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.order_advancedPagerSlidingTabStrip, "field 'mAdvancedPagerSlidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'mViewpagerOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdvancedPagerSlidingTabStrip = null;
    target.mViewpagerOrder = null;

    this.target = null;
  }
}
