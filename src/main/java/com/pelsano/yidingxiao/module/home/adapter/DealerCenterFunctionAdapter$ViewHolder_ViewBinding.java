/*
 * Butter Knife binding for DealerCenterFunctionAdapter.ViewHolder: the constructor fills the
 * holder's icon and title fields from the item view. unbind nulls them and clears the stored
 * target, so a second unbind throws.
 */
package com.pelsano.yidingxiao.module.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class DealerCenterFunctionAdapter$ViewHolder_ViewBinding<T extends DealerCenterFunctionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DealerCenterFunctionAdapter$ViewHolder_ViewBinding(T target, View source) {
        // Kept so unbind can find the holder whose fields it must clear.
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }


        target.icon = null;
        target.title = null;

        // Clearing the reference marks this binding as released.
        this.target = null;
    }
}
