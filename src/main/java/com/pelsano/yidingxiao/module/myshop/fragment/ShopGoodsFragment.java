/*
 * Shows one tab of a shop's goods as a paged, pull-to-refresh list, and lets the user change an
 * item's listing state or open a share dialog. onCreateView reads category_id, binds the views,
 * builds the RecyclerView and adapter, fetches page 1, and then registers its Handler with
 * MyShopActivity: as the first tab when category_id is 1, otherwise as the second. Every fetch
 * goes through requestGoods, which tags the request with a serial so that only the newest response
 * touches the spinner and the list. Scrolling to the end while idle fetches the next page.
 * Messages from the activity trigger reload, which resets paging before fetching page 1 again.
 */
package com.pelsano.yidingxiao.module.myshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.model.Goods;
import com.pelsano.yidingxiao.module.myshop.activity.MyShopActivity;
import com.pelsano.yidingxiao.module.myshop.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

public class ShopGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.goods_swipe_refresh_layout)
    SwipeRefreshLayout goodsSwipeRefreshLayout;
    @BindView(R.id.goods_recyclerview)
    RecyclerView goods_recyclerview;

    /**
     * Comes from the "category_id" argument and is sent to fetchItems. The value 1 marks the
     * own-shop tab in isSelfShop.
     */
    private int categoryId;
    private RecyclerView.LayoutManager layoutManager;
    private final int initialPage = 1;
    private GoodsListAdapter goodsAdapter = null;
    /**
     * True from the start of a fetch until its response or finish callback, and blocks load-more
     * in onScrollStateChanged while it is set.
     */
    private boolean refreshing = false;
    //最近一次列表请求的序号
    private int requestSerial = 0;
    //是否已没有更多可加载的数据
    private boolean noMoreData = false;
    //加载的第几页
    private int pageNumber = initialPage;
    //最后视图item的位置
    private int lastVisiblePosition;
    //加载的数据集合
    private List<Goods> goods = new ArrayList<>();
    //加载类型 0：默认排序，1、2：按排序消息的方向
    private int loadType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);

        // Needs arguments to be set. A missing key gives 0, which is treated as the second tab.
        categoryId = getArguments().getInt("category_id");

        ButterKnife.bind(this, view);

        // Order matters: initRecyclerView creates goodsAdapter, and both the first fetch and
        // initListener use it.
        initView(view);
        initData();
        initListener();

        // The host must be a MyShopActivity; any other activity makes this cast throw
        // ClassCastException.
        if (isSelfShop()) {
            ((MyShopActivity) getActivity()).setFirstTabHandler(handler);
        } else {
            ((MyShopActivity) getActivity()).setSecondTabHandler(handler);
        }

        return view;
    }

    private boolean isSelfShop() {
        return categoryId == 1;
    }

    @Override
    public void initView(View view) {

        initRecyclerView();
    }

    @Override
    public void initData() {

        loadType = 0;
        // The first load uses default ordering (loadType 0) and pageNumber, which is still
        // initialPage (1).
        requestGoods(pageNumber);
    }

    @Override
    public void initListener() {

        goods_recyclerview.setOnScrollListener(new ScrollListener());
        goodsSwipeRefreshLayout.setOnRefreshListener(this);
        goodsAdapter.setItemClickListener(new GoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position is looked up in this fragment's list, so it has to match the order
                // of the list given to the adapter in setGoodsList.
                Goods goods = ShopGoodsFragment.this.goods.get(position);
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("item_id", goods.item_id);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {

        // Must stay a LinearLayoutManager, because ScrollListener casts it to read visible
        // positions.
        layoutManager = new LinearLayoutManager(getContext());
        goods_recyclerview.setLayoutManager(layoutManager);

        goodsSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        goodsAdapter = new GoodsListAdapter(
                getContext(),
                new GoodsListAdapter.OnShangxiajiaClickListener() {
                    @Override
                    public void onClick(final Goods goods, final int position) {

                        // Toggles listing state: "1" becomes "0", anything else becomes "1". The
                        // model changes only after the server accepts the new value.
                        if (isMarketable(goods.is_marketable)) {
                            ApiRequests.updateItem(goods.item_id, "0", new JsonResponseHandler() {
                                @Override
                                public void onRequestFinished() {

                                }

                                @Override
                                public void onSuccessData(int statusCode, Header[] headers, String data) {

                                    goods.is_marketable = "0";
                                    // The item leaves this tab's list once its state changes.
                                    // Its current index is looked up when the response arrives.
                                    int index = ShopGoodsFragment.this.goods.indexOf(goods);
                                    if (index >= 0) {
                                        ShopGoodsFragment.this.goods.remove(index);
                                        goodsAdapter.notifyItemRemoved(index);
                                    }

                                    // The response can arrive after the fragment has left its
                                    // activity, so the activity is checked before it is asked to
                                    // reload the other tab.
                                    if (getActivity() != null) {
                                        ((MyShopActivity) getActivity()).refreshSecondTab();
                                    }
                                    ToastUtils.showToast(R.string.xiajia_success);
                                }
                            });
                        } else {
                            ApiRequests.updateItem(goods.item_id, "1", new JsonResponseHandler() {
                                @Override
                                public void onRequestFinished() {

                                }

                                @Override
                                public void onSuccessData(int statusCode, Header[] headers, String data) {

                                    goods.is_marketable = "1";
                                    // Same removal as in the unlist branch: the index is found
                                    // when the response arrives, and a missing item is skipped.
                                    int index = ShopGoodsFragment.this.goods.indexOf(goods);
                                    if (index >= 0) {
                                        ShopGoodsFragment.this.goods.remove(index);
                                        goodsAdapter.notifyItemRemoved(index);
                                    }

                                    // After an item is listed, the first tab is reloaded. After an
                                    // item is unlisted, the second tab is reloaded instead.
                                    if (getActivity() != null) {
                                        ((MyShopActivity) getActivity()).refreshFirstTab();
                                    }
                                    ToastUtils.showToast(R.string.shangjia_success);
                                }
                            });
                        }
                    }
                }, new GoodsListAdapter.OnShareClickListener() {
            @Override
            public void onClick(Goods goods, int position) {

                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.setDataSource(new ShareViewDataSource("标题", "商品分享url", "商品标题", "商品图片url", "商品分享url", ShareDialog.DEFAULT_SHARE_TYPE));
                shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareResult(int platform) {

                    }
                });
                shareDialog.show();
            }
        });
        goods_recyclerview.setAdapter(goodsAdapter);
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void requestGoods(int pageNumber) {

        // After an empty page, every request, including load-more, is refused with a toast until
        // reload clears the flag.
        if (noMoreData) {

            ToastUtils.showToast(R.string.load_all_date);
            return;
        }

        refreshing = true;
        goodsSwipeRefreshLayout.setRefreshing(refreshing);
        // Example: reload starts request 3 while request 2 (an old page) is still in flight.
        // Request 2's callbacks see 2 != 3 and return, so its rows never land in the cleared list.
        final int serial = ++requestSerial;

        ApiRequests.fetchItems(categoryId, pageNumber, loadType, new JsonResponseHandler() {
            @Override
            public void onRequestFinished() {

                // Only the newest request hides the spinner, so a stale request that finishes
                // early can't hide the spinner of one still running.
                if (serial != requestSerial) {
                    return;
                }
                refreshing = false;
                goodsSwipeRefreshLayout.setRefreshing(refreshing);
            }

            @Override
            public void onSuccessData(int statusCode, Header[] headers, String data) {
                if (serial != requestSerial) {
                    return;
                }
                refreshing = false;
                goodsSwipeRefreshLayout.setRefreshing(refreshing);

                List<Goods> goodsList = JsonUtils.fromJson2(data, new TypeToken<List<Goods>>() {
                }.getType());

                // Pages are appended in arrival order. A page with zero entries marks the end of
                // the data.
                if (goodsList.size() > 0) {
                    //加载当前的数据，并添加都最后面
                    goods.addAll(goodsList);

                    // The whole accumulated list is handed back to the adapter after each append.
                    goodsAdapter.setGoodsList(goods);

                } else {
                    noMoreData = true;
                }
            }
        });
    }

    /**
     * Empties the list and passes the empty list to the adapter, so old rows are not shown while
     * page 1 reloads.
     */
    private void clearGoods() {

        goods.clear();
        goodsAdapter.setGoodsList(goods);
    }

    @Override
    public void onRefresh() {

        reload();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            // Saved for the end-of-list test in onScrollStateChanged.
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Pull-to-refresh is enabled only while the first item is visible, so a downward drag
            // in the middle of the list scrolls it instead of refreshing.
            goodsSwipeRefreshLayout.setEnabled(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstChildTop = ViewUtils.getFirstChildTop(recyclerView);
            // Example: with 20 rows loaded, the last visible position is 19 and 19 + 1 == 20. When
            // the list is idle, no fetch is running and firstChildTop is below 0, the next page is
            // requested. pageNumber goes up even if requestGoods then refuses because noMoreData
            // is set; reload sets it back to 1.
            if (!refreshing && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == goodsAdapter.getItemCount() && firstChildTop < 0) {
                //加载更多数据
                pageNumber++;
                requestGoods(pageNumber);
            }
        }
    }

    private boolean isMarketable(String yes) {

        // Only the exact string "1" counts as listed. Null and every other value count as not
        // listed, and TextUtils.equals accepts null.
        return TextUtils.equals("1", yes);
    }

    //由MyShopActivity发来的消息：0重新加载，1切换排序
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // For what 1, msg.obj must hold a Boolean: true selects loadType 1, false selects 2.
            // Any what other than 0 or 1 is ignored.
            switch (msg.what) {

                case 1:
                    //排序
                    boolean upSort = (boolean) msg.obj;
                    pageNumber = 1;
                    if (upSort) {
                        loadType = 1;
                    } else {
                        loadType = 2;
                    }
                    // loadType is not reset by reload, so later pages and pull-to-refresh keep the
                    // chosen order.
                    reload();
                    break;
                case 0:

                    reload();
                    break;
            }
        }
    };

    //重新加载页面
    private void reload() {

        // The flags are reset before the fetch; otherwise a leftover noMoreData would make
        // requestGoods refuse page 1.
        pageNumber = 1;
        noMoreData = false;
        clearGoods();
        requestGoods(pageNumber);
    }
}
