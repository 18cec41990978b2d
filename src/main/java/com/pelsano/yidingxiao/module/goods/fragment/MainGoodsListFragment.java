/*
 * Shows the shop's goods as a paged, pull-to-refresh list with a share action on each row. It
 * works like the category list, except that the next page number is raised by the scroll listener
 * before loadGoods runs, rather than after a successful response. initData reads shop info from
 * the application, and sharing needs that info to build the share link. Views are unbound in
 * onDestroyView, which is why stopRefreshing checks the refresh layout for null.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseApplication;
import com.pelsano.yidingxiao.base.BaseFragment;
import com.pelsano.yidingxiao.common.net.ApiClient;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.util.BitmapUtils;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.adapter.GoodsListAdapter;
import com.pelsano.yidingxiao.module.goods.model.Goods;
import com.pelsano.yidingxiao.module.goods.model.GoodsListInfo;

import java.util.ArrayList;

import org.apache.http.Header;

import jalvador.cn.sharelibrary.ShareDialog;
import jalvador.cn.sharelibrary.ShareViewDataSource;

public class MainGoodsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GoodsListAdapter.ShareListener, GoodsListAdapter.GoodsItemListener {

    private GoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.goods_list_rec)
    RecyclerView goodsListRec;
    @BindView(R.id.goods_swipe_refresh_layout)
    SwipeRefreshLayout goodsSwipeRefreshLayout;

    private Unbinder unbinder;
    /**
     * Read in initData and used again in onShare to check for shop info.
     */
    private BaseApplication application;
    @BindView(R.id.line_view1)
    LinearLayout lineView1;

    /**
     * Page requested by loadGoods; the scroll listener raises it before each extra load, and
     * onRefresh sets it back to 1.
     */
    private int page = 1;
    private ArrayList<Goods> goods = new ArrayList<>();
    /**
     * Guards the scroll listener against starting a second request while one is running.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty; only onRefresh clears it.
     */
    private boolean noMoreData = false;
    private String shopId = "";
    private int lastVisiblePosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_list, container, false);
        unbinder = ButterKnife.bind(this, view);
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
        // Shown here only; the layout is shared with GoodsListFragment, which leaves this row as
        // the layout sets it.
        lineView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        application = getBaseApplication();
        // Without shop info, shopId stays an empty string and the list still loads.
        if (application.getShopInfo() != null) {
            shopId = application.getShopInfo().shop_id;
        }
        loadGoods();
    }

    @Override
    public void initListener() {
        goodsSwipeRefreshLayout.setOnRefreshListener(this);
        goodsListRec.setOnScrollListener(new LoadMoreScrollListener());
        adapter.setItemListener(this);
        adapter.setShareListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        noMoreData = false;
        // Clearing and handing over the empty list empties the rows at once, before page 1 comes
        // back.
        goods.clear();
        adapter.setGoods(goods);
        loadGoods();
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
    public void onShare(Goods goodsInfo, int position) {
        // Sharing needs the shop id for the link, so without shop info a toast is shown and no
        // dialog opens.
        if (application.getShopInfo() == null) {
            ToastUtils.showToast(R.string.shen_he_wei_tong_guo);
        } else {
            ShareDialog shareDialog = new ShareDialog(getActivity());
            // The same link is passed twice; String.format fills shopInfoUrl with the item id and
            // then the shop id, in that order.
            shareDialog.setDataSource(new ShareViewDataSource(goodsInfo.title,
                    String.format(ApiClient.shopInfoUrl, goodsInfo.item_id, BaseApplication.getInstance().getShopInfo().shop_id),
                    goodsInfo.title, BitmapUtils.formatWithTemplate(goodsInfo.image_thumb),
                    String.format(ApiClient.shopInfoUrl, goodsInfo.item_id, BaseApplication.getInstance().getShopInfo().shop_id),
                    ShareDialog.DEFAULT_SHARE_TYPE
            ));
            shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onShareResult(int type) {

                }
            });
            shareDialog.show();
        }

    }

    private void loadGoods() {
        // View type 0 is used by this list; GoodsListFragment sets 1.
        adapter.setViewType(0);
        // Because the scroll listener raises page before calling this, page keeps climbing while
        // noMoreData is set, though no request is sent; onRefresh sets it back to 1.
        if (noMoreData) {
            ToastUtils.showToast(R.string.load_all_date);
            stopRefreshing();
        } else {
            loading = true;
            goodsSwipeRefreshLayout.setRefreshing(loading);
            // Only page changes between calls; the other arguments are fixed.
            ApiRequests.fetchShopItems("1", "",page, "", new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String data) {
                    LogUtils.logWithTag("Liun","getShopItems:"+data);
                    stopRefreshing();
                    GoodsListInfo goodsListInfo = JsonUtils.fromJson3(data,GoodsListInfo.class);
                    // Example: a pull-to-refresh sends page 1 and gets 10 items; scrolling to the
                    // end raises page to 2 and loads again; if that page is empty, noMoreData is
                    // set.
                    if (goodsListInfo.items!=null&&goodsListInfo.items.size()>0) {
                        MainGoodsListFragment.this.goods.addAll(goodsListInfo.items);
                        adapter.setGoods(MainGoodsListFragment.this.goods);
                    } else {
                        noMoreData = true;
                    }
                }

                @Override
                public void onRequestFinished() {
                    // Runs on failure too, so the spinner is cleared even without a success
                    // callback.
                    stopRefreshing();
                }
            });
        }

    }

    //解除Butterknife和界面的绑定
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and calling unbind a second time throws.
        unbinder.unbind();
    }


    private void stopRefreshing() {
        loading = false;
        // A response can arrive after onDestroyView has nulled the view, so the flag is cleared
        // while the spinner call is skipped.
        if (goodsSwipeRefreshLayout != null) {
            goodsSwipeRefreshLayout.setRefreshing(loading);
        }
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
            // The conditions match GoodsListFragment: idle, not loading, last row visible, and a
            // negative value from ViewUtils.getFirstChildTop. Here the page is raised before
            // loading.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && firstChildTop < 0) {
                page++;
                loadGoods();
            }
        }
    }

}
