/*
 * Shows a paged, pull-to-refresh list of marketing activities for one ActivityCategory passed in
 * the launching intent. initData reads the category and calls loadData, which requests one page by
 * category id and page number and appends the parsed items to the shared items list that the
 * adapter displays. Scrolling to rest on the last item bumps page and loads again, while pulling
 * to refresh resets page to 1, clears the list and reloads. An empty page marks the category fully
 * loaded, after which loadData only shows a toast. Tapping an item opens the detail screen with
 * that item.
 */
package com.pelsano.yidingxiao.module.college.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.college.adapter.MarketingActivitiesAdapter;
import com.pelsano.yidingxiao.module.college.model.ActivityCategory;
import com.pelsano.yidingxiao.module.college.model.MarketingActivity;

import java.util.ArrayList;

import org.apache.http.Header;

public class MarketingActivitiesActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, MarketingActivitiesAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read from the "ZhongMai" extra in initData; loadData dereferences it, so it must be set
     * before the first load.
     */
    private ActivityCategory category;

    /**
     * One-based page number sent with each request, advanced by the scroll listener and reset by
     * onRefresh.
     */
    private int page = 1;
    private boolean loading = false;
    /**
     * Set once a request returns an empty list; while true, loadData shows a toast instead of
     * requesting.
     */
    private boolean allLoaded = false;
    /**
     * Written on every scroll by onScrolled and read by onScrollStateChanged to tell whether the
     * last item is on screen.
     */
    private int lastVisiblePosition;
    private LinearLayoutManager layoutManager;
    /**
     * Holds only the page most recently parsed.
     */
    private ArrayList<MarketingActivity> loadedItems = new ArrayList<>();
    /**
     * Accumulates every page fetched since the last refresh.
     */
    private ArrayList<MarketingActivity> items = new ArrayList<>();
    private MarketingActivitiesAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_activities);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        layoutManager = new LinearLayoutManager(this);
        // The adapter is built on items, so appending to items and notifying is enough to show new
        // pages.
        adapter = new MarketingActivitiesAdapter(items);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

        category = (ActivityCategory) getIntent().getSerializableExtra("ZhongMai");
        setTitleLayoutVisible(true);
        setTitleText(category.title);
        loadData();
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setOnScrollListener(new ScrollListener());

        adapter.setOnItemClickListener(this);
    }

    private void loadData() {
        // Without a category id no request is made at all.
        if (TextUtils.isEmpty(category.id)) return;
        if (allLoaded) {
            ToastUtils.showToast(R.string.load_all_date);
            stopRefreshing();
        } else {
            loading = true;
            // The swipe spinner is hidden at once; the loading dialog stands in for it during the
            // request.
            swipeRefreshLayout.setRefreshing(false);
            showLoadingDialog();
            ApiRequests.fetchArticlesByCategory(category.id, page, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String response) {
                    dismissProgress();
                    // A null parse result leaves items and allLoaded unchanged.
                    loadedItems = (ArrayList) JsonUtils.fromJson2(response, new TypeToken<ArrayList<MarketingActivity>>() {
                    }.getType());

                    if (loadedItems != null) {

                        // Example: page 3 returning 10 items appends them after the 20 already
                        // shown; page 4 returning an empty list sets allLoaded, so the next scroll
                        // to the end only toasts.
                        if (loadedItems.size() > 0) {

                            items.addAll(loadedItems);
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            allLoaded = true;
                        }
                    }
                }

                @Override
                public void onRequestFinished() {
                    // Dismisses the loading dialog when the request finishes; onSuccessData
                    // dismisses it too.
                    dismissProgress();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page and allLoaded before clearing lets loadData fetch the first page afresh
        // instead of toasting.
        page = 1;
        allLoaded = false;
        clearItems();

        loadData();
    }

    private void clearItems() {
        items.clear();
        adapter.setItems(items);
    }

    /**
     * Clears the loading flag and hides the swipe spinner; called on the all-loaded path of
     * loadData.
     */
    private void stopRefreshing() {
        loading = false;
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void onItemClick(MarketingActivity item) {

        if (item != null) {
            Intent intent = new Intent(this, MarketingActivitiesDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ZhongMai", item);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Pull-to-refresh is enabled only while the first item is the first visible one, so a
            // downward swipe mid-list scrolls instead of refreshing.
            boolean enabled = layoutManager.findFirstVisibleItemPosition() == 0;
            swipeRefreshLayout.setEnabled(enabled);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Load the next page once scrolling stops at the last item
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);
            // Example: with 12 items, paging needs lastVisiblePosition 11, the idle state and a
            // negative value from ViewUtils.getFirstChildTop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && firstChildTop < 0) {
                page++;
                loadData();
            }
        }
    }
}
