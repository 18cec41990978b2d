/*
 * Shows the home screen: a swipe-to-refresh list of recommended goods under a header that holds a
 * carousel banner and three shortcut entries, plus a search bar. initData requests the carousel
 * and the goods page. Goods results are appended to goodsList, the same list the adapter shows,
 * and a page with no items marks the list as fully loaded. A swipe resets the paging state, clears
 * the list and reloads both requests. Banner clicks look up the tapped carousel item and open
 * goods details or a shop preview according to its target_type. Banner auto-turning follows
 * onResume and onPause.
 */
package com.pelsano.yidingxiao.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.main.MainActivity;
import com.pelsano.yidingxiao.module.goods.activity.CollectionGoodsActivity;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.activity.RecentBuyGoodsActivity;
import com.pelsano.yidingxiao.module.goods.activity.SearchGoodsActivity;
import com.pelsano.yidingxiao.module.goods.model.Goods;
import com.pelsano.yidingxiao.module.goods.model.GoodsListInfo;
import com.pelsano.yidingxiao.module.goods.ui.BannerHolder;
import com.pelsano.yidingxiao.module.goods.ui.BannerHolderCreator;
import com.pelsano.yidingxiao.module.goods.ui.ConvenientBanner;
import com.pelsano.yidingxiao.module.goods.ui.GoodsDetailView;
import com.pelsano.yidingxiao.module.home.adapter.HomeGoodsAdapter;
import com.pelsano.yidingxiao.module.home.model.CarouselsList;
import com.pelsano.yidingxiao.module.home.model.CarouselsModel;
import com.pelsano.yidingxiao.module.myshop.activity.ShopPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private boolean refreshing = false;
    /**
     * Set when a page returns no items. While it is true, loadGoodsPage only shows a toast, until
     * onRefresh clears it.
     */
    private boolean allLoaded = false;// 是否全部加载完毕
    /**
     * Sent as the page number to fetchRecommendations and reset to 1 on refresh.
     */
    private int pageIndex = 1;
    /**
     * Passed to the search screen as its "ZhongMai" extra.
     */
    private String searchType = "1";
    private int currentPosition = 0;

    @BindView(R.id.search_ll)
    LinearLayout searchLl;//选择商品名关键字
    @BindView(R.id.home_swipe_refresh_layout)
    SwipeRefreshLayout homeSwipeRefreshLayout;
    @BindView(R.id.home_recyclerview)
    RecyclerView homeRecyclerview;
    /**
     * The most recently parsed goods page response.
     */
    private GoodsListInfo goodsListInfo;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * banner导航布局
     */
    private ConvenientBanner bannerView;
    /**
     * 头部快捷入口
     */
    private LinearLayout collectionLayout, buyRecentLayout,
            buyAgainLayout;

    private View headerView;
    private HomeGoodsAdapter goodsAdapter;
    private String goodsTargetType = "0";// 0. 商品; 1. 店铺
    private String shopTargetType = "1";// 0. 商品; 1. 店铺
    /**
     * This same list object is given to the adapter's constructor and to setGoods. Pages are
     * appended to it, and a refresh clears it in place.
     */
    private ArrayList<Goods> goodsList = new ArrayList<>();
    /**
     * Null until the carousel request succeeds. Banner clicks index into its items by page
     * position, in the same order collectBannerImages used for the images.
     */
    private CarouselsList carouselsList;
    /**
     * True while a goods request is outstanding. Its value is copied into the swipe layout's
     * refresh indicator.
     */
    private boolean pendingRequest = false;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 必须在放到 initView 前面
        headerView = inflater.inflate(R.layout.fragment_home_head, null);
        bannerView = (ConvenientBanner) headerView.findViewById(R.id.home_banner);
        collectionLayout = (LinearLayout) headerView.findViewById(R.id.collection_goods_ll);
        buyRecentLayout = (LinearLayout) headerView.findViewById(R.id.buy_recent_ll);
        buyAgainLayout = (LinearLayout) headerView.findViewById(R.id.buy_again_ll);

        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView(View view) {
        homeSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_purple, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getActivity());
        homeRecyclerview.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, 0));
        homeRecyclerview.setLayoutManager(layoutManager);
        goodsAdapter = new HomeGoodsAdapter(getActivity(), goodsList);
        // The header is attached before setAdapter, so the list's first row is the banner and the
        // shortcuts.
        goodsAdapter.setHeaderView(headerView);
        homeRecyclerview.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {
        loadCarousels();
        loadGoodsPage();
    }

    @Override
    public void initListener() {
        homeSwipeRefreshLayout.setOnRefreshListener(this);
        // All four views are handled by onClick below, which dispatches on the view id.
        collectionLayout.setOnClickListener(this);
        buyAgainLayout.setOnClickListener(this);
        buyRecentLayout.setOnClickListener(this);
        searchLl.setOnClickListener(this);

        bannerView.setOnItemClickListener(new GoodsDetailView() {
            @Override
            public void onItemClick(int viewpagerPosition) {
                // The banner position indexes carouselsList.items. A target_type of "0" opens
                // goods details with target as "item_id". A type of "1" opens the shop preview
                // with target as its URL. Any other type does nothing.
                CarouselsModel carouselsModel = carouselsList.items.get(viewpagerPosition);
                if (TextUtils.equals(carouselsModel.target_type, goodsTargetType)) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("item_id", carouselsModel.target);
                    startActivity(intent);
                }
                if (TextUtils.equals(carouselsModel.target_type, shopTargetType)) {
                    Intent intent = new Intent(getActivity(), ShopPreviewActivity.class);
                    intent.putExtra("shop_preview_url", carouselsModel.target);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_ll: //搜索
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                intent.putExtra("ZhongMai", searchType);
                startActivity(intent);
                break;
            case R.id.collection_goods_ll: //收藏
                startActivity(new Intent(getActivity(), CollectionGoodsActivity.class));
                break;
            case R.id.buy_recent_ll: //最近购买
                startActivity(new Intent(getActivity(), RecentBuyGoodsActivity.class));
                break;
            // The cast requires this fragment to be hosted by MainActivity, which is asked to
            // switch to page 3.
            case R.id.buy_again_ll: //再次购买
                ((MainActivity) getActivity()).selectPage(3);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The page and the flag are reset before loading. Otherwise a previously set allLoaded
        // would just show the toast and load nothing.
        pageIndex = 1;
        allLoaded = false;
        // Clearing first stops the new first page from being appended after the old items.
        clearGoodsList();
        loadGoodsPage();
        loadCarousels();
    }

    private void clearGoodsList() {
        goodsList.clear();
        goodsAdapter.setGoods(goodsList);
    }

    private void stopRefreshing() {
        pendingRequest = false;
        // The view field can already be nulled by unbind when a late callback arrives, so it is
        // checked here.
        if (homeSwipeRefreshLayout != null) {
            homeSwipeRefreshLayout.setRefreshing(pendingRequest);
        }
    }

    /**
     * 刷新首页商品列表
     */
    private void loadGoodsPage() {
        // Once everything is loaded, the indicator is stopped and no request is sent.
        if (allLoaded) {
            ToastUtils.showToast(R.string.load_all_date);
            stopRefreshing();
            return;
        }
        pendingRequest = true;
        // There is no null check here, so this may run only while the views are bound, as they are
        // in onCreateView and onRefresh.
        homeSwipeRefreshLayout.setRefreshing(pendingRequest);
        ApiRequests.fetchRecommendations(pageIndex, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String response) {
                // The indicator is stopped both here and in onRequestFinished.
                HomeFragment.this.stopRefreshing();
                goodsListInfo = JsonUtils.fromJson3(response, GoodsListInfo.class);
                // A null or empty items list marks the end. For example, a page with 0 items sets
                // allLoaded, and the next load only toasts until a swipe refresh.
                if (goodsListInfo.items != null && goodsListInfo.items.size() > 0) {
                    goodsList.addAll(goodsListInfo.items);
                    goodsAdapter.setGoods(goodsList);
                } else {//没有商品了
                    allLoaded = true;
                }
            }

            @Override
            public void onRequestFinished() {
                HomeFragment.this.stopRefreshing();
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void loadCarousels() {
        ApiRequests.fetchCarousels(new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseString) {
                carouselsList = JsonUtils.fromJson3(responseString, CarouselsList.class);
                // Each refresh replaces the banner pages with one BannerHolder per cover URL and
                // uses the unfocused and focused red dots as the page indicator.
                bannerView.setPages(new BannerHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return newHolder();
                    }

                    public BannerHolder newHolder() {
                        return new BannerHolder();
                    }
                }, HomeFragment.this.collectBannerImages())
                        .setPageIndicator(new int[]{R.drawable.reddot_unfocused, R.drawable.reddot_focused});
            }

            @Override
            public void onRequestFinished() {
            }
        });
    }

    private List collectBannerImages() {
        List<String> bannerImgUrlList = new ArrayList<>();
        // Null or empty items give an empty list. Covers are added in item order, so page i shows
        // the cover of carouselsList.items.get(i).
        if (carouselsList.items != null && carouselsList.items.size() > 0) {
            for (int i = 0; i < carouselsList.items.size(); i++) {
                bannerImgUrlList.add(carouselsList.items.get(i).cover);
            }
        }
        return bannerImgUrlList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning resumes with a 3000 ms interval when the banner has more than one page.
        if (bannerView.canTurn()) {
            bannerView.startTurning(3000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        bannerView.stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset keep a repeated onDestroyView from calling unbind twice,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
