/*
 * Binds MainActivity's menu RecyclerView from the inflated layout on construction, failing if
 * main_menu_recycle is missing, and clears the field in unbind after the superclass unbinds.
 */
package com.pelsano.yidingxiao.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.main_menu_recycle, "field 'mMenuView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the field can still be cleared through it.
        MainActivity target = (MainActivity) this.target;
        super.unbind();
        target.mMenuView = null;
    }
}
