/*
 * Shows earnings detail as two swipeable tabs, one per EarnType, each backed by an
 * EarnDetailFragment that receives the type's id under "category_id". initData builds the type
 * list, then sets a pager adapter that reads that list for its page count, titles and fragment
 * arguments, and then links the tab strip to the pager. The list has to be filled before the
 * adapter is set, because every adapter call indexes into it.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.module.myearn.fragment.EarnDetailFragment;
import com.pelsano.yidingxiao.module.myearn.model.EarnType;

import java.util.ArrayList;

public class MyEarnDetailActivity extends BaseActivity {


    @BindView(R.id.advancedPagerSlidingTabStrip)
    AdvancedPagerSlidingTabStrip advancedPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab definitions in display order: index i in this list is pager position i.
     */
    private ArrayList<EarnType> earnTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myearn_detail);
        // Fills the @BindView fields; initData dereferences the pager and the tab strip, so it
        // depends on this binding.
        ButterKnife.bind(this);
        setTitleLayoutVisible(true);
        setTitleBackVisible(true);
        setTitleResId(R.string.earnings_detail);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Insertion order fixes tab order: position 0 gets id "9" and position 1 gets id "10",
        // with the matching localized titles.
        earnTypes = new ArrayList<>();
        earnTypes.add(new EarnType("9", getString(R.string.yijiesuan)));
        earnTypes.add(new EarnType("10", getString(R.string.daijiesuan)));

        viewpager.setAdapter(new EarnDetailPagerAdapter(getSupportFragmentManager()));
        // The strip is linked after the adapter exists, so it can take its page titles from
        // getPageTitle.
        advancedPagerSlidingTabStrip.setViewPager(viewpager);
    }

    @Override
    public void initListener() {

    }

    /**
     * FragmentStatePagerAdapter may destroy a page's fragment when it leaves view and later ask
     * for it again, so getItem builds a new fragment on every call instead of caching one.
     */
    class EarnDetailPagerAdapter extends FragmentStatePagerAdapter {
        public EarnDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public EarnDetailFragment createFragment(int position){
            EarnDetailFragment orderFragment = new EarnDetailFragment();
            Bundle bundle = new Bundle();
            // Example: position 1 puts "category_id" = "10" into the fragment's argument bundle.
            bundle.putString("category_id", earnTypes.get(position).typeId);
            orderFragment.setArguments(bundle);
            return orderFragment;
        }
        @Override
        public int getCount() {
            return earnTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return earnTypes.get(position).typeName;
        }
    }

}
