package com.pelsano.yidingxiao.module.myshop.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;

/**
 * 店铺预览: shows the page named by the String extra "shop_preview_url" in a WebView.
 */
public class ShopPreviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_preview);
    }

    @Override
    public void initView() {
        setTitleText("店铺预览");
        setTitleBackVisible(true);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//支持javascript
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this view rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webview.loadUrl(getIntent().getStringExtra("shop_preview_url"));
    }
}
