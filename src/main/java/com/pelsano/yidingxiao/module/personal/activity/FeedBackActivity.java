/*
 * Collects free-text feedback and sends it with ApiRequests.submitFeedback. Text that is empty
 * after trimming shows a hint toast and sends nothing. On success a toast confirms and the screen
 * closes, and the keyboard is hidden whenever the activity pauses.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;

import org.apache.http.Header;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.feed_back_et)
    EditText feedBackEt;
    @BindView(R.id.feed_back_submit_tv)
    TextView feedBackSubmitTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.feed_back));
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.feed_back_submit_tv)
    public void feedBackSubmit() {
        // Because of the trim, input made only of spaces counts as empty.
        String content = feedBackEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.feed_back_hint);
        } else {
            // The dialog shown here is closed in the response callbacks below; on success it
            // closes before the screen finishes.
            showLoadingDialog();
            ApiRequests.submitFeedback(content, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String response) {
                    dismissProgress();
                    ToastUtils.showToast(getString(R.string.feed_back_success));
                    finish();
                }

                @Override
                public void onRequestFinished() {
                    dismissProgress();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden on pause so the soft keyboard does not stay up as the screen leaves the
        // foreground, including after a successful submit.
        KeyboardUtil.hideKeyboard(feedBackEt);
    }
}
