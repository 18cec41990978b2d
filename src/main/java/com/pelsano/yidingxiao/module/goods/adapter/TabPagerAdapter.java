/*
 * Backs a ViewPager of goods lists, one page per child category, and also gives the tab strip its
 * per-tab layout data and its selected and unselected tab views. Each page is a new
 * GoodsListFragment whose arguments carry that child category. Titles come from the category name
 * and are reused by both tab views.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.lhh.apst.library.CustomPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.goods.fragment.GoodsListFragment;
import com.pelsano.yidingxiao.module.goods.model.CatInfoChildren;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.LayoutProvider, CustomPagerSlidingTabStrip.CustomTabProvider {
    private final Context context;
    private ArrayList<CatInfoChildren> children;
    public TabPagerAdapter(FragmentManager fm, ArrayList<CatInfoChildren> children, Context context) {
        super(fm);
        this.children = children;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on each call. FragmentStatePagerAdapter calls this only when it
        // holds no live fragment for the position.
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public float getPageWeight(int position) {
        // Every tab gets zero weight, an empty rule array and fixed margins of 30 on the left and
        // right.
        return 0;
    }

    @Override
    public int[] getPageRule(int position) {
        return new int[0];
    }

    @Override
    public com.lhh.apst.library.Margins getPageMargins(int position) {
        return new com.lhh.apst.library.Margins(30, 0, 30, 0);
    }

    /**
     * 获取页面标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return children.get(position).cat_name;
    }

    public GoodsListFragment createFragment(int position) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        CatInfoChildren catInfoChildren = children.get(position);
        // The whole CatInfoChildren is serialized under the key cat_id, so the fragment reads an
        // object from that key, not a bare id.
        bundle.putSerializable("cat_id", catInfoChildren);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    public View getSelectTabView(int position, View view) {
        // Inflates the selected-tab layout only when no view is passed in; otherwise it reuses the
        // view and just resets the title. getDisSelectTabView does the same with the unselected
        // layout.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_select_tab, null);
        }
        TextView tvTab = (TextView) com.lhh.apst.library.ViewHolder.get(view, R.id.tvTab);
        tvTab.setText(getPageTitle(position));
        return view;
    }

    @Override
    public View getDisSelectTabView(int position, View view) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_disselect_tab, null);
        }
        TextView tvTab = (TextView) com.lhh.apst.library.ViewHolder.get(view, R.id.tvTab);
        tvTab.setText(getPageTitle(position));
        return view;
    }
}
