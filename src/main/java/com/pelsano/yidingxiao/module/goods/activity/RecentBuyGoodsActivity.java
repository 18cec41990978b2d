/*
 * Lists the products the user bought recently, one page at a time, and adds the rows the user
 * ticks to the cart before opening ShoppingCartActivity. loadData requests the current page using
 * the logged-in user's usertype and appends the items to recentBuyList. For each item it also adds
 * a false entry to selectedList, so the two lists stay index-aligned, and the adapter receives
 * both. page advances only after a non-empty page, and an empty page sets noMoreData. The
 * select-all checkbox and the adapter's selection callback keep each other in step, and a row
 * click opens GoodsDetailsActivity.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.module.goods.adapter.RecentBuyGoodsAdapter;
import com.pelsano.yidingxiao.module.goods.model.RecentBuyInfo;
import com.pelsano.yidingxiao.module.goods.model.RecentBuyInfoList;
import com.pelsano.yidingxiao.module.login.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近购买的商品
 */

public class RecentBuyGoodsActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener, RecentBuyGoodsAdapter.OnSelectionChangeListener,
        RecentBuyGoodsAdapter.OnItemClickListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.home_swipe_refresh_layout)
    SwipeRefreshLayout homeSwipeRefreshLayout;
    @BindView(R.id.select_all_cb)
    CheckBox selectAllCb;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;

    /**
     * Kept for the scroll listener's visible-position queries.
     */
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    private boolean isLoading = false;
    private boolean noMoreData = false;

    private RecentBuyGoodsAdapter adapter;
    /**
     * recentBuyList and selectedList grow together, one entry per item; addSelectedToCart relies
     * on this to map a checked index to its item.
     */
    private List<RecentBuyInfo> recentBuyList = new ArrayList<>();
    private List<Boolean> selectedList = new ArrayList<>();
    /**
     * Next page to request, advanced after each non-empty response.
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_buy_goods);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.title_recent_buy_goods);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        // The adapter is created here, so initListener, which registers callbacks on it, has to
        // run after initData.
        adapter = new RecentBuyGoodsAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        DividerDecoration dividerDecoration = new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void initListener() {
        homeSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R
                .color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        recyclerView.setOnScrollListener(new LoadMoreScrollListener());
        homeSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnSelectionChangeListener(this);
    }

    @OnClick({R.id.rl_buttom, R.id.select_all_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_buttom:
                addSelectedToCart();
                break;
            case R.id.select_all_cb:
                // Pushes the checkbox's new state to every row.
                adapter.selectAll(selectAllCb.isChecked());
                break;
        }
    }

    private void loadData() {
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            hideRefresh();
        } else {
            isLoading = true;
            homeSwipeRefreshLayout.setRefreshing(isLoading);
            LoginResponse loginResponse = BaseApplication.getInstance().getLoginResponse();

            // Without a usertype no request is sent, and the spinner is simply stopped.
            if (loginResponse.usertype != null) {
                ApiRequests.fetchOrderItemsByRole(loginResponse.usertype, page, new JsonResponseHandler() {
                    @Override
                    public void onSuccessData(int statusCode, Header[] headers, String responseText) {

                        LogUtils.logWithTag("Dev", "获取最近购买列表\n" + responseText);
                        hideRefresh();
                        RecentBuyInfoList recentBuyInfoList = new Gson().fromJson(responseText, RecentBuyInfoList.class);
                        ArrayList<RecentBuyInfo> items = recentBuyInfoList.items;

                        if (items != null && items.size() > 0) {
                            // Adding one unchecked state per new item keeps selectedList as long
                            // as recentBuyList; for example, 10 loaded plus 10 more gives 20
                            // entries in each.
                            for (int i = 0; i < items.size(); i++) {
                                selectedList.add(false);
                            }
                            recentBuyList.addAll(items);
                            adapter.setData(recentBuyList, selectedList);
                            // page advances only here, so a request that fails leaves it unchanged
                            // and the next attempt asks for the same page.
                            page++;
                        } else {
                            noMoreData = true;
                        }
                    }

                    @Override
                    public void onRequestFinished() {
                        hideRefresh();
                    }
                });
            } else {
                hideRefresh();
            }

        }
    }

    private void addSelectedToCart() {
        JSONArray jsonArray = new JSONArray();
        // Checked states come from the adapter and are matched to recentBuyList by index, and each
        // checked item is sent with quantity "1".
        List<Boolean> checkedStates = adapter.getCheckedStates();
        for (int i = 0; i < checkedStates.size(); i++) {
            Boolean checked = checkedStates.get(i);

            try {
                if (checked) {
                    RecentBuyInfo recentBuyInfo = recentBuyList.get(i);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sku_id",recentBuyInfo.sku_id);
                    jsonObject.put("quantity","1");
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        LogUtils.logWithTag("Dev", jsonArray.toString());
        // Two or more ticked items use the batch cart call, and exactly one uses the single-item
        // call; for example, states [true, false, true] give an array of two and go to
        // addAllToCart.
        if (jsonArray.length() > 1) {
            addAllToCart(jsonArray.toString());
        } else {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                // The empty-string default means an entry without sku_id sends no request.
                String sku_id = jsonObject.optString("sku_id", "");
                if (!TextUtils.isEmpty(sku_id)) {
                    addToCart(sku_id, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户添加购物车多个商品的时候
     *
     * @param jsonArray sku_id 商品id
     *                  quantity 商品数量
     */
    public void addAllToCart(String jsonArray) {
        // The cart opens only on success; onRequestFinished does nothing.
        ApiRequests.submitCartParams(jsonArray, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseText) {
                // 进入购物车
                startActivity(new Intent(RecentBuyGoodsActivity.this, ShoppingCartActivity.class));
            }

            @Override
            public void onRequestFinished() {
            }
        });
    }

    /**
     * 用户添加购物车单个商品的时候
     * sku_id 商品id
     * quantity 商品数量
     */
    public void addToCart(String sku_id, int quantity) {
        // Same flow as addAllToCart, but for one SKU with the given quantity.
        ApiRequests.addCartItem(sku_id, quantity, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String responseText) {

                // 进入购物车
                startActivity(new Intent(RecentBuyGoodsActivity.this, ShoppingCartActivity.class));

            }

            @Override
            public void onRequestFinished() {
            }
        });
    }

    @Override
    public void onItemClick(RecentBuyInfo item_id, int position) {
        String item_id1 = item_id.item_id;
        // Rows without an item id do not open the details screen.
        if(item_id1 != null && !item_id1.equals("")){
            Intent intent = new Intent(this,GoodsDetailsActivity.class);
            intent.putExtra("item_id",item_id1);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // 刷新
        page = 1;
        noMoreData = false;
        clearList();
        loadData();
    }

    @Override
    public void onSelectionChanged(boolean isSelectedAll) {
        // The checkbox follows the adapter: it is ticked when every row is selected, and unticked
        // only if it is currently ticked, which avoids a needless setChecked call.
        boolean checked = selectAllCb.isChecked();

        if (isSelectedAll) {
            selectAllCb.setChecked(true);
        } else if (checked) {
            selectAllCb.setChecked(false);
        }
    }

    private void clearList() {
        recentBuyList.clear();
        selectedList.clear();
        // The adapter receives the emptied lists at once.
        adapter.setData(recentBuyList, selectedList);
    }

    private void hideRefresh() {
        isLoading = false;
        homeSwipeRefreshLayout.setRefreshing(isLoading);
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Pull-to-refresh is enabled only while the first row is the first visible one.
            homeSwipeRefreshLayout.setEnabled(layoutManager.findFirstVisibleItemPosition() == 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);

            // Loads the next page only when scrolling stops with the last item visible and the
            // first child's top below zero, while no load is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 ==
                    adapter.getItemCount() && firstChildTop < 0 && !isLoading) {
                // page is not changed here; loadData requests the page already advanced by the
                // last non-empty response.
                loadData();
            }
        }
    }
}
