/*
 * Binds the shop list RecyclerView of SelectShopActivity by resource id on top of the base
 * activity's bindings, and clears that field again on unbind.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SelectShopActivity_ViewBinding<T extends SelectShopActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SelectShopActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws, naming the field, if the layout has no shop_recyclerview or that view is not a
        // RecyclerView.
        target.shopRecyclerview = Utils.findRequiredViewAsType(source, R.id.shop_recyclerview, "field 'shopRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Keeps the target in a local before super.unbind() so its field can still be nulled
        // afterwards.
        T target = this.target;

        super.unbind();

        target.shopRecyclerview = null;
    }
}
