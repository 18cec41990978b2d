/*
 * Lists withdrawal records in two tabs, one per TiXianType, each backed by a TiXianDetailFragment
 * that receives the type's id under "category_id". initData builds the list with status "0" first
 * and "1" second, then sets a pager adapter that reads the list for its count, titles and fragment
 * arguments, and then links the tab strip to the pager.
 */
package com.pelsano.yidingxiao.module.myearn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.module.myearn.fragment.TiXianDetailFragment;
import com.pelsano.yidingxiao.module.myearn.model.TiXianType;

import java.util.ArrayList;

public class TiXianDetailActivity extends BaseActivity {


    @BindView(R.id.advancedPagerSlidingTabStrip)
    AdvancedPagerSlidingTabStrip advancedPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private final String pendingStatus = "0"; //申请中
    private final String processedStatus = "1"; //已处理
    /**
     * Tab definitions in display order: index i here is pager position i.
     */
    private ArrayList<TiXianType> tixianTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_detail);
        setTitleLayoutVisible(true);
        setTitleBackVisible(true);
        setTitleResId(R.string.tixian_detail);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Insertion order fixes tab order: position 0 carries status "0" and position 1 carries
        // status "1".
        tixianTypes = new ArrayList<>();
        tixianTypes.add(new TiXianType(pendingStatus, getString(R.string.shen_qing_zhong)));
        tixianTypes.add(new TiXianType(processedStatus, getString(R.string.yi_chu_li)));

        viewpager.setAdapter(new TiXianDetailPagerAdapter(getSupportFragmentManager()));
        // The strip is linked after the adapter exists, so it can read titles from getPageTitle.
        advancedPagerSlidingTabStrip.setViewPager(viewpager);
    }


    @Override
    public void initListener() {

    }


    /**
     * Builds a new fragment on every getItem call, because FragmentStatePagerAdapter may destroy
     * pages that leave view and ask for them again.
     */
    class TiXianDetailPagerAdapter extends FragmentStatePagerAdapter {
        public TiXianDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public TiXianDetailFragment createFragment(int position){
            TiXianDetailFragment orderFragment = new TiXianDetailFragment();
            Bundle bundle = new Bundle();
            // Example: position 1 gives the fragment "category_id" = "1".
            bundle.putString("category_id", tixianTypes.get(position).id);
            orderFragment.setArguments(bundle);
            return orderFragment;
        }
        @Override
        public int getCount() {
            return tixianTypes.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tixianTypes.get(position).name;
        }
    }
}
