// Stand-in for the AdvancedPagerSlidingTabStrip library, written from the app's calls.
package com.lhh.apst.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of a ViewPager, with a line under the current tab.
 * Tapping a tab opens its page, and the strip follows the pager as it scrolls.
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFE0701A;
    private static final int UNSELECTED_COLOR = 0xFF666666;
    private static final int TEXT_SIZE_SP = 15;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final PageListener pageListener = new PageListener();
    /**
     * Height of the line under the current tab in pixels; 0 draws no line.
     */
    protected int indicatorHeight;
    private int tabPaddingLeftRight;
    protected ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The selected page, whose tab is highlighted.
     */
    protected int selectedPosition;
    /**
     * Where the line is while the pager scrolls: the page on the left and how far the next one has come in.
     */
    private int scrollPosition;
    private float scrollOffset;

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPaddingLeftRight = dp(12);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Builds one tab per page of the pager's current adapter and follows the pager from now on.
     * Call it again after giving the pager a new adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        selectedPosition = scrollPosition = pager.getCurrentItem();
        scrollOffset = 0;

        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            LinearLayout.LayoutParams params;
            if (adapter instanceof LayoutProvider) {
                LayoutProvider provider = (LayoutProvider) adapter;
                float weight = provider.getPageWeight(i);
                params = new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, weight);
                Margins margins = provider.getPageMargins(i);
                if (margins != null) {
                    params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
                }
            } else {
                // Without a provider the tabs share the width equally.
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            tabsContainer.addView(tab, params);
            setTabContent(position, createTabContent(position));
        }
        updateTabStyles();
        invalidate();
    }

    /**
     * Left and right padding of every tab, in pixels.
     */
    public void setTabPaddingLeftRight(int paddingLeftRight) {
        tabPaddingLeftRight = paddingLeftRight;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(paddingLeftRight, tab.getPaddingTop(), paddingLeftRight, tab.getPaddingBottom());
        }
    }

    /**
     * Gets every page event of the bound pager after the strip has handled it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * The view shown inside a tab: here a text view holding the page title.
     */
    protected View createTabContent(int position) {
        TextView title = new TextView(getContext());
        title.setText(pager.getAdapter().getPageTitle(position));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        title.setSingleLine();
        return title;
    }

    /**
     * Puts the view into the tab, placed by the provider's rules, or centred when there are none.
     */
    protected void setTabContent(int position, View content) {
        RelativeLayout tab = (RelativeLayout) tabsContainer.getChildAt(position);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] rules = pager.getAdapter() instanceof LayoutProvider
                ? ((LayoutProvider) pager.getAdapter()).getPageRule(position) : null;
        if (rules == null || rules.length == 0) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            for (int rule : rules) {
                params.addRule(rule);
            }
        }
        tab.removeAllViews();
        tab.addView(content, params);
    }

    /**
     * The content view of a tab.
     */
    protected View getTabContent(int position) {
        return ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    protected int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * Shows the selected tab's title in the highlight color and the others in grey.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < getTabCount(); i++) {
            ((TextView) getTabContent(i)).setTextColor(i == selectedPosition ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    /**
     * Opens the tapped tab's page.
     */
    protected void onTabClick(int position) {
        pager.setCurrentItem(position);
    }

    /**
     * Scrolls the strip so the tab is centred, as far as the row allows.
     */
    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorHeight <= 0 || getTabCount() == 0) {
            return;
        }
        // The line slides from the current tab towards the next one as the pager scrolls.
        View tab = tabsContainer.getChildAt(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (scrollOffset > 0 && scrollPosition + 1 < getTabCount()) {
            View next = tabsContainer.getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Moves the line and the highlight with the pager, then passes each event on.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            scrollToTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Implemented by a pager adapter to lay out its tabs.
     */
    public interface LayoutProvider {
        /**
         * Share of the strip's width for the tab; 0 makes the tab as wide as its content.
         */
        float getPageWeight(int position);

        /**
         * RelativeLayout rules placing the content inside the tab; none centres it.
         */
        int[] getPageRule(int position);

        Margins getPageMargins(int position);
    }
}
