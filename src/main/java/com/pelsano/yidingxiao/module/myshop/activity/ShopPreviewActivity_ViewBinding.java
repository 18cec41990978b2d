/*
 * ButterKnife binder for the preview screen. It binds the single WebView field, and with no click
 * handlers unbind only clears that field after the base unbind.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ShopPreviewActivity_ViewBinding<T extends ShopPreviewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShopPreviewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.webview = null;
  }
}
