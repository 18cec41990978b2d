/*
 * Shows the orders of one status and channel in a RecyclerView, loading them page by page from the
 * server with pull-to-refresh and load-more on scroll. onRefresh resets to page 1 and reloads, but
 * only once the view exists and the fragment is the visible pager page. It is therefore called
 * from setUserVisibleHint, onResume and pull-to-refresh, and hidden pages stay idle. loadOrders
 * appends each non-empty page to the list shown by the adapter, and an empty page marks the end. A
 * generation counter drops responses to requests sent before the latest refresh. Status changes
 * reported by the adapter trigger a reload and are passed on to the parent's listener.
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
import com.pelsano.yidingxiao.module.order.adapter.OrderListAdapter;
import com.pelsano.yidingxiao.module.order.model.OrderListItem;
import com.pelsano.yidingxiao.module.order.model.OrderStatus;
import com.pelsano.yidingxiao.module.order.model.OrderlistInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 订单 列表 fragment
 */
public class AllOrdersListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderListAdapter.OnReplenishListener {

    @BindView(R.id.order_recyclerview)
    EmptyRecyclerView orderRecyclerview;
    @BindView(R.id.order_swipe_refresh_layout)
    SwipeRefreshLayout orderSwipeRefreshLayout;
    @BindView(R.id.emtpty_iv)
    ImageView emptyIv;
    /**
     * Read from the "ZhongMai" argument, or "" when the key is missing. It is passed to both the
     * adapter and fetchOrders.
     */
    private String channel;//渠道

    private RecyclerView.LayoutManager layoutManager;
    private OrderListAdapter adapter;

    private final int initialPage = 1;
    /**
     * Number of the last page requested, starting at 1. Load-more increments it and onRefresh
     * resets it.
     */
    private int page = initialPage;

    /**
     * Set when the server returns an empty page. From then on loadOrders only shows a toast until
     * onRefresh clears the flag.
     */
    private boolean noMoreData = false;
    /**
     * True from the moment a request is sent until stopRefreshing. While true, the scroll listener
     * sends no further page request.
     */
    private boolean loading = false;
    /**
     * Incremented by each refresh, and each request captures the current value. For example, a
     * request sent at 2 whose response arrives after a refresh moved the counter to 3 is ignored.
     */
    private int requestGeneration = 0;
    /**
     * The same list instance is handed to the adapter, then cleared and appended in place.
     */
    private List<OrderListItem> orders = new ArrayList<>();
    /**
     * Updated on every scroll and read when scrolling stops, to detect that the last item is on
     * screen.
     */
    private int lastVisiblePosition;
    private OrderStatus status;
    private boolean viewCreated = false;
    /**
     * Last value given to setUserVisibleHint. Together with viewCreated it gates onRefresh.
     */
    private boolean userVisibleFlag;

    public AllOrdersListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_list, container, false);
        // Set before anything else so that any onRefresh call from here on may load.
        viewCreated = true;
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Assumes arguments are present with an OrderStatus under "serializable", as
        // createPageFragment in the parent supplies.
        status = (OrderStatus) args.getSerializable("serializable");
        channel = args.getString("ZhongMai","");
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
        adapter = new OrderListAdapter(getActivity(),channel,orders);
        orderRecyclerview.setAdapter(adapter);
        // A status change reloads this list from page 1, then reports the index to the parent so
        // it can switch tabs.
        adapter.setOnStatusChangedListener(new OrderListAdapter.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(int index) {
                onRefresh();
                if (replenishListener != null) {
                    replenishListener.onReplenished(index);
                }
            }
        });

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Relies on the adapter created in initView, so initListener must run after it.
        orderRecyclerview.setOnScrollListener(new LoadMoreScrollListener());
        orderSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnReplenishListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleFlag = isVisibleToUser;
        if (getUserVisibleHint())
            onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Both conditions are needed. Without viewCreated the views are not bound yet, and without
        // userVisibleFlag the hidden neighbour pages would also fetch.
        if (viewCreated && userVisibleFlag) {
            page = initialPage;
            noMoreData = false;
            requestGeneration++;
            // Clearing before loading makes page 1 replace the old contents instead of appending
            // to them.
            clearOrders();
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    private void clearOrders() {
        orders.clear();
        adapter.setItems(orders);
    }

    @Override
    public void onReplenish(String orderId) {
        requestReplenish(orderId);
    }

    private void requestReplenish(final String orderId) {
        // An empty or null id sends no request and shows no dialog.
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        createLoadingDialog();
        ApiRequests.replenishOrder(orderId, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String jsonData) {
                hideLoading();
                LogUtils.logWithTag("OrderLog", "采购单补货\n" + jsonData);
                // Opens the replenish confirmation screen with the raw response JSON under
                // "ZhongMai" and the original order id under "relation_order_id".
                Intent intent = new Intent(getActivity(), ConfirmSeplenishOrderActivity.class);
                intent.putExtra("ZhongMai", jsonData);
                intent.putExtra("relation_order_id", orderId);
                startActivity(intent);
            }

            @Override
            public void onRequestFinished() {
                // Also hides the dialog when no data arrived, so it does not stay on screen after
                // a failure.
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
            // Pull-to-refresh is enabled only while the first item is at the top. A downward drag
            // in the middle of the list then scrolls instead of refreshing.
            orderSwipeRefreshLayout.setEnabled(firstVisibleItemPosition == 0);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int topRowVerticalPosition = ViewUtils.getFirstChildTop(recyclerView);
            // Loads the next page when scrolling has stopped, no request is running, the last item
            // is visible, and ViewUtils.getFirstChildTop reports a value below zero. For example,
            // with 20 items and last visible index 19, 19 + 1 == 20 passes.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && topRowVerticalPosition < 0) {
                page++;
                loadOrders();
            }
        }
    }

    private void loadOrders() {

        // Once the end is reached, further load attempts only show the toast and send nothing.
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            return;
        }
        loading = true;
        orderSwipeRefreshLayout.setRefreshing(loading);
        // Captured at send time and compared in both callbacks to recognise a stale response.
        final int generation = requestGeneration;

        ApiRequests.fetchOrders(status, channel,page, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String jsonData) {
                if (generation != requestGeneration) {
                    return;
                }
                stopRefreshing();
                // Each parsed page's trades are appended, and the adapter is given the whole
                // accumulated list.
                OrderlistInfo orderlistInfo = JsonUtils.fromJson3(jsonData, OrderlistInfo.class);
                List<OrderListItem> orderList = orderlistInfo.trades;
                if (orderList.size() > 0) {
                    orders.addAll(orderList);
                    adapter.setItems(orders);
                } else {
                    noMoreData = true;
                }
                // The empty view is attached only after a response is handled.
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
        loading = false;
        orderSwipeRefreshLayout.setRefreshing(loading);
    }

    /**
     * Set by the parent pager. While it is null, a status change only reloads this list.
     */
    private OnReplenishListener replenishListener;

    public void setReplenishListener(OnReplenishListener listener) {
        replenishListener = listener;
    }

    /**
     * 订单状态变化后通知外层切换页面的监听器
     */
    public interface OnReplenishListener {
        /**
         * index is the pager position the parent switches to.
         */
        void onReplenished(int index);
    }

}
