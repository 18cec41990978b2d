/*
 * First-run guide. It pages through three images in a ViewPager with a circle indicator. On the
 * last page the indicator is hidden and a button is shown; pressing it records that the guide was
 * seen and opens login. The "is_first" flag in PrefsStore defaults to true, so a fresh install
 * shows the guide. Once the flag is false, onCreate goes straight to LoginActivity and finishes
 * this activity. initData connects the adapter and indicator, and initListener attaches the page
 * listener.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.ui.CircleIndicator;
import com.pelsano.yidingxiao.common.util.PrefsStore;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_viewpager)
    ViewPager guideViewPager;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.guide_button)
    Button guideButton;


    /**
     * The page count is the length of this array, so adding an image adds a page and moves the
     * button to the new last page.
     */
    private int[] guideImages = new int[]{
            R.mipmap.image_guide1,
            R.mipmap.image_guide2,
            R.mipmap.image_guide3
    };

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Each page is a new ImageView stretched with FIT_XY and added to the container. The view
        // itself is returned as the page key, which isViewFromObject compares by identity.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.displayResource(guideImages[position], view);
            container.addView(view);
            return view;
        }

        // object is the same ImageView returned by instantiateItem, so removing it undoes the
        // addView.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // With three images, only position 2 shows the button. ViewPager calls this only when the
        // page changes, so page 0 keeps whatever visibility the layout sets.
        @Override
        public void onPageSelected(int position) {
            // 最后一页显示按钮，隐藏指示器
            if (position == pagerAdapter.getCount() - 1) {
                guideButton.setVisibility(View.VISIBLE);
                circleIndicator.setVisibility(View.GONE);
            } else {
                guideButton.setVisibility(View.GONE);
                circleIndicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setTitleLayoutVisible(false);
        // Later launches skip the guide entirely and go straight to login.
        if (!isFirstLaunch()) {
            goToLogin();
        }
    }

    private boolean isFirstLaunch() {
        return PrefsStore.getInstance().getBoolean("is_first", true);
    }


    public void guidebtnclick(View view){
        // Clearing the flag before leaving makes the next launch take the branch in onCreate that
        // goes directly to login.
        PrefsStore.getInstance().putBoolean("is_first", Boolean.valueOf(false));
        goToLogin();
    }

    /**
     * Finishing keeps the guide out of the back stack, so pressing back on the login screen does
     * not reopen it.
     */
    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        guideViewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(guideViewPager);
    }

    @Override
    public void initListener() {
        // This setter holds a single listener, so it replaces any listener set earlier through the
        // same method.
        guideViewPager.setOnPageChangeListener(pageChangeListener);
    }
}
