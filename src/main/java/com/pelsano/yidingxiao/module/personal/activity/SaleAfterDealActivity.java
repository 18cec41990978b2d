/*
 * Shows after-sale deals as swipeable tabs, with one list fragment per DealStatus. initData fills
 * dealStatuses, and the pager adapter reads that list for its page count, its tab titles and each
 * fragment's arguments. Pages and tabs therefore reflect whatever the list holds when the pager
 * and strip query it. A Handler supplied from outside through setHandler lets sendHandlerMessage
 * post a message to its owner.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.module.personal.fragment.SaleAfterDealListFragment;
import com.pelsano.yidingxiao.module.personal.model.DealStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleAfterDealActivity extends BaseActivity {
    @BindView(R.id.advancedPagerSlidingTabStrip)
    AdvancedPagerSlidingTabStrip advancedPagerSlidingTabStrip;
    @BindView(R.id.viewpager_sale_after_deal)
    ViewPager viewpagerSaleAfterDeal;

    /**
     * Shared with the adapter: its size is the page count, and each entry becomes one tab and one
     * fragment argument, in list order.
     */
    private ArrayList<DealStatus> dealStatuses = new ArrayList<DealStatus>();
    private Handler handler;


    @Override
    protected void onCreate(@Nullable
                                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_after_deal);
        // The adapter reads dealStatuses only when the pager asks, not at construction. The strip
        // is attached after the adapter is set so it has an adapter to take tab titles from.
        viewpagerSaleAfterDeal.setAdapter(new SaleAfterDealPagerAdapter(getSupportFragmentManager()));
        advancedPagerSlidingTabStrip.setViewPager(viewpagerSaleAfterDeal);
        // The size is read at this point. With the two statuses from initData, a limit of 2 keeps
        // both fragments in memory while swiping instead of rebuilding them.
        viewpagerSaleAfterDeal.setOffscreenPageLimit(dealStatuses.size());
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.sale_after_deal));
        setTitleBackVisible(true);
        advancedPagerSlidingTabStrip.setTabPaddingLeftRight(50);
    }

    @Override
    public void initData() {
        // The two entries differ in their name and second argument. The list fragment receives the
        // whole object, and list order makes the waiting entry the first tab.
        DealStatus waitingDeal = new DealStatus(getString(R.string.waiting_deal), "1", "");
        DealStatus dealFinish = new DealStatus(getString(R.string.deal_finish), "", "");
        dealStatuses.add(waitingDeal);
        dealStatuses.add(dealFinish);
    }

    @Override
    public void initListener() {
        // Registered on the strip rather than the pager. Each callback is empty, so page changes
        // trigger nothing in this activity.
        advancedPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must be called before sendHandlerMessage, which sends through this handler without checking
     * for null.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * FragmentStatePagerAdapter creates fragments on demand through getItem and may destroy and
     * recreate them, so each fragment carries its status in its arguments. The LayoutProvider
     * methods give every tab zero weight, no layout rules and the same margins.
     */
    class SaleAfterDealPagerAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.LayoutProvider {


        public SaleAfterDealPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public float getPageWeight(int position) {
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

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * 显示的页数
         */
        @Override
        public int getCount() {
            return dealStatuses.size();
        }

        /**
         * A new fragment is built on every call. Position 0 gets the waiting-deal status and
         * position 1 the finished one, both under the "serializable" key.
         */
        private SaleAfterDealListFragment createFragment(int position) {
            SaleAfterDealListFragment saleAfterDealListFragment = new SaleAfterDealListFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", (Serializable) dealStatuses.get(position));
            saleAfterDealListFragment.setArguments(bundle);
            return saleAfterDealListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the status names set in initData, e.g. the waiting_deal string for
            // position 0.
            return dealStatuses.get(position).name;
        }
    }

    public void sendHandlerMessage(){
        // what = 0 is the only code sent here; the handler's owner decides what to do with it.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
