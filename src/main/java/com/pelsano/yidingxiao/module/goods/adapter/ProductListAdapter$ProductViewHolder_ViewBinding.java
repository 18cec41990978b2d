/*
 * Finds the five views of an order product row in the row's root view, stores them in a
 * ProductListAdapter.ProductViewHolder, and nulls them again on unbind; calling unbind twice
 * throws.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class ProductListAdapter$ProductViewHolder_ViewBinding<T extends ProductListAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.productImageIv = Utils.findRequiredViewAsType(source, R.id.product_image_iv, "field 'productImageIv'", ImageView.class);
    target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
    target.productNumTv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'productNumTv'", TextView.class);
    target.productUnitTv = Utils.findRequiredViewAsType(source, R.id.product_unit_tv, "field 'productUnitTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImageIv = null;
    target.productTitleTv = null;
    target.productNumTv = null;
    target.productUnitTv = null;
    target.productPriceTv = null;

    // Cleared last, so the null check above rejects any further unbind.
    this.target = null;
  }
}
