/*
 * Butter Knife binding for HelperDetailActivity: the constructor finds the WebView by id and
 * stores it in the activity's field, and unbind nulls that field after the base class unbinds.
 */
package com.pelsano.yidingxiao.module.helpcenter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class HelperDetailActivity_ViewBinding<T extends HelperDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public HelperDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if helper_detail_webview is not in the inflated layout.
        target.helperDetailWebView = Utils.findRequiredViewAsType(source, R.id.helper_detail_webview, "field 'helperDetailWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Uses the local copy of target taken before super.unbind.
        target.helperDetailWebView = null;
    }
}
