/*
 * Searches the shop's goods by keyword and pages through the results. search() resets the page,
 * the end flag and the shared goods list, then loads page 1. LoadMoreScrollListener bumps the page
 * and calls loadGoods when scrolling stops on the last row. Each page is appended to the same
 * goods list, which is handed to the adapter again. An empty page marks the end, after which loads
 * only show a toast until the next search.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.KeyboardUtil;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.goods.adapter.GoodsListAdapter;
import com.pelsano.yidingxiao.module.goods.model.Goods;
import com.pelsano.yidingxiao.module.goods.model.GoodsListInfo;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 搜索商品: finds the shop's goods by title, ten a page with load-more; a result opens
 * GoodsDetailsActivity. The String extra "ZhongMai" is sent as is_order ("1": goods I can order).
 */
public class SearchGoodsActivity extends BaseActivity implements GoodsListAdapter.GoodsItemListener {

    private EditText searchEditText;
    private TextView searchButton;
    private RecyclerView goodsRecyclerView;
    private LinearLayoutManager layoutManager;
    private GoodsListAdapter adapter;

    /**
     * is_order for the request; null (GoodsManagement, InventoryManagement) leaves it out.
     */
    private String isOrder;
    /**
     * The current search's keyword; load-more pages reuse it even if the text box has changed
     * since.
     */
    private String keyword;
    /**
     * The 1-based page to request; search resets it to 1 and the scroll listener increments it
     * before each further load.
     */
    private int page = 1;
    /**
     * True while a page request is pending; the scroll listener starts no new page while it is
     * set.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty; cleared only by a new search.
     */
    private boolean noMoreData = false;
    /**
     * Updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition = 0;
    /**
     * One list reused across pages, cleared rather than replaced on a new search.
     */
    private ArrayList<Goods> goods = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
    }

    @Override
    public void initView() {
        setTitleText("搜索商品");
        setTitleBackVisible(true);
        searchEditText = (EditText) findViewById(R.id.search_goods_et);
        searchButton = (TextView) findViewById(R.id.search_goods_tv);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.search_goods_recyclerview);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));
        adapter = new GoodsListAdapter(this);
        adapter.setViewType(0);
        goodsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        isOrder = getIntent().getStringExtra("ZhongMai");
    }

    @Override
    public void initListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and keep their usual handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        goodsRecyclerView.setOnScrollListener(new LoadMoreScrollListener());
        adapter.setItemListener(this);
    }

    //新的搜索从第一页开始
    private void search() {
        String title = searchEditText.getText().toString().trim();
        // Empty or whitespace-only input stops here and leaves the earlier results on screen.
        if (title.isEmpty()) {
            ToastUtils.showToast(R.string.input_no_empty);
            return;
        }
        KeyboardUtil.hideKeyboard(searchEditText);
        keyword = title;
        page = 1;
        noMoreData = false;
        goods.clear();
        // Passing the cleared list empties the view before page 1 arrives.
        adapter.setGoods(goods);
        loadGoods();
    }

    private void loadGoods() {
        // Once the end is reached, later scroll-triggered loads just show this toast and send no
        // request.
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            return;
        }
        loading = true;
        showLoadingDialog();
        ApiRequests.searchShopItems(keyword, isOrder, page, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                loading = false;
                dismissProgress();
                GoodsListInfo goodsListInfo = JsonUtils.fromJson3(data, GoodsListInfo.class);
                if (goodsListInfo != null && goodsListInfo.items != null && goodsListInfo.items.size() > 0) {
                    // Pages are appended to the results so far.
                    goods.addAll(goodsListInfo.items);
                    adapter.setGoods(goods);
                } else {
                    // An empty page ends paging. For example, if page 3 is empty after 20 results,
                    // only the flag is set; if page 1 is empty, the no-results toast shows as
                    // well.
                    noMoreData = true;
                    if (goods.isEmpty()) {
                        //没有搜索结果
                        ToastUtils.showToast(R.string.search_goods_none);
                    }
                }
            }

            @Override
            public void onRequestFinished() {
                loading = false;
                dismissProgress();
            }
        });
    }

    /**
     * 点击商品前往商品详情
     */
    @Override
    public void onItemClick(String itemId) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        // The goods id goes under the "item_id" extra.
        intent.putExtra("item_id", itemId);
        startActivity(intent);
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
            // Next page when scrolling stops on the last result with the list scrolled.
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);
            // Example: with 20 results and row 19 last visible, 19 + 1 == 20 equals the item
            // count, so the next page loads if nothing is pending and firstChildTop is below 0.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && lastVisiblePosition + 1 == adapter.getItemCount() && firstChildTop < 0) {
                // page is bumped before loadGoods reads it.
                page++;
                loadGoods();
            }
        }
    }
}
