/*
 * Image banner built on a ViewPager. setPages installs an adapter that makes one holder per URL
 * through the creator, and rebuilds a row of dots once indicator ids are set. Selecting a page
 * repaints the dots. startTurning posts turnTask, which advances one page and reposts itself while
 * turning stays true; touches pause and restart that schedule. Page taps go to the GoodsDetailView
 * listener with the page position.
 */
package com.pelsano.yidingxiao.module.goods.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager of image pages with a row of indicator dots, turning pages by itself
 * while started.
 */
public class ConvenientBanner extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Set together with pages by setPages and used by the pager adapter for every page it builds.
     */
    private BannerHolderCreator<? extends BannerHolder> holderCreator;
    private List<String> pages = new ArrayList<>();
    /**
     * Null until setPageIndicator; while it is null, no dots are built or painted.
     */
    private int[] pageIndicatorIds;
    private GoodsDetailView onItemClickListener;
    /**
     * Delay in ms between turns, also used to restart the wait after a touch.
     */
    private long autoTurningTime;
    /**
     * Cleared by stopTurning; turnTask checks it before turning or reposting itself.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                // With zero or one page there is nothing to turn to, so it only reschedules
                // itself.
                if (pages.size() > 1) {
                    // After the last page it jumps back to the first without scrolling through all.
                    int next = (viewPager.getCurrentItem() + 1) % pages.size();
                    viewPager.setCurrentItem(next, next != 0);
                }
                // Reposting from inside the task keeps exactly one turn pending per cycle.
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager fills the banner, and the dot row is added after it so it draws on top, at the
        // bottom edge.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        // 10 density-independent pixels converted for this screen.
        indicatorParams.bottomMargin = dp(10);
        addView(indicatorLayout, indicatorParams);
        // The dots follow swipes and automatic turns alike, since both change the selected page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Replaces the pages: one holder from the creator per image URL.
     */
    public ConvenientBanner setPages(BannerHolderCreator<? extends BannerHolder> holderCreator, List<String> pages) {
        this.holderCreator = holderCreator;
        this.pages = pages;
        // A new adapter each time, so every page view is built again from the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        // The dots are rebuilt for the new page count.
        buildIndicator();
        return this;
    }

    /**
     * Shows one dot per page: ids[0] for the other pages, ids[1] for the current one.
     */
    public void setPageIndicator(int[] pageIndicatorIds) {
        this.pageIndicatorIds = pageIndicatorIds;
        // May be called before or after setPages; either call rebuilds the dots.
        buildIndicator();
    }

    public void setOnItemClickListener(GoodsDetailView onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Turns to the next page every autoTurningTime ms until stopTurning.
     */
    public void startTurning(long autoTurningTime) {
        // Stopping first drops any pending task, so repeated calls never leave two turn loops
        // running.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * Whether there is more than one page to turn between.
     */
    public boolean canTurn() {
        return pages.size() > 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-turning pauses while a finger is down and restarts its full interval after.
        if (turning) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Removes the pending turn so the page does not change under the finger.
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                // Restarts with the full delay: with 3000 ms, lifting 2500 ms into a wait still
                // gives 3000 ms more.
                postDelayed(turnTask, autoTurningTime);
            }
        }
        // The event always reaches the pager, so swiping works while turning.
        return super.dispatchTouchEvent(ev);
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (pageIndicatorIds == null) {
            return;
        }
        // One dot per page; the dots get their images in updateIndicator.
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            indicatorLayout.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (pageIndicatorIds == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(pageIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        // Adds 0.5 before truncating to round: at density 2.75, dp(10) is (int)(27.5 + 0.5) = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder and view for each page the pager creates.
            BannerHolder holder = holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.updateUI(pages.get(position));
            // position is captured as final, so each page reports the position it was built for.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key object, matching isViewFromObject.
            container.removeView((View) object);
        }
    }
}
