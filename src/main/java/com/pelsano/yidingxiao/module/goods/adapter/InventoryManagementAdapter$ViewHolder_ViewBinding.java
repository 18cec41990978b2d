/*
 * Finds the nine views of an inventory row in the row's root view, stores them in the fields of an
 * InventoryManagementAdapter.ViewHolder, and clears those fields again on unbind. The et_num view
 * is looked up as a TextView, and the ll_sku view is stored under the name countController.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class InventoryManagementAdapter$ViewHolder_ViewBinding<T extends InventoryManagementAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public InventoryManagementAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, when an id is absent from source or the view has a different type.
    target.goodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image_iv, "field 'goodImageIv'", ImageView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodPriceTv'", TextView.class);
    target.goodRetailPriceTv = Utils.findRequiredViewAsType(source, R.id.good_retail_price_tv, "field 'goodRetailPriceTv'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", TextView.class);
    target.countController = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'countController'", LinearLayout.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodImageIv = null;
    target.goodTitleTv = null;
    target.tvSku = null;
    target.goodPriceTv = null;
    target.goodRetailPriceTv = null;
    target.ivMinus = null;
    target.etNum = null;
    target.countController = null;
    target.ivPlus = null;

    this.target = null;
  }
}
