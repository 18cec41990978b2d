/*
 * Links the four view fields of GoodsClassificationFragment to views found by id in its layout,
 * and clears them again. ButterKnife.bind constructs this class and returns it as the fragment's
 * Unbinder.
 */
package com.pelsano.yidingxiao.module.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;

public class GoodsClassificationFragment_ViewBinding<T extends GoodsClassificationFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * missing from the layout or the view has another type. The quoted field name is used in that
   * error message.
   */
  @UiThread
  public GoodsClassificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.classificationList = Utils.findRequiredViewAsType(source, R.id.classification_list, "field 'classificationList'", ListView.class);
    target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
    target.goodsListAdvancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.goods_list_advancedPagerSlidingTabStrip, "field 'goodsListAdvancedPagerSlidingTabStrip'", CustomPagerSlidingTabStrip.class);
    target.viewpagerGoodsList = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_list, "field 'viewpagerGoodsList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields lets a fragment outlive its view without keeping the views alive; code
    // that runs later must check them for null.
    target.classificationList = null;
    target.ivAdvertisement = null;
    target.goodsListAdvancedPagerSlidingTabStrip = null;
    target.viewpagerGoodsList = null;

    this.target = null;
  }
}
