/*
 * Connects AdvertisementActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, stores it in the activity's fields and routes
 * clicks on the countdown label to onClick, and unbind reverses each of these steps.
 */
package com.pelsano.yidingxiao.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class AdvertisementActivity_ViewBinding<T extends AdvertisementActivity> extends BaseActivity_ViewBinding<T> {
    private View noticeTimeView;

    @UiThread
    public AdvertisementActivity_ViewBinding(final T activity, View view) {
        super(activity, view);
        activity.noticeIv = Utils.findRequiredViewAsType(view, R.id.notice_image, "field 'noticeIv'", ImageView.class);
        // The countdown label is looked up once and serves both as the text field and as the click
        // target; findRequiredView fails with the quoted description if the id is absent from the
        // layout.
        View clickView = Utils.findRequiredView(view, R.id.notice_time_tv, "field 'noticeTimeTv' and method 'onClick'");
        activity.noticeTimeTv = Utils.castView(clickView, R.id.notice_time_tv, "field 'noticeTimeTv'", TextView.class);
        this.noticeTimeView = clickView;
        // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
        // double tap runs onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured into a local before the superclass unbinds, and that local is
        // used to clear the fields afterwards.
        AdvertisementActivity advertisementActivity = (AdvertisementActivity) this.target;
        super.unbind();
        advertisementActivity.noticeIv = null;
        advertisementActivity.noticeTimeTv = null;
        // Detaching the listener drops the view's reference to the activity, which the anonymous
        // listener holds.
        this.noticeTimeView.setOnClickListener(null);
        this.noticeTimeView = null;
    }
}
