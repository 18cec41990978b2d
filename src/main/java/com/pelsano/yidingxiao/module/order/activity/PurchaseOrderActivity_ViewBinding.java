/*
 * Butter Knife binding that looks up content_ll in the source view and assigns it to the
 * activity's contentLl. unbind runs the base binding's unbind first and then clears that field.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class PurchaseOrderActivity_ViewBinding<T extends PurchaseOrderActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PurchaseOrderActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Butter Knife throws if content_ll is missing or is not a LinearLayout, so the layout and
        // field type must match.
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local, so this method does not depend on the base field after
        // super.unbind() runs.
        T target = this.target;

        super.unbind();

        target.contentLl = null;
    }
}
