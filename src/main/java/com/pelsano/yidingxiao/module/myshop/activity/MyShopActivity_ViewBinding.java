/*
 * ButterKnife binder for the shop home screen. The constructor finds each required view in source
 * and assigns it to the activity's field. For six clickable views it also installs a debouncing
 * listener that forwards the clicked view to onClick(View), where the view id picks the action.
 * unbind nulls all eleven fields, then removes the six listeners through saved view references.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class MyShopActivity_ViewBinding<T extends MyShopActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these six fields holds a clickable view, so unbind can detach its listener after the
   * activity's fields are cleared.
   */
  private View viewShopSettingButton;

  private View viewShopPreviewButton;

  private View viewShopShareButton;

  private View viewShopQrCodeButton;

  private View viewSortButton;

  private View viewDimView;

  @UiThread
  public MyShopActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Lookups throw if an id is missing or the view has the wrong type, and the description string
    // names the field in that error.
    target.sortTextview = Utils.findRequiredViewAsType(source, R.id.sort_textview, "field 'sortTextview'", TextView.class);
    target.sortImageview = Utils.findRequiredViewAsType(source, R.id.sort_imageview, "field 'sortImageview'", ImageView.class);
    target.sortRelativelayout = Utils.findRequiredViewAsType(source, R.id.sort_relativelayout, "field 'sortRelativelayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_setting_button, "field 'shopSettingButton' and method 'onClick'");
    target.shopSettingButton = Utils.castView(view, R.id.shop_setting_button, "field 'shopSettingButton'", LinearLayout.class);
    viewShopSettingButton = view;
    // ButterKnife's debouncing flag is shared by all such listeners, so a quick second tap, even
    // on another button, is dropped until the first click is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_preview_button, "field 'shopPreviewButton' and method 'onClick'");
    target.shopPreviewButton = Utils.castView(view, R.id.shop_preview_button, "field 'shopPreviewButton'", LinearLayout.class);
    viewShopPreviewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_share_button, "field 'shopShareButton' and method 'onClick'");
    target.shopShareButton = Utils.castView(view, R.id.shop_share_button, "field 'shopShareButton'", LinearLayout.class);
    viewShopShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_qr_code_button, "field 'shopQrCodeButton' and method 'onClick'");
    target.shopQrCodeButton = Utils.castView(view, R.id.shop_qr_code_button, "field 'shopQrCodeButton'", LinearLayout.class);
    viewShopQrCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tab strip and pager are bound without listeners; their wiring happens in the activity's
    // initView.
    target.advancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.advancedPagerSlidingTabStrip, "field 'advancedPagerSlidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.sort_button, "field 'sortButton' and method 'onClick'");
    target.sortButton = Utils.castView(view, R.id.sort_button, "field 'sortButton'", LinearLayout.class);
    viewSortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dim_view, "field 'dimView' and method 'onClick'");
    // dim_view needs no cast, because the activity's field is a plain View.
    target.dimView = view;
    viewDimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is taken into a local before super.unbind, so the fields can be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.sortTextview = null;
    target.sortImageview = null;
    target.sortRelativelayout = null;
    target.shopSettingButton = null;
    target.shopPreviewButton = null;
    target.shopShareButton = null;
    target.shopQrCodeButton = null;
    target.advancedPagerSlidingTabStrip = null;
    target.sortButton = null;
    target.viewpager = null;
    target.dimView = null;

    // Listeners are removed through the saved references, because the activity's own fields are
    // already null at this point.
    viewShopSettingButton.setOnClickListener(null);
    viewShopSettingButton = null;
    viewShopPreviewButton.setOnClickListener(null);
    viewShopPreviewButton = null;
    viewShopShareButton.setOnClickListener(null);
    viewShopShareButton = null;
    viewShopQrCodeButton.setOnClickListener(null);
    viewShopQrCodeButton = null;
    viewSortButton.setOnClickListener(null);
    viewSortButton = null;
    viewDimView.setOnClickListener(null);
    viewDimView = null;
  }
}
