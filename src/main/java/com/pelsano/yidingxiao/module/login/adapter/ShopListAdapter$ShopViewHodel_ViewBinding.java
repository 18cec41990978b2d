/*
 * Looks up a shop row holder's selection image and shop name views by resource id and stores them
 * in the holder's fields; unbind releases them.
 */
package com.pelsano.yidingxiao.module.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class ShopListAdapter$ShopViewHodel_ViewBinding<T extends ShopListAdapter.ShopViewHodel> implements Unbinder {
    protected T target;

    @UiThread
    public ShopListAdapter$ShopViewHodel_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type.
        target.selectImageview = Utils.findRequiredViewAsType(source, R.id.select_imageview, "field 'selectImageview'", ImageView.class);
        target.shopNameTextview = Utils.findRequiredViewAsType(source, R.id.shop_name_textview, "field 'shopNameTextview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call nulls target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectImageview = null;
        target.shopNameTextview = null;

        this.target = null;
    }
}
