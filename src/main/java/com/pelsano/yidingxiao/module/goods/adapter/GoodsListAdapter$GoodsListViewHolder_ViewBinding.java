/*
 * Binds the seven views of one goods list row to a GoodsListAdapter holder's fields and nulls them
 * on unbind. It sets no listeners; the adapter attaches click handling when it binds data. Both
 * row layouts the adapter can inflate must contain every id looked up here.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class GoodsListAdapter$GoodsListViewHolder_ViewBinding<T extends GoodsListAdapter.GoodsListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListAdapter$GoodsListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the message names the quoted field.
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goodsImg_iv, "field 'goodsImgIv'", ImageView.class);
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_title_tv, "field 'goodsTitleTv'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImgIv = null;
    target.goodsTitleTv = null;
    target.tvRetailPrice = null;
    target.tvCostPrice = null;
    target.tvShare = null;
    target.rlItem = null;
    target.llShare = null;

    this.target = null;
  }
}
