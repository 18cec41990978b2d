/*
 * Displays one help article: the title and HTML content arrive as intent extras from
 * HelpCenterListActivity, the WebView is set up in initView, and initData renders the stored
 * content string with loadDataWithBaseURL. The extras are read in onCreate, so content is set
 * before the later setup hooks use it.
 */
package com.pelsano.yidingxiao.module.helpcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;

public class HelperDetailActivity extends BaseActivity {
    @BindView(R.id.helper_detail_webview)
    WebView helperDetailWebView;

    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before super.onCreate, so the fields are filled before any base-class
        // setup runs.
        readIntentData();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_helper_detail);
        setTitleBackVisible(true);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.help_detail);
        setupWebSettings();
    }

    @Override
    public void initData() {
        // The HTML comes from the content string, not from a network request; the base URL is used
        // to resolve relative links and image paths in that HTML.
        helperDetailWebView.loadDataWithBaseURL("http://api.b2b.example", content, "text/html", "utf8", "");
    }

    @Override
    public void initListener() {

    }

    public void readIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }

    private void setupWebSettings() {
        WebSettings webSettings = helperDetailWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This call replaces the one above, so the layout algorithm in effect is SINGLE_COLUMN.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        // Together with the wide viewport below, the page is zoomed out to fit the screen width
        // when it first loads.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
    }

}
