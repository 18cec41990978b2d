/*
 * Binds GuideActivity's pager, button and indicator views from the inflated layout by id, and
 * releases them on unbind so the activity no longer holds its views.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.common.ui.CircleIndicator;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // has another type, so the layout and the field must stay in step.
        target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewPager'", ViewPager.class);
        target.guideButton = Utils.findRequiredViewAsType(source, R.id.guide_button, "field 'guideButton'", Button.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();
        target.guideViewPager = null;
        target.guideButton = null;
        target.circleIndicator = null;
    }
}
