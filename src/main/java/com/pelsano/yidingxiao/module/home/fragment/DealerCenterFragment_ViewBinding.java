/*
 * Connects DealerCenterFragment's fields to the views of its inflated layout. The constructor
 * finds each required view by id, casts it and stores it in the matching field. It also gives the
 * four shortcut rows and the logo debounced click listeners that forward to onViewClicked.
 * References to those clickable views are kept here so that unbind can detach their listeners,
 * null the fragment's fields and refuse a second call.
 */
package com.pelsano.yidingxiao.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.ui.CircleImageView;

public class DealerCenterFragment_ViewBinding<T extends DealerCenterFragment> implements Unbinder {
  protected T target;

  /**
   * These five views are kept here only so that unbind can remove their click listeners after the
   * fragment's fields have been nulled.
   */
  private View settingView;

  private View previewView;

  private View shareView;

  private View qrCodeView;

  private View logoView;

  @UiThread
  public DealerCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_item_setting, "field 'llItemSetting' and method 'onViewClicked'");
    target.llItemSetting = Utils.castView(view, R.id.ll_item_setting, "field 'llItemSetting'", LinearLayout.class);
    settingView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap does not start
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_preview, "field 'llItemPreview' and method 'onViewClicked'");
    target.llItemPreview = Utils.castView(view, R.id.ll_item_preview, "field 'llItemPreview'", LinearLayout.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_share, "field 'llItemShare' and method 'onViewClicked'");
    target.llItemShare = Utils.castView(view, R.id.ll_item_share, "field 'llItemShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_QRcode, "field 'llItemQRcode' and method 'onViewClicked'");
    target.llItemQRcode = Utils.castView(view, R.id.ll_item_QRcode, "field 'llItemQRcode'", LinearLayout.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The grid and the name label are bound by type only and get no click listener.
    target.itemRec = Utils.findRequiredViewAsType(source, R.id.item_rec, "field 'itemRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.iv_logo, "field 'circleImageView'", CircleImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'shopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llItemSetting = null;
    target.llItemPreview = null;
    target.llItemShare = null;
    target.llItemQRcode = null;
    target.itemRec = null;
    target.circleImageView = null;
    target.shopName = null;

    // Removing the listeners stops these views from keeping references to the fragment after
    // unbinding.
    settingView.setOnClickListener(null);
    settingView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    logoView.setOnClickListener(null);
    logoView = null;

    this.target = null;
  }
}
