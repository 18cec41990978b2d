/*
 * Binds the activity's tab strip and ViewPager from the inflated layout onto the target's fields
 * after the base binding has run. unbind clears both fields again, so the activity stops holding
 * those views.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class TiXianDetailActivity_ViewBinding<T extends TiXianDetailActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public TiXianDetailActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.advancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source,R.id.advancedPagerSlidingTabStrip, "field 'advancedPagerSlidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
        target.viewpager = Utils.findRequiredViewAsType(source,R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override public void unbind() {
        // The target is read into a local before super.unbind(), so the two fields below are still
        // cleared on this reference whatever the base unbind does with this.target.
        TiXianDetailActivity target = (TiXianDetailActivity) this.target;
        super.unbind();
        target.advancedPagerSlidingTabStrip = null;
        target.viewpager = null;
    }
}
