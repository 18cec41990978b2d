/*
 * Shop home screen: a ViewPager with two ShopGoodsFragment tabs under a tab strip, plus buttons
 * for settings, preview, sharing, QR code and a sort popup. The tabs are reached only through two
 * Handlers set from outside with setFirstTabHandler and setSecondTabHandler. A sort choice sends
 * what = 1 with a Boolean obj, and a refresh sends what = 0. initView must fill goodsPageTypes
 * before the adapter is attached, and the popup reads the sortTypes list that initData builds.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.ui.dialog.SortPopupFactory;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.module.myshop.fragment.ShopGoodsFragment;
import com.pelsano.yidingxiao.module.myshop.model.GoodsPageType;
import com.pelsano.yidingxiao.module.myshop.model.SortType;

import java.util.ArrayList;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

public class MyShopActivity extends BaseActivity {

    /**
     * Page types passed to each tab's fragment as its category_id argument: 1 for the on-sale tab
     * and 0 for the sold-out tab.
     */
    private final int onSalePageType = 1;
    private final int soldOutPageType = 0;

    private final int defaultPageType = 0;
    /**
     * Options shown by the sort popup. At most one entry is marked selected, and its list index is
     * what the tabs are told.
     */
    private ArrayList<SortType> sortTypes;
    /**
     * One entry per tab, in tab order. getCount, getPageTitle and the fragment arguments all read
     * it, so it must be filled before the adapter is set.
     */
    private ArrayList<GoodsPageType> goodsPageTypes;
    @BindView(R.id.sort_textview)
    TextView sortTextview;
    @BindView(R.id.sort_imageview)
    ImageView sortImageview;
    @BindView(R.id.sort_relativelayout)
    RelativeLayout sortRelativelayout;
    @BindView(R.id.shop_setting_button)
    LinearLayout shopSettingButton;
    @BindView(R.id.shop_preview_button)
    LinearLayout shopPreviewButton;
    @BindView(R.id.shop_share_button)
    LinearLayout shopShareButton;
    @BindView(R.id.shop_qr_code_button)
    LinearLayout shopQrCodeButton;
    @BindView(R.id.advancedPagerSlidingTabStrip)
    AdvancedPagerSlidingTabStrip advancedPagerSlidingTabStrip;
    @BindView(R.id.sort_button)
    LinearLayout sortButton;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Overlay shown while the sort popup is open.
     */
    @BindView(R.id.dim_view)
    View dimView;

    /**
     * Registers the Handler that receives sort changes and refreshFirstTab messages.
     */
    public void setFirstTabHandler(Handler firstTabHandler) {
        this.firstTabHandler = firstTabHandler;
    }

    /**
     * Registers the Handler that receives sort changes and refreshSecondTab messages.
     */
    public void setSecondTabHandler(Handler secondTabHandler) {
        this.secondTabHandler = secondTabHandler;
    }

    /**
     * Both are sent to without null checks, so they must be set before a sort is picked or a
     * refresh method is called.
     */
    private Handler firstTabHandler;
    private Handler secondTabHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        setTitleBackVisible(true);
        setTitleResId(R.string.my_shop);
    }

    @Override
    public void initView() {
        // Must come before setAdapter, because the adapter's count and titles read goodsPageTypes.
        initGoodsPageTypes();
        viewpager.setAdapter(new GoodsPagerAdapter(getSupportFragmentManager()));
        // The tab strip takes its tab titles from the adapter's getPageTitle.
        advancedPagerSlidingTabStrip.setViewPager(viewpager);
    }

    @Override
    public void initData() {
        initSortTypes();
    }

    private void initSortTypes() {
        sortTypes = new ArrayList<>();
        // Index 0 is sjygdd and index 1 is xlygdd. notifySortChanged turns index 0 into obj true
        // and any other index into false, so reordering these entries changes what the tabs
        // receive.
        sortTypes.add(new SortType("sjygdd", getString(R.string.shoujia_you_gao_dao_di), false));
        sortTypes.add(new SortType("xlygdd", getString(R.string.xiaoliang_you_gao_dao_di), false));
    }

    private void initGoodsPageTypes() {
        goodsPageTypes = new ArrayList<>();
        // Insertion order sets tab order: tab 0 gets category_id 1 and tab 1 gets category_id 0.
        goodsPageTypes.add(new GoodsPageType(getString(R.string.onsale), onSalePageType));
        goodsPageTypes.add(new GoodsPageType(getString(R.string.sold_out), soldOutPageType));
    }

    @Override
    public void initListener() {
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


    @OnClick({R.id.shop_setting_button, R.id.shop_preview_button, R.id.shop_share_button, R.id.shop_qr_code_button, R.id.sort_button, R.id.dim_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_setting_button:
                startActivity(new Intent(this, ShopSettingActivity.class));
                break;
            case R.id.shop_preview_button:
                Intent shopPreviewIntent = new Intent(this, ShopPreviewActivity.class);
                // The built shop URL is passed under the key shop_preview_url.
                shopPreviewIntent.putExtra("shop_preview_url", buildShopUrl());
                startActivity(shopPreviewIntent);
                break;
            case R.id.shop_share_button:
                ShareDialog shareDialog = new ShareDialog(this);
                // buildShopUrl is called for both the second and fifth arguments, each time
                // formatted from the current cached shop_id. Title and logo also come from the
                // cached shop info.
                shareDialog.setDataSource(new ShareViewDataSource(BaseApplication.getInstance().getShopInfo().shop_name, buildShopUrl(), "店铺介绍 啊啊啊", getShopLogoUrl(), buildShopUrl(), ShareDialog.DEFAULT_SHARE_TYPE));
                // The share result is received but nothing is done with it.
                shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareResult(int result) {

                    }
                });
                shareDialog.show();
                break;
            case R.id.shop_qr_code_button:
                startActivity(new Intent(this, ShopQRCodeActivity.class));
                break;
            case R.id.sort_button:
                // The overlay, the highlighted label and the up arrow set below mark the popup as
                // open. The dismiss listener undoes all three.
                dimView.setVisibility(View.VISIBLE);
                sortTextview.setTextColor(ContextCompat.getColor(this, R.color.sort_selected_color));
                // On a pick, selectSortType updates the flags and messages both tabs, then the
                // label shows that entry's sortType field.
                PopupWindow sortPopupWindow = SortPopupFactory.createSortPopup(this, sortTypes, new OnSortSelectListener() {
                    @Override
                    public void onSortSelected(int position) {
                        selectSortType(position);
                        sortTextview.setText(sortTypes.get(position).sortType);
                    }
                });
                sortImageview.setBackgroundResource(R.mipmap.arrow_up);
                sortPopupWindow.showAsDropDown(sortRelativelayout);
                dimView.setVisibility(View.VISIBLE);
                // PopupWindow calls onDismiss however it closes, so the overlay, arrow and label
                // colour are always restored.
                sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dimView.setVisibility(View.GONE);
                        sortImageview.setBackgroundResource(R.mipmap.arrow_down);
                        sortTextview.setTextColor(ContextCompat.getColor(MyShopActivity.this, R.color.text_color5));
                    }
                });
                break;
            case R.id.dim_view:
                // Hides only the overlay; the popup is not dismissed here.
                dimView.setVisibility(View.GONE);
                break;
        }
    }

    private String buildShopUrl() {
        // ApiClient.shopUrl is used as a format string whose placeholder is filled with the cached
        // shop_id. A new string is built on each call.
        return String.format(ApiClient.shopUrl, BaseApplication.getInstance().getShopInfo().shop_id);
    }

    private String getShopLogoUrl() {
        // The stored logo path goes through BitmapUtils' template before it is used as the share
        // image.
        return BitmapUtils.formatWithTemplate(BaseApplication.getInstance().getShopInfo().shop_logo);
    }

    /**
     * Radio-style selection marks only the entry at position, for example position 1 of two leaves
     * [false, true]. A position outside 0..size-1 clears every entry but still notifies the tabs,
     * with obj false.
     */
    private void selectSortType(int position) {
        int size = sortTypes.size();
        for (int i = 0; i < size; i++) {
            SortType sortType = sortTypes.get(i);
            if (i == position) {
                sortType.selected = true;
            } else {
                sortType.selected = false;
            }
        }
        notifySortChanged(position);
    }

    /**
     * Tells both goods tabs the new sort order (what = 1, obj = whether the first sort type is chosen).
     */
    private void notifySortChanged(int position) {
        // Two Message objects are needed because a single Message cannot be sent to two Handlers.
        Message mMessage1=new Message();
        Message mMessage2=new Message();
        if (position == 0) {
            mMessage1.what=1;
            mMessage2.what=1;
            mMessage1.obj=true;
            mMessage2.obj=true;
        } else {
            mMessage1.what=1;
            mMessage2.what=1;
            mMessage1.obj=false;
            mMessage2.obj=false;
        }
        // Both tabs receive the same order, for example position 0 gives true to each.
        firstTabHandler.sendMessage(mMessage1);
        secondTabHandler.sendMessage(mMessage2);
    }

    public void refreshFirstTab() {
        // what = 0 asks only the first tab to refresh, and this Message carries no obj.
        Message mMessage1=new Message();
        mMessage1.what=0;
        firstTabHandler.sendMessage(mMessage1);
    }

    public void refreshSecondTab() {
        // Same refresh request as refreshFirstTab, sent only to the second tab's Handler.
        Message mMessage2=new Message();
        mMessage2.what=0;
        secondTabHandler.sendMessage(mMessage2);
    }

    /**
     * FragmentStatePagerAdapter can destroy off-screen fragments and later call getItem again.
     * Each call therefore builds a fresh fragment whose arguments come from goodsPageTypes.
     */
    class GoodsPagerAdapter extends FragmentStatePagerAdapter {

        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public ShopGoodsFragment createFragment(int position) {
            Fragment fragment = new ShopGoodsFragment();
            Bundle bundle = new Bundle();
            // The fragment gets its tab's page type as category_id, for example position 0 gives 1
            // and position 1 gives 0.
            bundle.putInt("category_id", goodsPageTypes.get(position).pageType);
            fragment.setArguments(bundle);
            // The cast cannot fail, since the object was created as a ShopGoodsFragment two lines
            // above.
            return (ShopGoodsFragment) fragment;
        }

        @Override
        public int getCount() {
            return goodsPageTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsPageTypes.get(position).pageName;
        }

    }

    /**
     * Passed to SortPopupFactory. The activity's implementation treats position as an index into
     * sortTypes.
     */
    public interface OnSortSelectListener {
        void onSortSelected(int position);
    }

}
