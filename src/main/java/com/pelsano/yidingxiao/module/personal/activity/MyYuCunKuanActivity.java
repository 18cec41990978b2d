/*
 * Shows the user's pre-deposit balance and a paged list of its records, with pull-to-refresh and
 * load-more on scroll. loadRecords fetches the current page through ApiRequests.fetchDeposit, sets
 * the balance from each response, and appends any returned records to the shared records list that
 * the adapter also holds. An empty page sets allLoaded, after which loads only show a toast.
 * onRefresh resets page, allLoaded and the list before loading again, and LoadMoreScrollListener
 * increments page when the user stops at the bottom; the loading flag keeps it from starting a
 * load while one is pending.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.ui.MoneyView;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.personal.adapter.MyYuCunKuanAdapter;
import com.pelsano.yidingxiao.module.personal.model.MyYuCunKuan;
import com.pelsano.yidingxiao.module.personal.model.YuCunKuanRecordInfo;

import java.util.ArrayList;

import org.apache.http.Header;

public class MyYuCunKuanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_yucunkuan_money_mv)
    MoneyView myYucunkuanMoneyMv;
    @BindView(R.id.yucunkuan_recyclerview)
    RecyclerView yucunkuanRecyclerview;
    @BindView(R.id.yucunkuan_swipe_refresh_layout)
    SwipeRefreshLayout yucunkuanSwipeRefreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll event and read when scrolling stops.
     */
    private int lastVisiblePosition = 0;
    private final int firstPage = 1;
    /**
     * Starts at 1, is incremented before each load-more request and is reset to 1 on refresh.
     */
    private int page = firstPage;
    /**
     * Set once a page returns no records; loadRecords checks it before sending any request.
     */
    private boolean allLoaded = false;
    private boolean loading = false;
    /**
     * The same list instance is given to the adapter, so it is cleared and appended in place
     * rather than replaced.
     */
    private ArrayList<YuCunKuanRecordInfo> records = new ArrayList<YuCunKuanRecordInfo>();
    private MyYuCunKuanAdapter adapter;

    private MyYuCunKuan yuCunKuanInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yucunkuan);
    }


    @Override
    public void initView() {
        setTitleBackVisible(true);
        setTitleText(getString(R.string.my_yucunkuan));
        yucunkuanSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(this);
        yucunkuanRecyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));
        yucunkuanRecyclerview.setLayoutManager(layoutManager);
        adapter = new MyYuCunKuanAdapter(this, records);
        yucunkuanRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadRecords();
    }

    @Override
    public void initListener() {
        yucunkuanRecyclerview.setOnScrollListener(new LoadMoreScrollListener());
        yucunkuanSwipeRefreshLayout.setOnRefreshListener(this);
    }


    private void loadRecords() {

        // Once the last page has been seen, a load attempt shows a toast and clears the spinner
        // without any request.
        if (allLoaded) {
            ToastUtils.showToast(R.string.load_all_date);
            finishLoading();
        } else {
            // Set before the request so the scroll listener will not start another while this one
            // is pending.
            loading = true;
            yucunkuanSwipeRefreshLayout.setRefreshing(loading);
            ApiRequests.fetchDeposit(page, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String response) {
                    finishLoading();

                    // The balance is overwritten by every page's response, not only the first.
                    yuCunKuanInfo = JsonUtils.fromJson3(response, MyYuCunKuan.class);
                    //预存款余额
                    myYucunkuanMoneyMv.setNum(yuCunKuanInfo.balance);
                    //预存款记录
                    if (yuCunKuanInfo.recordInfo != null && yuCunKuanInfo.recordInfo.size() > 0) {
                        // Appending keeps earlier pages: pages of 10 and 10 records give 20 rows.
                        records.addAll(yuCunKuanInfo.recordInfo);
                        adapter.setRecords(records);
                    } else {
                        // A missing or empty record list marks the end; page keeps the value it
                        // was incremented to.
                        allLoaded = true;
                    }
                }

                @Override
                public void onRequestFinished() {
                    // Resets the loading flag and spinner from this callback as well.
                    finishLoading();
                }
            });
        }
    }

    private void finishLoading() {
        // Both the allLoaded branch and the request callbacks end here, clearing the flag that
        // gates the scroll listener.
        dismissProgress();
        loading = false;
        yucunkuanSwipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void onRefresh() {
        // Same value as firstPage.
        page = 1;
        allLoaded = false;
        // Pushing the emptied list to the adapter removes stale rows at once, and resetting
        // allLoaded lets loadRecords send the request.
        records.clear();
        adapter.setRecords(records);
        loadRecords();
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cached because onScrollStateChanged needs it once motion stops.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);
            // Loads more only when four conditions hold: no page is loading, scrolling has stopped,
            // the last adapter item is visible, and getFirstChildTop returns a negative value.
            // Example: with 10 items and last visible position 9, 9 + 1 == 10 passes.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition + 1 == adapter.getItemCount()
                    && firstChildTop < 0) {
                page++;
                loadRecords();
            }
        }
    }
}
