/*
 * Connects a RecentBuyGoodsAdapter.MyViewHolder to the views of one inflated row. The constructor,
 * reached through ButterKnife.bind in the holder, looks up each view by id and stores it in the
 * matching holder field. unbind clears those fields and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class RecentBuyGoodsAdapter$MyViewHolder_ViewBinding<T extends RecentBuyGoodsAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecentBuyGoodsAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, and the
    // message names the quoted field.
    target.goodCb = Utils.findRequiredViewAsType(source, R.id.good_cb, "field 'goodCb'", CheckBox.class);
    target.goodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image_iv, "field 'goodImageIv'", ImageView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    target.llContainerSku = Utils.findRequiredViewAsType(source, R.id.ll_container_sku, "field 'llContainerSku'", LinearLayout.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodPriceTv'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null target doubles as the marker that unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodCb = null;
    target.goodImageIv = null;
    target.goodTitleTv = null;
    target.llContainerSku = null;
    target.goodPriceTv = null;
    target.rlItem = null;

    this.target = null;
  }
}
