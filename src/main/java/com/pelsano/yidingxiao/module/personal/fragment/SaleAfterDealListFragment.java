/*
 * Shows a paged, pull-to-refresh list of after-sales records for one status and lets the user act
 * on a single record. The status arrives in the fragment arguments. loadPage requests the current
 * page, appends the results to dataList and hands that list to the adapter. The scroll listener
 * advances page, while the swipe layout or a handler message restarts from page 1. A sequence
 * number discards responses from requests replaced by newer ones. The host must be a
 * SaleAfterDealActivity, since getActivity is cast to it.
 */
package com.pelsano.yidingxiao.module.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.personal.activity.SaleAfterDealActivity;
import com.pelsano.yidingxiao.module.personal.adapter.SafeAfterDealAdapter;
import com.pelsano.yidingxiao.module.personal.model.DealStatus;
import com.pelsano.yidingxiao.module.personal.model.SaleAfterDealInfo;
import com.pelsano.yidingxiao.module.personal.model.SaleAfterDealListInfo;

import java.util.ArrayList;

import org.apache.http.Header;

public class SaleAfterDealListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.sale_after_deal_recyclerview)
    RecyclerView saleAfterDealRecyclerview;
    @BindView(R.id.sale_after_deal_swipe_refresh_layout)
    SwipeRefreshLayout saleAfterDealSwipeRefreshLayout;

    private SafeAfterDealAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Single list shared with the adapter: loads append to it, refresh clears it, and a successful
     * action removes from it by position.
     */
    private ArrayList<SaleAfterDealInfo> dataList = new ArrayList<>();

    /**
     * First page number; onRefresh resets page to it.
     */
    private final int startPage = 1;
    /**
     * Set when a page comes back empty; loadPage then refuses further requests until onRefresh
     * clears it.
     */
    private boolean allLoaded = false;
    /**
     * True while a request is outstanding; the scroll listener checks it so stopping at the end
     * does not request the next page twice.
     */
    private boolean loading = false;
    private int page = 1;
    /**
     * Incremented for each request. A callback whose captured value differs from the current one
     * belongs to an older request and is ignored.
     */
    private int requestSeq = 0;

    private DealStatus dealStatus;
    /**
     * Updated on every scroll and read when scrolling stops to decide whether the last item is
     * visible.
     */
    private int lastVisiblePosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_sale_after_deal_list, container, false);
        ButterKnife.bind(this, view);
        // Must be read before initView and initData, which pass dealStatus to the adapter and use
        // its status in the request. It is stored under the key "serializable".
        dealStatus = (DealStatus) getArguments().getSerializable("serializable");
        initView(view);
        initData();
        initListener();
        ((SaleAfterDealActivity)getActivity()).setHandler(handler);
        return view;
    }
    /**
     * Message what 0 reloads the list from the first page. Other codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                onRefresh();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void initView(View view) {
        //设置刷新时动画的颜色，可以设置4个
        saleAfterDealSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Kept in a field because the scroll listener asks it for the last visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        saleAfterDealRecyclerview.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, 0));
        saleAfterDealRecyclerview.setLayoutManager(layoutManager);
        adapter = new SafeAfterDealAdapter(getActivity(), dealStatus, dataList, new SafeAfterDealAdapter.OnDealClickListener() {
            @Override
            public void onClick(SaleAfterDealInfo saleAfterDealInfo, String type, final int position) {
                // The tapped row's index is captured here; on success that index is removed from
                // dataList and the adapter is notified, so the row disappears without reloading.
                createLoadingDialog();
                ApiRequests.updateAftersales(saleAfterDealInfo.aftersales_bn, type, "0", "1", new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int statusCode, Header[] headers, String responseData) {
                        hideLoading();
                        dataList.remove(position);
                        adapter.notifyItemRemoved(position);
                        ToastUtils.showToast(getString(R.string.action_success));
                        ((SaleAfterDealActivity)getActivity()).sendHandlerMessage();
                    }

                    @Override
                    public void onRequestFinished() {
                        hideLoading();
                    }
                });
            }
        });
        saleAfterDealRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadPage();
    }

    @Override
    public void initListener() {
        //监听RecyclerView的滚动
        saleAfterDealRecyclerview.setOnScrollListener(new ScrollListener());
        //下拉刷新
        saleAfterDealSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadPage() {
        // After an empty page has been seen, a scroll to the end only shows a toast and stops the
        // spinner. onRefresh clears allLoaded before calling here, so pull-to-refresh still
        // reloads.
        if (allLoaded) {
            ToastUtils.showToast(R.string.load_all_date);
            stopRefreshing();
            return;
        }


        //将刷新状态设置为正在刷新
        loading = true;
        saleAfterDealSwipeRefreshLayout.setRefreshing(loading);

        // Example: a refresh during a page-3 load makes requestSeq 2 while the old callback holds
        // 1, so the page-3 result is dropped instead of being appended to the cleared list.
        final int seq = ++requestSeq;
        ApiRequests.fetchAftersales(dealStatus.status, page, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseData) {
                if (seq != requestSeq) {
                    return;
                }
                // 隐藏刷新进度条
                stopRefreshing();

                // A missing or empty aftersales list is taken as the end of the data. page is not
                // rolled back, but allLoaded blocks further loads.
                SaleAfterDealListInfo saleAfterDealListInfo = JsonUtils.fromJson3(responseData, SaleAfterDealListInfo.class);
                if (saleAfterDealListInfo.aftersales == null || saleAfterDealListInfo.aftersales.size() <= 0) {
                    allLoaded = true;
                    return;
                }
                //更新dataList
                dataList.addAll(saleAfterDealListInfo.aftersales);
                adapter.setItems(dataList);
            }

            @Override
            public void onRequestFinished() {
                // Stale requests return here so they do not stop the spinner of the newer request
                // still running.
                if (seq != requestSeq) {
                    return;
                }
                stopRefreshing();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears loading together with the spinner, which lets the scroll listener load the next page
     * again.
     */
    private void stopRefreshing() {
        loading = false;
        saleAfterDealSwipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties the list before requesting page 1; the sequence bump in
        // loadPage discards any page request still in flight.
        page = startPage;
        allLoaded = false;
        dataList.clear();
        adapter.setItems(dataList);
        loadPage();
    }

    /**
     * 监听RecyclerView的滚动
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //查看最后一条可见的item
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);

            // Loads the next page only when no page is loading, scrolling has stopped, the last
            // adapter item is visible (position 9 of 10 items gives 9 + 1 == 10), and
            // firstChildTop is negative.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && firstChildTop < 0) {
                // loadPage reads page when it builds the request, so page must be incremented
                // first.
                page++;
                loadPage();
            }
        }
    }

}
