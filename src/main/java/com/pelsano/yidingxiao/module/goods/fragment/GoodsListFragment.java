/*
 * Shows the goods of one child category as a paged, pull-to-refresh list. The category comes from
 * the fragment arguments, and loadGoods fetches one page at a time, adding the items to a running
 * list that is handed to the adapter whole. The first empty page sets noMoreData, which stops
 * requests until a pull-to-refresh resets the page, the list and that flag. Scrolling to the last
 * row starts the next load, and tapping a row opens GoodsDetailsActivity with the row's item id.
 */
package com.pelsano.yidingxiao.module.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.adapter.GoodsListAdapter;
import com.pelsano.yidingxiao.module.goods.model.CatInfoChildren;
import com.pelsano.yidingxiao.module.goods.model.Goods;
import com.pelsano.yidingxiao.module.goods.model.GoodsListInfo;

import java.util.ArrayList;

import org.apache.http.Header;

public class GoodsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GoodsListAdapter.GoodsItemListener {

    /**
     * Taken from the arguments in onCreateView; when it is null, initData starts no request.
     */
    private CatInfoChildren category;
    private GoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.goods_list_rec)
    RecyclerView goodsListRec;
    @BindView(R.id.goods_swipe_refresh_layout)
    SwipeRefreshLayout goodsSwipeRefreshLayout;

    /**
     * Page to fetch next, starting at 1; it advances only after a page comes back with items.
     */
    private int page = 1;
    private ArrayList<Goods> goods = new ArrayList<>();
    /**
     * Set while a request is running, so the scroll listener does not start a second one.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty; only onRefresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell whether the last row is on
     * screen.
     */
    private int lastVisiblePosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_list, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments holding a CatInfoChildren under "cat_id";
        // without any arguments, getArguments() returns null and this line throws.
        category = (CatInfoChildren) getArguments().getSerializable("cat_id");
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView(View view) {
        goodsSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        goodsListRec.setLayoutManager(layoutManager);
        goodsListRec.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, 0));

        adapter = new GoodsListAdapter(getActivity());
        goodsListRec.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (category != null) {
            loadGoods();
        }
    }

    @Override
    public void initListener() {
        goodsSwipeRefreshLayout.setOnRefreshListener(this);
        goodsListRec.setOnScrollListener(new LoadMoreScrollListener());
        adapter.setItemListener(this);
    }

    private void loadGoods() {
        // View type 1 is used by this list; MainGoodsListFragment sets 0 on the same adapter
        // class.
        adapter.setViewType(1);
        // Once the last page has been reached, a load shows a toast and stops the spinner without
        // sending a request.
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            stopRefreshing();
        } else {
            loading = true;
            goodsSwipeRefreshLayout.setRefreshing(loading);
            ApiRequests.fetchShopItemsByCategory(category.cat_id+"", page, new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String data) {
                    LogUtils.logWithTag("Liun","getCatGoods:"+data);
                    stopRefreshing();
                    GoodsListInfo goodsListInfo = JsonUtils.fromJson3(data,GoodsListInfo.class);
                    // Example: page 1 returns 10 items, so the list holds 10 and page becomes 2;
                    // if page 2 comes back empty, noMoreData is set and page stays 2.
                    if (goodsListInfo.items!=null&&goodsListInfo.items.size()>0) {
                        GoodsListFragment.this.goods.addAll(goodsListInfo.items);
                        adapter.setGoods(GoodsListFragment.this.goods);
                        page++;
                    } else {
                        noMoreData = true;
                    }
                }

                @Override
                public void onRequestFinished() {
                    // Runs on failure as well, so the spinner does not stay on when onSuccessData
                    // is never called.
                    stopRefreshing();
                }
            });
        }

    }

    /**
     * 点击商品item前往商品详情activity
     */
    @Override
    public void onItemClick(String itemId) {
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("item_id", itemId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        noMoreData = false;
        // The list is cleared and handed to the adapter before the request, so old rows disappear
        // at once rather than when page 1 arrives.
        goods.clear();
        adapter.setGoods(goods);
        loadGoods();
    }



    /**
     * Clears the in-flight flag and hides the spinner; both response callbacks call it, so it may
     * run twice for one request.
     */
    private void stopRefreshing() {
        loading = false;
        goodsSwipeRefreshLayout.setRefreshing(loading);
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);
            // A load starts only when no request is running, scrolling has stopped, the last
            // visible position is the adapter's last row (position 19 of 20 items), and
            // ViewUtils.getFirstChildTop reports a value below zero.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && firstChildTop < 0) {
                loadGoods();
            }
        }
    }

}
