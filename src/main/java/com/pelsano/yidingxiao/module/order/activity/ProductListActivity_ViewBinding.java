/*
 * Binds ProductListActivity's RecyclerView field to its layout view and clears it on unbind.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ProductListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.productRecyclerview = Utils.findRequiredViewAsType(source, R.id.product_recyclerview, "field 'productRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.productRecyclerview = null;
  }
}
