/*
 * Binds the eight view fields of a RetailOrderGoodsAdappter.ViewHolder from an inflated
 * order-goods row. The constructor stores each found view in the holder, and unbind clears them
 * and can run only once. No click handlers are attached here, so there are no listeners to detach.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class RetailOrderGoodsAdappter$ViewHolder_ViewBinding<T extends RetailOrderGoodsAdappter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RetailOrderGoodsAdappter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout has no view with this id, the call throws, and
    // the quoted field name appears in the message.
    target.orderGoodImageIv = Utils.findRequiredViewAsType(source, R.id.order_good_image_iv, "field 'orderGoodImageIv'", ImageView.class);
    target.orderGoodNameTv = Utils.findRequiredViewAsType(source, R.id.order_good_name_tv, "field 'orderGoodNameTv'", TextView.class);
    target.orderGoodUnitTv = Utils.findRequiredViewAsType(source, R.id.order_good_unit_tv, "field 'orderGoodUnitTv'", TextView.class);
    target.orderGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.order_good_price_tv, "field 'orderGoodPriceTv'", TextView.class);
    target.orderDetailGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_good_price_tv, "field 'orderDetailGoodPriceTv'", TextView.class);
    target.orderGoodQuantityTv = Utils.findRequiredViewAsType(source, R.id.order_good_quantity_tv, "field 'orderGoodQuantityTv'", TextView.class);
    target.orderGoodPriceLl = Utils.findRequiredViewAsType(source, R.id.order_good_price_ll, "field 'orderGoodPriceLl'", LinearLayout.class);
    target.orderDetailGoodPriceLl = Utils.findRequiredViewAsType(source, R.id.order_detail_good_price_ll, "field 'orderDetailGoodPriceLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder's fields drops its references to the row's views.
    target.orderGoodImageIv = null;
    target.orderGoodNameTv = null;
    target.orderGoodUnitTv = null;
    target.orderGoodPriceTv = null;
    target.orderDetailGoodPriceTv = null;
    target.orderGoodQuantityTv = null;
    target.orderGoodPriceLl = null;
    target.orderDetailGoodPriceLl = null;

    this.target = null;
  }
}
