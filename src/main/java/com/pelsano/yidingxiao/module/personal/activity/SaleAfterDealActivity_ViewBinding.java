/*
 * Binds SaleAfterDealActivity's tab strip and ViewPager by id and type when constructed, and nulls
 * both on unbind. No click handling is wired here.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class SaleAfterDealActivity_ViewBinding<T extends SaleAfterDealActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SaleAfterDealActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType both finds the view and checks its class, failing with the quoted
        // field name if either check fails.
        target.advancedPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.advancedPagerSlidingTabStrip, "field 'advancedPagerSlidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
        target.viewpagerSaleAfterDeal = Utils.findRequiredViewAsType(source, R.id.viewpager_sale_after_deal, "field 'viewpagerSaleAfterDeal'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Read into a local so both fields can be cleared after super.unbind() has run.
        T target = this.target;

        super.unbind();
        target.advancedPagerSlidingTabStrip = null;
        target.viewpagerSaleAfterDeal = null;
    }
}
