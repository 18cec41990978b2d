/*
 * Butter Knife binding for HomeGoodsAdapter.HomeGoodsViewHolder: the constructor looks up the
 * image, title, price and row-container views by id and stores them in the holder. unbind sets all
 * four to null and then clears target, so calling unbind a second time throws an
 * IllegalStateException.
 */
package com.pelsano.yidingxiao.module.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class HomeGoodsAdapter$HomeGoodsViewHolder_ViewBinding<T extends HomeGoodsAdapter.HomeGoodsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeGoodsAdapter$HomeGoodsViewHolder_ViewBinding(T target, View source) {
        // Kept so unbind knows which holder's fields to clear.
        this.target = target;

        // Each lookup throws if the id is missing from the item layout or the view has another
        // type.
        target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goodsImg_iv, "field 'goodsImgIv'", ImageView.class);
        target.goodsTitleTV = Utils.findRequiredViewAsType(source, R.id.goods_title_tv, "field 'goodsTitleTV'", TextView.class);
        target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means these bindings were already released.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }


        target.goodsImgIv = null;
        target.goodsTitleTV = null;
        target.goodsPriceTv = null;
        target.rlItem = null;

        // Clearing the reference makes any later unbind call fail at the check above.
        this.target = null;
    }
}
