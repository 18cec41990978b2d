/*
 * Shows retail orders in a swipeable pager with one tab per order status. initTitle builds the
 * list of five OrderStatus entries. initView then attaches a FragmentStatePagerAdapter that
 * creates one RetailOrdersListFragment per entry, each given its status as an argument. The tab
 * strip reads page titles and margins from the same adapter, so the list drives the number, order
 * and labels of the tabs.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.module.order.fragment.RetailOrdersListFragment;
import com.pelsano.yidingxiao.module.order.model.OrderStatus;

import java.util.ArrayList;

public class RetailOrdersActivity extends BaseActivity {
    @BindView(R.id.order_advancedPagerSlidingTabStrip)
    AdvancedPagerSlidingTabStrip mAdvancedPagerSlidingTabStrip;
    @BindView(R.id.viewpager_order)
    ViewPager mViewpagerOrder;


    /**
     * Holds one entry per tab, in tab order. It is filled once in initTitle and only read
     * afterwards by the adapter and initView.
     */
    private ArrayList<OrderStatus> orderStatuses = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
    }

    @Override
    public void initTitle() {
        setTitleResId(R.string.dealer_item_retail_order);
        setTitleBackVisible(true);

        // Each status has a display name and two code strings, which go to the list fragment
        // unchanged. The list order gives positions 0 to 4, from all orders to finished.
        OrderStatus orderStatus0 = new OrderStatus(getString(R.string.all_order), "", "");
        OrderStatus orderStatus1 = new OrderStatus(getString(R.string.wait_buyer_pay), "WAIT_BUYER_PAY", "1");
        OrderStatus orderStatus2 = new OrderStatus(getString(R.string.wait_seller_send_goods), "WAIT_SELLER_SEND_GOODS", "2");
        OrderStatus orderStatus3 = new OrderStatus(getString(R.string.wait_buyer_confirm_goods), "WAIT_BUYER_CONFIRM_GOODS", "3");
        OrderStatus orderStatus5 = new OrderStatus(getString(R.string.trade_finished), "TRADE_FINISHED", "TRADE_BUYER_SIGNED");

        orderStatuses.add(orderStatus0);
        orderStatuses.add(orderStatus1);
        orderStatuses.add(orderStatus2);
        orderStatuses.add(orderStatus3);
        orderStatuses.add(orderStatus5);
    }

    @Override
    public void initView() {
        // Relies on initTitle having filled orderStatuses already, since getCount and the
        // offscreen limit read its size. An empty list would leave the pager with no pages.
        mViewpagerOrder.setAdapter(new RetailOrdersPagerAdapter(getSupportFragmentManager()));
        mAdvancedPagerSlidingTabStrip.setViewPager(mViewpagerOrder);
        // The limit equals the tab count, 5, which exceeds the 4 pages that can neighbour any one
        // page. All five list fragments therefore stay alive while the user swipes.
        mViewpagerOrder.setOffscreenPageLimit(orderStatuses.size());
        mAdvancedPagerSlidingTabStrip.setTabPaddingLeftRight(50);
    }

    /**
     * An inner class, so it reads the activity's orderStatuses directly. It also acts as the tab
     * strip's LayoutProvider for per-tab sizing.
     */
    class RetailOrdersPagerAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.LayoutProvider {

        public RetailOrdersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * Creates a new fragment on each call and passes the status under the key "serializable".
         * Because the status travels in the arguments Bundle, it survives when
         * FragmentStatePagerAdapter destroys and restores the fragment.
         */
        public RetailOrdersListFragment createFragment(int index) {
            RetailOrdersListFragment fragment_order_list = new RetailOrdersListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", orderStatuses.get(index));
            fragment_order_list.setArguments(bundle);
            return fragment_order_list;
        }

        @Override
        public int getCount() {
            return orderStatuses.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the status's display name, so tabs follow the list order.
            return orderStatuses.get(position).name;
        }

        @Override
        public float getPageWeight(int position) {
            return 0;
        }

        @Override
        public int[] getPageRule(int position) {
            return new int[]{
            };
        }

        /**
         * Gives each tab 30 on the left and 30 on the right, with no vertical margin.
         */
        @Override
        public com.lhh.apst.library.Margins getPageMargins(int position) {
            return new com.lhh.apst.library.Margins(30, 0, 30, 0);
        }
    }

    @Override
    public void initData() {

    }
}
