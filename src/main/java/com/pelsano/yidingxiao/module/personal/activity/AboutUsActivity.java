/*
 * Shows the about-us screen: onCreate inflates activity_about_us, and initTitle sets the title
 * text and shows the back button, while initData and initListener do nothing.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;

/**
 * 关于我们
 *
 */

public class AboutUsActivity extends BaseActivity{

    /**
     * AboutUsActivity_ViewBinding fills in these three TextViews, and no method here writes to
     * them, so their text is whatever the layout holds.
     */
    @BindView(R.id.app_versionName_tv)
    TextView appVersionNameTv;
    @BindView(R.id.app_english_describe_tv)
    TextView appEnglishDescribeTv;
    @BindView(R.id.app_describe_tv)
    TextView appDescribeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.about_us));
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
