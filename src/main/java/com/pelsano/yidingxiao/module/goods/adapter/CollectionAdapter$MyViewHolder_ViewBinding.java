/*
 * Binds the six views of one favourites row to the fields of a CollectionAdapter view holder, and
 * clears them again on unbind. No click listeners are set here; the adapter attaches them when it
 * binds data.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class CollectionAdapter$MyViewHolder_ViewBinding<T extends CollectionAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, and the
    // message names the quoted field.
    target.goodImageIv = Utils.findRequiredViewAsType(source, R.id.good_image_iv, "field 'goodImageIv'", ImageView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    target.llContainerSku = Utils.findRequiredViewAsType(source, R.id.ll_container_sku, "field 'llContainerSku'", LinearLayout.class);
    target.goodPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodPriceTv'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodImageIv = null;
    target.goodTitleTv = null;
    target.llContainerSku = null;
    target.goodPriceTv = null;
    target.rlItem = null;
    target.btnDelete = null;

    this.target = null;
  }
}
