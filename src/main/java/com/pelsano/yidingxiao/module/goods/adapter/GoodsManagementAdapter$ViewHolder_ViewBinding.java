/*
 * Looks up each of the nine views of a goods row in the row's root view and stores them in the
 * matching fields of a GoodsManagementAdapter.ViewHolder. unbind then clears those same fields
 * again. The constructor runs once per holder, and unbind works only once after it; a second call
 * throws because target is already null.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class GoodsManagementAdapter$ViewHolder_ViewBinding<T extends GoodsManagementAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public GoodsManagementAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so the row layout must contain all nine ids with these types.
    target.goodCb = Utils.findRequiredViewAsType(source, R.id.good_cb, "field 'goodCb'", CheckBox.class);
    target.goodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image_iv, "field 'goodImageIv'", ImageView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodPriceTv'", TextView.class);
    target.goodStoreTv = Utils.findRequiredViewAsType(source, R.id.good_store_tv, "field 'goodStoreTv'", TextView.class);
    target.goodRetailPriceTv = Utils.findRequiredViewAsType(source, R.id.good_retail_price_tv, "field 'goodRetailPriceTv'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row views.
    target.goodCb = null;
    target.goodImageIv = null;
    target.goodTitleTv = null;
    target.tvSku = null;
    target.goodPriceTv = null;
    target.goodStoreTv = null;
    target.goodRetailPriceTv = null;
    target.llShare = null;
    target.llCheckBox = null;

    // Cleared last, so any later unbind call fails at the null check above.
    this.target = null;
  }
}
