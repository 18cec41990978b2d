/*
 * Shows the user's favourite goods as a paged list that grows as the user scrolls to the bottom
 * and starts over on pull-to-refresh. initView must build collectionAdapter before initData calls
 * loadFavorites, because the reply handler writes into it. onRelease then attaches the scroll,
 * refresh and item-click listeners. Each page reply is appended to favoriteInfos, and the whole
 * list is handed to collectionAdapter again. The refreshing flag blocks scroll paging while a load
 * runs, loadGeneration makes only the latest request's reply count, and a deleted row is removed
 * locally only after the server answers.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.goods.adapter.CollectionAdapter;
import com.pelsano.yidingxiao.module.order.model.FavoriteInfo;
import com.pelsano.yidingxiao.module.order.model.FavoriteInfoList;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 我的收藏
 */
public class CollectionGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CollectionAdapter.ItemClickListener {

    @BindView(R.id.collection_recyclerview)
    LuRecyclerView collectionRecyclerview;
    @BindView(R.id.collection_swipe_refresh_layout)
    SwipeRefreshLayout collectionSwipeRefreshLayout;

    private RecyclerView.LayoutManager layoutManager;
    private CollectionAdapter collectionAdapter;
    /**
     * Last visible row, written in onScrolled and read in onScrollStateChanged to tell whether the
     * end of the list has been reached.
     */
    private int lastVisiblePosition;
    /**
     * Holds every page loaded since the last refresh; this same list object is passed to
     * setFavorites after each change.
     */
    private ArrayList<FavoriteInfo> favoriteInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_goods);
    }

    @Override
    public void initView() {
        collectionSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(this);
        collectionRecyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));
        collectionRecyclerview.setLayoutManager(layoutManager);
        collectionAdapter = new CollectionAdapter(this);
        // Delete taps in a row go to cancelCollection, which asks the server first and changes the
        // list only after it replies.
        collectionAdapter.setDeleteListener(new CollectionAdapter.DeleteListener() {
            @Override
            public void onDelete(FavoriteInfo favoriteInfo, final int position) {
                cancelCollection(favoriteInfo, position);
            }
        });

        // The recycler view gets the wrapper LuRecyclerViewAdapter. Data, clicks and deletes still go through
        // collectionAdapter.
        LuRecyclerViewAdapter wrapperAdapter = new LuRecyclerViewAdapter(collectionAdapter);
        collectionRecyclerview.setAdapter(wrapperAdapter);

        //修复闪烁问题
        ((SimpleItemAnimator) collectionRecyclerview.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        setTitleBackVisible(true);
        setTitleLayoutVisible(true);
        setTitleText("我的收藏");
        loadFavorites();
    }

    @Override
    public void onRelease() {
        // Until this runs, scrolling neither loads more pages nor turns pull-to-refresh on and
        // off.
        collectionRecyclerview.setOnScrollListener(new LoadMoreScrollListener());
        collectionSwipeRefreshLayout.setOnRefreshListener(this);
        collectionAdapter.setItemClickListener(this);
    }

    @Override
    public void onItemClick(FavoriteInfo info, int position) {
        // Opens the details screen for the tapped favourite, passing its item_id under the
        // "item_id" extra.
        String itemId = info.item_id;
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("item_id", itemId);
        startActivity(intent);
    }

    /**
     * refreshing is true while a page request is in flight and blocks scroll paging; noMoreData is
     * set once a page comes back empty; pageIndex is the 1-based page sent to the server;
     * loadGeneration counts loads so that stale replies can be told apart.
     */
    private boolean refreshing = false;
    private boolean noMoreData = false;
    private int pageIndex = 1;
    private int loadGeneration = 0;

    /**
     * Requests page pageIndex unless an empty page has already been seen, in which case it only
     * shows the all-loaded toast and stops the spinner.
     */
    private void loadFavorites() {
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            hideRefreshing();
        } else {
            refreshing = true;
            collectionSwipeRefreshLayout.setRefreshing(refreshing);
            // Each load captures a new generation number. Example: page 2 is requested as
            // generation 3, then the user pulls to refresh and generation 4 starts; when
            // generation 3's reply arrives, 3 != 4, so it is dropped and old page-2 rows are not
            // appended to the fresh list.
            final int generation = ++loadGeneration;
            ApiRequests.manageFavorites(0, pageIndex + "", new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, final String jsonData) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    hideRefreshing();
                    LogUtils.logWithTag("Roan", "我的收藏列表：\n" + jsonData);
                    FavoriteInfoList result = JsonUtils.fromJson3(jsonData, FavoriteInfoList.class);
                    // An empty or missing items list marks the end; later loads stop in the
                    // noMoreData branch until onRefresh clears it.
                    if (result.items != null && result.items.size() > 0) {
                        favoriteInfos.addAll(result.items);
                        collectionAdapter.setFavorites(favoriteInfos);
                    } else {
                        noMoreData = true;
                    }
                }

                @Override
                public void onRequestFinished() {
                    // Only the current load may stop the spinner, so a late finish from an older
                    // request cannot clear refreshing while a newer one is still running.
                    if (generation == loadGeneration) {
                        hideRefreshing();
                    }
                }
            });
        }
    }

    /**
     * 取消商品收藏
     */
    private void cancelCollection(final FavoriteInfo favoriteInfo, final int position) {
        String itemId = favoriteInfo.item_id;
        // Without an item_id no request is sent and nothing changes.
        if (itemId != null) {
            // Uses the same call as loading, with 2 and the item id where loading passes 0 and a
            // page number.
            ApiRequests.manageFavorites(2, itemId, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, final String jsonData) {
                    LogUtils.logWithTag("Roan", "取消商品收藏===>" + jsonData);
                    // The row is removed only when the reply body is exactly the text "null"; any
                    // other reply leaves the list as it is and shows no toast.
                    // ArrayList.remove(Object) drops the first element equal to favoriteInfo.
                    if (jsonData.equals("null")) {
                        // The row is looked up by item on reply, not by the position captured
                        // when delete was tapped.
                        favoriteInfos.remove(favoriteInfo);
                        collectionAdapter.setFavorites(favoriteInfos);
                        ToastUtils.showToast(R.string.delete_success);
                    }
                }

                @Override
                public void onRequestFinished() {
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and clears the end flag and the list before loading, so the
        // reply replaces the rows instead of being appended. The new load also raises
        // loadGeneration, which discards any page reply still pending.
        pageIndex = 1;
        noMoreData = false;
        clearFavorites();
        loadFavorites();
    }

    private void clearFavorites() {
        favoriteInfos.clear();
        collectionAdapter.setFavorites(favoriteInfos);
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on every scroll so that onScrollStateChanged can check it once scrolling
            // stops.
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            //仅当RecyclerView在最顶部的时候才允许SwipeRefreshLayout拦截事件
            boolean enable = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
            collectionSwipeRefreshLayout.setEnabled(enable);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);
            // Paging fires only when no load is running, scrolling has stopped, the last visible
            // row is the adapter's last item, and firstChildTop is negative.
            if (!refreshing && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == collectionAdapter.getItemCount() && firstChildTop < 0) {
                //增加条目
                pageIndex++;
                // pageIndex is raised before the request; for example, after pages 1 and 2 have
                // loaded, this asks for page 3.
                loadFavorites();
            }
        }
    }

    /**
     * Keeps the flag and the spinner in step; clearing refreshing lets scroll paging fire again.
     */
    private void hideRefreshing() {
        refreshing = false;
        collectionSwipeRefreshLayout.setRefreshing(refreshing);
    }
}
