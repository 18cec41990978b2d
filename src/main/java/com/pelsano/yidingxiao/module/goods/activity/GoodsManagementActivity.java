/*
 * Lists a shop's goods in a paged, pull-to-refresh list filtered by shelf status, and lets the
 * user move checked goods to the other status, open a good's details or share it. Loading goes
 * through loadGoods, which fetches page pageNum for sortStatus and appends the result to goodsList
 * and to the per-row checked flags. Pull-to-refresh, the status toggle and a finished status
 * change all clear the list and restart at page 1; scrolling to the bottom asks for the next page.
 * A generation counter lets only the newest request's reply count, and allLoaded stops paging once
 * a page comes back empty.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.goods.adapter.GoodsManagementAdapter;
import com.pelsano.yidingxiao.module.goods.model.Goods;
import com.pelsano.yidingxiao.module.goods.model.ShopGoodsList;
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

/**
 * @ClassName GoodsManagementActivity
 * @Description 商品管理
 */
public class GoodsManagementActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GoodsManagementAdapter.OnItemClickListener, GoodsManagementAdapter.OnShareClickListener {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.tv_status)
    TextView tvStatus;//上下架 状态
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.goods_management_rec)
    RecyclerView goodsManagementRec;
    @BindView(R.id.goods_swipe_refresh_layout)
    SwipeRefreshLayout goodsSwipeRefreshLayout;
    @BindView(R.id.tv_confrim)
    TextView tvConfirm;//上下架
    private GoodsManagementAdapter goodsAdapter;
    private LinearLayoutManager layoutManager;//商品列表布局
    /**
     * One-based index of the page to request next; reset to 1 whenever the list is rebuilt.
     */
    private int pageNum = 1;
    /**
     * True while a request is in flight. Besides driving the spinner, it stops the bottom-of-list
     * trigger from asking for another page.
     */
    private boolean refreshing = false;// 刷新状态
    /**
     * Incremented by every loadGoods call that sends a request. Each callback compares its
     * captured value with this one and ignores itself once a newer request has started.
     */
    private int loadGeneration = 0;
    /**
     * Set when a page comes back empty. While it is true, loadGoods only shows a toast, until a
     * reset clears it.
     */
    private boolean allLoaded = false;// 加载全部
    private List<Goods> goodsList = new ArrayList<>();//商品列表
    private List<Goods> selectedGoods = new ArrayList<>();//选中的商品数组
    private String shopId;//店铺id
    /**
     * Shelf status being listed. The toasts show "0" as off the shelf and "1" as on it; the list
     * starts at "1".
     */
    private String sortStatus = "1";//上下架
    private String selectedIds = "";//选中商品的ID（逗号分割）
    /**
     * Fresh false flags for the most recently loaded page only, rebuilt on each successful page.
     */
    private List<Boolean> checkedList = new ArrayList<>();//记录选中状态
    private List<Boolean> checkedStates = new ArrayList<>();  //展示用的选中状态
    /**
     * Share buttons are shown only while the on-shelf list ("1") is displayed; this flag is
     * toggled together with sortStatus.
     */
    private boolean showShare = true;//分享

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_management);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleBackVisible(false);
        setTitleLayoutVisible(false);
        layoutManager = new LinearLayoutManager(this);
        goodsManagementRec.setLayoutManager(layoutManager);
        goodsSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        goodsAdapter = new GoodsManagementAdapter();
        goodsManagementRec.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {
        // Without shop info no request is made and the list stays empty.
        ShopInfo shopInfo = BaseApplication.getInstance().getShopInfo();
        if (shopInfo != null) {
            shopId = shopInfo.shop_id;
            loadGoods();
        }
    }

    @Override
    public void initListener() {
        goodsManagementRec.setOnScrollListener(new LoadMoreListener());
        goodsSwipeRefreshLayout.setOnRefreshListener(this);
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setOnShareClickListener(this);
    }

    @OnClick({R.id.fl_back, R.id.search_rl, R.id.ll_sort, R.id.tv_confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.search_rl:
                startActivity(new Intent(this, SearchGoodsActivity.class));
                break;
            // Toggling switches between the two statuses and reloads from page 1. The old rows are
            // cleared first so goods of both statuses never mix.
            case R.id.ll_sort:
                clearGoods();
                allLoaded = false;
                pageNum = 1;
                if (sortStatus.equals("0")) {
                    showShare = true;
                    sortStatus = "1";
                    loadGoods();
                } else {
                    showShare = false;
                    sortStatus = "0";
                    loadGoods();
                }
                break;
            case R.id.tv_confrim:
                changeSelectedGoodsStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 上下架
     */
    private void changeSelectedGoodsStatus() {
        selectedGoods.clear();
        selectedIds = "";
        // Flag i of the adapter's checked list is taken to be goodsList item i, so both lists must
        // stay the same length and order. A longer flag list would throw IndexOutOfBoundsException
        // here.
        List<Boolean> checkLists = goodsAdapter.getCheckedList();
        for (int i = 0; i < checkLists.size(); i++) {
            if (checkLists.get(i).booleanValue()) {
                Goods goods = goodsList.get(i);
                selectedGoods.add(goods);
            }
        }
        // The target is always the opposite of the listed status: listing "0" moves goods to "1",
        // and the other way round.
        String targetStatus;
        if (sortStatus.equals("0")) {
            targetStatus = "1";
        } else {
            targetStatus = "0";
        }
        // Builds a comma-separated id string. One selected good gives just its id; ids 12, 34 and
        // 56 give "12,34,56". With nothing checked the string stays empty and the request is still
        // sent.
        if (selectedGoods.size() == 1) {
            selectedIds = selectedGoods.get(0).item_id;
        }
        if (selectedGoods.size() > 1) {
            for (int i = 0; i < selectedGoods.size(); i++) {
                selectedIds += selectedGoods.get(i).item_id;
                if (i != (selectedGoods.size() - 1)) {
                    selectedIds += ",";
                }
            }
        }
        changeShelfStatus(targetStatus);
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        // Returns silently when no shop id is known, leaving the spinner as it was.
        if (shopId == null || shopId.equals("")) {
            return;
        }
        // Once the end has been reached, a further call only shows the toast and stops the
        // spinner; pageNum is not rolled back.
        if (allLoaded) {
            ToastUtils.showToast(R.string.load_all_date);
            stopRefreshing();
            return;
        }
        refreshing = true;
        goodsSwipeRefreshLayout.setRefreshing(refreshing);
        // Example: toggling the status while page 1 is loading makes this 2, so the reply to
        // request 1 sees a mismatch and is discarded.
        final int generation = ++loadGeneration;
        ApiRequests.fetchShopItems("", "", pageNum, sortStatus, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int i, Header[] headers, String result) {
                if (generation != loadGeneration) {
                    return;
                }
                stopRefreshing();
                LogUtils.logWithTag("GoodsLog", "店铺商品列表\n" + result);
                ShopGoodsList shopGoodsList = new Gson().fromJson(result, ShopGoodsList.class);
                List<Goods> shopGoodsLists = shopGoodsList.items;
                // A missing or empty items list marks the end; rows already shown are kept.
                if (shopGoodsLists == null || shopGoodsLists.size() <= 0) {
                    allLoaded = true;
                } else {
                    checkedList.clear();
                    for (int i1 = 0; i1 < shopGoodsLists.size(); i1++) {
                        checkedList.add(false);
                    }
                    // Appends to the running list instead of replacing it, so pages accumulate:
                    // with 10 rows shown and a page of 10, goodsList holds 20.
                    goodsList.addAll(shopGoodsLists);
                    // 第一次展示用
                    if (goodsAdapter.getCheckedList() == null)
                    {
                        // When the adapter has no flag list yet, checkedStates starts as a copy of
                        // this page's false flags.
                        checkedStates = new ArrayList<>();
                        checkedStates.addAll(checkedList);
                    }else {
                        // On later pages this page's false flags are appended to the list the
                        // adapter returns, keeping one flag per row.
                        goodsAdapter.getCheckedList().addAll(checkedList);
                    }
                    goodsAdapter.setShowShare(showShare);
                    /**
                     * 同时更改该集合对应的状态
                     */
                    goodsAdapter.setData(goodsList,checkedStates);
                }

                // Runs on every current reply, including an empty one, so the header labels always
                // match sortStatus.
                updateStatusText();
            }

            @Override
            public void onRequestFinished() {
                // Only the newest request may stop the spinner; a stale request finishing must not
                // hide the spinner of the request that replaced it.
                if (generation == loadGeneration) {
                    stopRefreshing();
                }
            }
        });
    }

    /**
     * 上下架
     */
    private void changeShelfStatus(final String status) {
        // selectedIds is read as changeSelectedGoodsStatus just built it, and status is the target
        // status.
        ApiRequests.updateItemMarketable(shopId, status, selectedIds, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int i, Header[] headers, String result) {
                LogUtils.logWithTag("GoodsLog", "上下架\n" + result);
                // The list refreshes on any successful response and then lists the status sent.
                // The toast appears only when the body is exactly "true".
                sortStatus = status;
                GoodsManagementActivity.this.onRefresh();
                if (result.equals("true")) {
                    if (status.equals("0")) {
                        ToastUtils.showToast("商品已下架");
                    } else {
                        ToastUtils.showToast("商品已上架");
                    }
                }
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * 上下架 状态
     */
    private void updateStatusText() {
        // With "0" listed, the header reads off-shelf and the button offers to put goods on sale;
        // otherwise the reverse.
        if (sortStatus.equals("0")) {
            tvStatus.setText("下架");
            tvConfirm.setText("上架");
        } else {
            tvStatus.setText("上架");
            tvConfirm.setText("下架");
        }
    }

    /**
     * 清空商品列表、初始化checkList
     */
    private void clearGoods() {
        // Clears the data and both flag lists, then redraws; callers reset pageNum and allLoaded
        // themselves.
        goodsList.clear();
        // 清空选中
        checkedList.clear();
        checkedStates.clear();
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新停止
     */
    private void stopRefreshing() {
        refreshing = false;
        goodsSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onItemClick(Goods entity) {
        // The details screen receives the id under the extra key "item_id".
        String item_id = entity.item_id;
        Intent goodsDetail = new Intent(this, GoodsDetailsActivity.class);
        goodsDetail.putExtra("item_id", item_id);
        startActivity(goodsDetail);
    }

    @Override
    public void onShareClick(Goods entitys) {
        ShareDialog shareDialog = new ShareDialog(this);
        // The share link is ApiClient.shopInfoUrl formatted with the item id and the current shop
        // id, used both as link and as target URL. Unlike initData, this assumes shop info is
        // present.
        ShareViewDataSource viewDataSource = new ShareViewDataSource(entitys.title, String.format(ApiClient.shopInfoUrl, entitys.item_id, BaseApplication.getInstance().getShopInfo().shop_id), entitys.title, BitmapUtils.formatWithTemplate(entitys.image_thumb), String.format(ApiClient.shopInfoUrl, entitys.item_id, BaseApplication.getInstance().getShopInfo().shop_id), ShareDialog.DEFAULT_SHARE_TYPE);
        shareDialog.setDataSource(viewDataSource);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareResult(int i) {

            }
        });
        shareDialog.show();
    }

    @Override
    public void onRefresh() {
        // Full reset: page 1, end flag cleared, rows cleared, then a load. A successful status
        // change also goes through here.
        pageNum = 1;
        allLoaded = false;
        clearGoods();
        loadGoods();
    }

    /**
     * 实现滑动到底部的监听
     */
    private class LoadMoreListener extends RecyclerView.OnScrollListener {
        /**
         * Index of the last visible row, updated on every scroll and read when scrolling stops.
         */
        private int lastVisiblePosition;// 当前可以看见的item

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 当前可以看见的item
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Pull-to-refresh is enabled only while the first row is visible, so a downward drag
            // in mid-list scrolls instead of refreshing.
            goodsSwipeRefreshLayout.setEnabled(layoutManager.findFirstVisibleItemPosition() == 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            int top = ViewUtils.getFirstChildTop(recyclerView);
            // 配合可以看见的index，判断是否滑动到底部新加载数据
            if (!refreshing && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == goodsAdapter.getItemCount() && top < 0) {

                // pageNum advances before loadGoods even after the end has been reached; loadGoods
                // then only shows the toast.
                pageNum++;
                loadGoods();
            }
        }
    }

}
