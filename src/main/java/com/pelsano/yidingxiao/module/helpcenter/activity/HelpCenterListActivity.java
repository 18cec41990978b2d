/*
 * Shows help articles as a paged list with pull-to-refresh and load-more on scroll, and opens
 * HelperDetailActivity with an article's title and content when a row is tapped. loadHelpList
 * requests one page through ApiRequests.fetchArticles. On success it parses the JSON array into
 * HelpMessage objects, appends them to helpMessages, and hands that same list to the adapter. The
 * fields refreshing, currentPage and noMoreData are shared by onRefresh, the scroll listener and
 * the loader. initListener uses the adapter built in initView, so initView must run before it.
 */
package com.pelsano.yidingxiao.module.helpcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.helpcenter.adapter.HelpCenterAdapter;
import com.pelsano.yidingxiao.module.helpcenter.model.HelpMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 帮助中心列表
 */
public class HelpCenterListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.helpercenter_swipe_refresh_layout)
    SwipeRefreshLayout helpercenterSwipeRefreshLayout;
    @BindView(R.id.helpercenter_recyclerview)
    RecyclerView helpercenterRecyclerview;


    /**
     * Kept as a field so the scroll listener can cast it to LinearLayoutManager and ask which item
     * positions are visible.
     */
    private RecyclerView.LayoutManager layoutManager;  //layout管理
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell whether the last row was
     * reached when scrolling stopped.
     */
    private int lastVisiblePosition;

    private final int firstPage = 1;
    private HelpCenterAdapter adapter = null;
    /**
     * True while a page request is in flight; the scroll listener checks it so a load-more does
     * not start on top of a running request.
     */
    private boolean refreshing = false;
    /**
     * Only advanced when a page returns items, so the next load-more asks for currentPage + 1
     * after the last non-empty page.
     */
    private int currentPage = firstPage;
    /**
     * Set once a page comes back empty; loadHelpList then shows a toast and returns until
     * onRefresh resets it.
     */
    private boolean noMoreData = false;

    /**
     * The adapter is given this same list object, so a click position from the adapter indexes
     * directly into it.
     */
    private List<HelpMessage> helpMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_helpcenter_list);
        setTitleBackVisible(true);
        setTitleResId(R.string.help_center);
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        loadHelpList(firstPage);
    }


    @Override
    public void onRefresh() {
        // Paging state is reset before loading; otherwise a set noMoreData would make loadHelpList
        // return at once.
        noMoreData = false;
        currentPage = firstPage;

        // Cleared first so the fresh first page replaces the old rows instead of being appended
        // after them.
        clearHelpMessages();
        loadHelpList(currentPage);
    }

    @Override
    public void initListener() {

        helpercenterSwipeRefreshLayout.setOnRefreshListener(this);
        helpercenterRecyclerview.setOnScrollListener(new PagingScrollListener());

        adapter.setOnItemClickListener(new HelpCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The extra keys "title" and "content" must match what HelperDetailActivity reads
                // in readIntentData.
                HelpMessage helpMessage = helpMessages.get(position);
                Intent intent = new Intent(HelpCenterListActivity.this, HelperDetailActivity.class);
                intent.putExtra("title", helpMessage.title);
                intent.putExtra("content", helpMessage.content);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        helpercenterRecyclerview.setLayoutManager(layoutManager);//设置layout样式，这里采用线性管理

        //实现顶部刷新时颜色渐变
        helpercenterSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new HelpCenterAdapter(this);
        helpercenterRecyclerview.setAdapter(adapter);
    }

    /**
     * 显示帮助列表
     *
     * @param pageNum 当前页
     */
    private void loadHelpList(final int pageNum) {
        // Stops paging after an empty page; the user gets a toast instead of another request.
        if (noMoreData == true) {
            ToastUtils.showToast(R.string.load_all_date);
            return;
        }
        // The spinner is turned on for both pull-to-refresh and load-more requests.
        refreshing = true;
        helpercenterSwipeRefreshLayout.setRefreshing(refreshing);

        ApiRequests.fetchArticles(pageNum, new JsonResponseHandler() {

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String string) {
                refreshing = false;
                helpercenterSwipeRefreshLayout.setRefreshing(refreshing);

                Type type = new TypeToken<ArrayList<HelpMessage>>() {
                }.getType();

                // Example: if page 3 returns an empty array, noMoreData becomes true and
                // currentPage stays 2; a non-empty page 3 sets currentPage to 3 and appends its
                // rows.
                List<HelpMessage> items = JsonUtils.fromJson2(string, type);
                if (items.size() == 0) {
                    noMoreData = true;
                } else {
                    currentPage = pageNum;
                    helpMessages.addAll(items);
                    // Passes the shared list again so the adapter calls notifyDataSetChanged and
                    // redraws all rows, including the appended ones.
                    adapter.setItems(helpMessages);
                }
            }

            @Override
            public void onRequestFinished() {
                // Resets the loading flag and spinner in this callback too, so a later scroll can
                // start another page.
                refreshing = false;
                helpercenterSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    private void clearHelpMessages() {
        helpMessages.clear();
        // The adapter is notified of the now-empty list so stale rows are not bound while the
        // reload runs.
        adapter.setItems(helpMessages);
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//dy>0,说明是上滑，dy<0,下滑
            super.onScrolled(recyclerView, dx, dy);
            //获得屏幕可见的最后一个view位置
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            SwipeRefreshLayout srf = helpercenterSwipeRefreshLayout;
            //获得第一个view的位置
            int itemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Pull-to-refresh is enabled only while item 0 is the first visible item, so a
            // downward drag in mid-list scrolls instead of refreshing.
            srf.setEnabled(itemPosition == 0);  //第一个显示时开启
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);   //第一个item的top
            // Example: with 10 rows, lastVisiblePosition 9 gives 9 + 1 == 10, so the last row is
            // on screen. firstChildTop < 0 requires the first row to be partly scrolled off, so a
            // list shorter than the screen does not keep loading.
            if (newState == RecyclerView.SCROLL_STATE_IDLE //停止滚动
                    && (lastVisiblePosition + 1) == adapter.getItemCount() //相等，说明拉到的最后一项
                    && firstChildTop < 0 //第一个可见的view必须要有一部分是看不见的
                    && !refreshing
                    ) {
                // Requests the page after the last one that returned items.
                loadHelpList(currentPage + 1);
            }
        }

    }

}
