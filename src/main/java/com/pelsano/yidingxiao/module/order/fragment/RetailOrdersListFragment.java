/*
 * Shows retail orders of one status in a RecyclerView, loading them page by page with
 * pull-to-refresh and load-more on scroll, and lets an order be replenished. It follows the same
 * flow as AllOrdersListFragment but fetches through fetchTrades without a channel, replenishes
 * through replenishTrade, and has no visibility gate. Every onResume and every pull therefore
 * reloads from page 1. A generation counter makes each response apply only if no refresh happened
 * after its request. A page that comes back empty stops further loads until the next refresh.
 */
package com.pelsano.yidingxiao.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.ui.EmptyRecyclerView;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.goods.activity.ConfirmSeplenishOrderActivity;
import com.pelsano.yidingxiao.module.order.adapter.RetailOrderListAdapter;
import com.pelsano.yidingxiao.module.order.model.OrderStatus;
import com.pelsano.yidingxiao.module.order.model.RetailOrderListItem;
import com.pelsano.yidingxiao.module.order.model.RetailOrderlistInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 订单 列表 fragment
 */
public class RetailOrdersListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RetailOrderListAdapter.OnReplenishListener {

    @BindView(R.id.order_recyclerview)
    EmptyRecyclerView orderRecyclerview;
    @BindView(R.id.order_swipe_refresh_layout)
    SwipeRefreshLayout orderSwipeRefreshLayout;
    @BindView(R.id.emtpty_iv)
    ImageView emptyIv;

    public RetailOrdersListFragment() {
        // Required empty public constructor
    }

    private RecyclerView.LayoutManager layoutManager;
    private RetailOrderListAdapter adapter;
    /**
     * Page numbering starts at 1, and page is reset to this value on each refresh.
     */
    private final int initialPage = 1;
    private int page = initialPage;

    /**
     * Set by an empty server page, which turns later load attempts into a toast.
     */
    private boolean noMoreData = false;
    /**
     * Blocks load-more from starting a second request while one is running.
     */
    private boolean loading = false;
    /**
     * Each refresh increments it. A response whose captured value differs is dropped, so an old
     * page cannot land in a freshly cleared list.
     */
    private int requestGeneration = 0;
    /**
     * Shared with the adapter and modified in place.
     */
    private List<RetailOrderListItem> orders = new ArrayList<>();
    private int lastVisiblePosition;
    private OrderStatus status;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_list, container, false);
        ButterKnife.bind(this, view);
        // Assumes arguments are present and hold an OrderStatus under "serializable". A missing
        // bundle fails here.
        status = (OrderStatus) getArguments().getSerializable("serializable");
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView(View view) {
        orderSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getActivity());
        orderRecyclerview.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, 0));
        orderRecyclerview.setLayoutManager(layoutManager);
        // The adapter receives the same orders list that loading appends to.
        adapter = new RetailOrderListAdapter(getActivity(), orders);
        orderRecyclerview.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        orderRecyclerview.setOnScrollListener(new LoadMoreScrollListener());
        orderSwipeRefreshLayout.setOnRefreshListener(this);
        // Uses the adapter built in initView, which fixes the order of the two init calls.
        adapter.setReplenishListener(this);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // This runs without any visibility check, so every pull and every onResume reloads from
        // page 1. Reset before loading so loadOrders does not stop at the no-more-data toast. A
        // response to an earlier request is then ignored.
        page = initialPage;
        noMoreData = false;
        requestGeneration++;
        clearOrders();
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes.
        onRefresh();
    }

    private void clearOrders() {
        orders.clear();
        // Passes the now-empty list so the screen clears before the reload arrives.
        adapter.setOrderList(orders);
    }

    @Override
    public void onReplenish(String orderId) {
        requestReplenish(orderId);
    }

    private void requestReplenish(final String orderId) {
        // Nothing is sent for a null or empty id.
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        createLoadingDialog();
        ApiRequests.replenishTrade(orderId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String jsonData) {
                hideLoading();
                LogUtils.logWithTag("OrderLog", "零售单补货\n" + jsonData);
                // The confirmation screen receives the response JSON under "ZhongMai" and the
                // source order id under "relation_order_id".
                Intent intent = new Intent(getActivity(), ConfirmSeplenishOrderActivity.class);
                intent.putExtra("ZhongMai", jsonData);
                intent.putExtra("relation_order_id", orderId);
                startActivity(intent);
            }

            @Override
            public void onRequestFinished() {
                // Hides the dialog even when no success callback ran.
                hideLoading();
            }
        });
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Allows pull-to-refresh only while the first item is at the top of the list.
            orderSwipeRefreshLayout.setEnabled(firstVisibleItemPosition == 0);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int topRowVerticalPosition = ViewUtils.getFirstChildTop(recyclerView);

            // Triggers the next page once scrolling has stopped at the last item, with nothing
            // loading and the first child's top below zero. For example, with 10 items the last
            // visible index must be 9.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && topRowVerticalPosition < 0) {
                page++;
                loadOrders();
            }
        }
    }

    private void loadOrders() {
        // At the end of the data, loading only shows a toast.
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            return;
        }
        loading = true;
        orderSwipeRefreshLayout.setRefreshing(loading);
        // The generation at send time. Both callbacks compare it to ignore responses from before a
        // later refresh.
        final int generation = requestGeneration;
        ApiRequests.fetchTrades(status, page, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String jsonData) {
                if (generation != requestGeneration) {
                    return;
                }
                stopRefreshing();
                RetailOrderlistInfo orderlistInfo = JsonUtils.fromJson3(jsonData, RetailOrderlistInfo.class);
                List<RetailOrderListItem> orderList = orderlistInfo.trades;
                // A non-empty page is appended, and an empty page marks the end of the data.
                if (orderList.size() > 0) {
                    orders.addAll(orderList);
                    adapter.setOrderList(orders);
                } else {
                    noMoreData = true;
                }
                // The empty-state image is attached only once a response has been processed.
                orderRecyclerview.setEmptyView(emptyIv);
            }

            @Override
            public void onRequestFinished() {
                if (generation != requestGeneration) {
                    return;
                }
                // Runs only when no data arrived, so the page the scroll listener advanced to is
                // taken back.
                if (page > initialPage) {
                    page--;
                }
                stopRefreshing();
            }
        });

    }

    private void stopRefreshing() {
        // Clears the flag and hides the spinner, which lets the scroll listener request again.
        loading = false;
        orderSwipeRefreshLayout.setRefreshing(loading);
    }
}
