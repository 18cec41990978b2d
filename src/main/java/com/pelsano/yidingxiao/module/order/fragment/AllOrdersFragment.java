/*
 * Shows orders in a swipeable pager with one tab per order status, each page being an
 * AllOrdersListFragment that loads the orders of that status. onCreateView calls initData before
 * initView, because the adapter's getCount reads the status list and would report zero tabs if it
 * were still empty. Each page receives its status and the channel in its arguments, plus a
 * listener that calls setCurrentPage, so a page can switch the pager to another tab.
 * setCurrentPage may be called before the view exists. The position is then stored and applied
 * when initView builds the pager.
 */
package com.pelsano.yidingxiao.module.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.module.order.model.OrderStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 所有采购单 fragment ，管理orderlistfragment
 */
public class AllOrdersFragment extends BaseFragment {

    @BindView(R.id.order_advancedPagerSlidingTabStrip)
    AdvancedPagerSlidingTabStrip mAdvancedPagerSlidingTabStrip;
    @BindView(R.id.viewpager_order)
    ViewPager mViewpagerOrder;
    /**
     * Read from the "ZhongMai" argument in initData and copied into each page's arguments. It
     * stays null when the fragment has no arguments at all.
     */
    private String channel;//渠道

    /**
     * Tab index selected when the pager is built. It defaults to 0, the "all" tab, until
     * setCurrentPage changes it.
     */
    private int currentPosition;
    
    /**
     * Defines the tabs in order. The index in this list is the pager position, the page title and
     * the status handed to that page.
     */
    private ArrayList<OrderStatus> orderStatuses = new ArrayList<>();

    public AllOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_all_orders, container, false);
        ButterKnife.bind(this, view);
        // Must come before initView, since the adapter created there takes its count and titles
        // from orderStatuses.
        initData();
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void initView(View view) {
        mViewpagerOrder.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        mAdvancedPagerSlidingTabStrip.setViewPager(mViewpagerOrder);
        // Keeps one page on each side built next to the current one. A neighbouring list page can
        // therefore exist while hidden, and it loads only once it becomes visible.
        mViewpagerOrder.setOffscreenPageLimit(1);
        // Applies a position stored by a setCurrentPage call that arrived before the pager
        // existed.
        mViewpagerOrder.setCurrentItem(currentPosition);
        mAdvancedPagerSlidingTabStrip.setTabPaddingLeftRight(50);
    }

    @Override
    public void initData() {
        // onCreateView can run again when the view is recreated. Clearing first stops the five
        // statuses from being appended a second time, which would give ten tabs.
        orderStatuses.clear();
        Bundle args = getArguments();
        if (args != null) {
            // Gives an empty string when arguments exist but lack the key.
            String orderType = args.getString("ZhongMai","");
            channel = orderType;
        }
        // The "all" entry carries empty strings where the other entries carry a status code and a
        // number.
        OrderStatus all = new OrderStatus(getString(R.string.all_order), "", "");
        OrderStatus wait_buyer_pay = new OrderStatus(getString(R.string.wait_buyer_pay), "WAIT_BUYER_PAY", "1");
        OrderStatus wait_seller_send_goods = new OrderStatus(getString(R.string.wait_seller_send_goods), "WAIT_SELLER_SEND_GOODS", "2");
        OrderStatus wait_buyer_confirm_goods = new OrderStatus(getString(R.string.wait_buyer_confirm_goods), "WAIT_BUYER_CONFIRM_GOODS", "3");
        OrderStatus trade_finished = new OrderStatus(getString(R.string.trade_finished), "TRADE_FINISHED", "8");
        orderStatuses.add(all);
        orderStatuses.add(wait_buyer_pay);
        orderStatuses.add(wait_seller_send_goods);
        orderStatuses.add(wait_buyer_confirm_goods);
        orderStatuses.add(trade_finished);

    }


    @Override
    public void initListener() {

    }

    /**
     * Stores the position and, if the pager is already bound, moves to it. For example, a page
     * reporting index 3 switches to the fourth tab, wait_buyer_confirm_goods.
     */
    public void setCurrentPage(int position) {
        currentPosition = position;
        if (mViewpagerOrder != null)
            mViewpagerOrder.setCurrentItem(currentPosition);
    }

    /**
     * vp适配器，管理fragmens
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.LayoutProvider {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called by the adapter only when it has no fragment for that position yet.
            return createPageFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The state adapter can return a fragment it kept or restored without calling getItem.
            // The listener, a plain field, is therefore attached here as well, so every page
            // returned has one.
            Object item = super.instantiateItem(container, position);
            if (item instanceof AllOrdersListFragment) {
                ((AllOrdersListFragment) item).setReplenishListener(new AllOrdersListFragment.OnReplenishListener() {
                    @Override
                    public void onReplenished(int index) {
                        setCurrentPage(index);
                    }
                });
            }
            return item;
        }

        /**
         * Builds a new page for the status at this position. The status is passed under the
         * "serializable" key, and the cast requires OrderStatus to be Serializable.
         */
        public AllOrdersListFragment createPageFragment(int position) {
            AllOrdersListFragment fragment = new AllOrdersListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", (Serializable) orderStatuses.get(position));
            //传入监听
            fragment.setReplenishListener(new AllOrdersListFragment.OnReplenishListener() {
                @Override
                public void onReplenished(int index) {
                    setCurrentPage(index);
                }
            });
            bundle.putString("ZhongMai",channel);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Five after initData, one per status.
            return orderStatuses.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the status name taken from string resources.
            return orderStatuses.get(position).name;
        }


        @Override
        public float getPageWeight(int position) {
            return 0.0F;
        }

        @Override
        public int[] getPageRule(int position) {
            return new int[0];
        }

        @Override
        public com.lhh.apst.library.Margins getPageMargins(int position) {
            // Gives each tab 30 units of margin on the left and right, with no top or bottom
            // margin.
            return new com.lhh.apst.library.Margins(30, 0, 30, 0);
        }
    }

}
