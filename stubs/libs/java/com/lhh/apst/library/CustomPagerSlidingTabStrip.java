// Stand-in for the AdvancedPagerSlidingTabStrip library, written from the app's calls.
package com.lhh.apst.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A tab strip whose tabs are views from the adapter: the selected tab shows the adapter's
 * selected view and the others its unselected view.
 */
public class CustomPagerSlidingTabStrip extends AdvancedPagerSlidingTabStrip {
    /**
     * The views the adapter returned for each tab, handed back to it for reuse.
     */
    private final SparseArray<View> selectTabViews = new SparseArray<View>();
    private final SparseArray<View> disSelectTabViews = new SparseArray<View>();
    private OnTabClickListener onTabClickListener;

    public CustomPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter's selected view marks the current tab, so no line is drawn.
        indicatorHeight = 0;
    }

    /**
     * The pager's adapter must implement CustomTabProvider.
     */
    @Override
    public void setViewPager(ViewPager pager) {
        selectTabViews.clear();
        disSelectTabViews.clear();
        super.setViewPager(pager);
    }

    /**
     * Gets the position of each tapped tab.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    @Override
    protected View createTabContent(int position) {
        return tabView(position);
    }

    /**
     * Swaps each tab to the adapter's selected or unselected view.
     */
    @Override
    protected void updateTabStyles() {
        for (int i = 0; i < getTabCount(); i++) {
            View view = tabView(i);
            if (getTabContent(i) != view) {
                setTabContent(i, view);
            }
        }
    }

    @Override
    protected void onTabClick(int position) {
        super.onTabClick(position);
        if (onTabClickListener != null) {
            onTabClickListener.onClick(position);
        }
    }

    private View tabView(int position) {
        CustomTabProvider provider = (CustomTabProvider) pager.getAdapter();
        if (position == selectedPosition) {
            View view = provider.getSelectTabView(position, selectTabViews.get(position));
            selectTabViews.put(position, view);
            return view;
        }
        View view = provider.getDisSelectTabView(position, disSelectTabViews.get(position));
        disSelectTabViews.put(position, view);
        return view;
    }

    /**
     * Implemented by a pager adapter to supply the tab views. convertView is the view it returned
     * last time for that tab and state, or null the first time.
     */
    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    /**
     * Called with the position of a tapped tab.
     */
    public interface OnTabClickListener {
        void onClick(int position);
    }
}
