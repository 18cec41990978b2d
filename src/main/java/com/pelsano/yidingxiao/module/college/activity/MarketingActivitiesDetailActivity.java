/*
 * Shows one MarketingActivity, read from the "ZhongMai" intent extra, as HTML in a WebView and
 * offers a share button in the title bar. initView reads the item, configures the WebView and
 * loads the item's content wrapped in a minimal html and body document, skipping the load when
 * content is empty. The share button opens a ShareDialog whose data source carries the item title,
 * a link built from ApiClient.textInfoPath and the item id, and the content.
 */
package com.pelsano.yidingxiao.module.college.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.module.college.model.MarketingActivity;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

public class MarketingActivitiesDetailActivity extends BaseActivity {

    private MarketingActivity item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_preview);
        setTitleBackVisible(true);
        setTitleText(item.title);
    }

    @Override
    public void initView() {
        item = (MarketingActivity) getIntent().getSerializableExtra("ZhongMai");

        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // SINGLE_COLUMN fits the content into one column the width of the view; JavaScript is
        // enabled for the loaded HTML.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(item.content)) {
            // With a null base URL, relative links and resources inside content have no base to
            // resolve against.
            webView.loadDataWithBaseURL(null, "<html><body>" + item.content + "</body></html>", "text/html", "UTF-8", null);
        }
        setTitleRightIcon(true, R.mipmap.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareDialog shareDialog = new ShareDialog(MarketingActivitiesDetailActivity.this);
                // The host plus textInfoPath is used as a format pattern with item.id as its
                // argument, and the same link is passed three times.
                shareDialog.setDataSource(new ShareViewDataSource(item.title,
                        String.format("http://mall.example" + ApiClient.textInfoPath, item.id), item.content,
                        String.format("http://mall.example" + ApiClient.textInfoPath, item.id),
                        String.format("http://mall.example" + ApiClient.textInfoPath, item.id),
                        ShareDialog.DEFAULT_SHARE_TYPE));
                // The share result code is ignored.
                shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareResult(int i) {

                    }
                });
                shareDialog.show();

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
