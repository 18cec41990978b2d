/*
 * Shows a paged list of TiXian records, fetched with ApiRequests.fetchWithdraws for the category
 * id in the fragment arguments, in a RecyclerView inside a SwipeRefreshLayout. onCreateView binds
 * the views, loads page 1 and then attaches the listeners. A scroll that rests on the last item
 * increments the page field before requesting that page, and a pull-down runs reload, which clears
 * the list and starts over at page 1. Every successful response is appended to one items list
 * handed to the adapter. An empty page sets allLoaded, after which loadPage only shows a toast.
 */
package com.pelsano.yidingxiao.module.myearn.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.util.ViewUtils;
import com.pelsano.yidingxiao.module.myearn.adapter.TiXianAdapter;
import com.pelsano.yidingxiao.module.myearn.model.TiXian;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TiXianDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tixian_recyclerview)
    RecyclerView tixianRecyclerview;
    @BindView(R.id.tixian_swipe_refresh_layout)
    SwipeRefreshLayout tixianSwipeRefreshLayout;
    private TiXianAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private int lastVisiblePosition;
    private String categoryId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tixian_detail,container,false);
        // Read before initData, since the first request sends categoryId.
        categoryId = getArguments().getString("category_id");
        // The views must be bound before initView and initData touch them; the listeners go on
        // after the adapter exists, because the scroll listener calls adapter.getItemCount.
        ButterKnife.bind(this,view);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void initView(View view){
        setupLayout();
    }

    @Override
    public void initData(){
        adapter = new TiXianAdapter(getContext());
        tixianRecyclerview.setAdapter(adapter);
        loadPage(page);
    }

    @Override
    public void initListener(){
        //设置滚动监听
        tixianRecyclerview.setOnScrollListener(new TiXianScrollListener());
        tixianSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupLayout(){
        //设置布局管理器
        layoutManager = new LinearLayoutManager(getContext());
        //添加分割线
        DividerDecoration divider = new DividerDecoration(getContext(),LinearLayoutManager.VERTICAL,0,0);
        tixianRecyclerview.addItemDecoration(divider);
        tixianRecyclerview.setLayoutManager(layoutManager);
        //为SwipeRefresh设置颜色
        tixianSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple,android.R.color.holo_blue_bright,android.R.color.holo_orange_light,android.R.color.holo_red_light);
    }

    private final int firstPage = 1;
    private final int pageStep = 1;
    private final int noOffset = 0;
    private final int initialOffset = 0;
    private List<TiXian> items = new ArrayList<>();
    private boolean loading = false;
    private boolean allLoaded = false;
    private int page = firstPage;
    /**
     * Counter behind requestToken: each sent request increments it, so only the callbacks of the
     * latest request pass the token check.
     */
    private int requestId = 0;
    /**
     * The caller advances the page field before this call; inside the callbacks, page is this
     * parameter, not the field.
     */
    private void loadPage(int page){
        if(allLoaded){
            ToastUtils.showToast(R.string.load_all_date);
        }else{
            loading = true;
            final int requestToken = ++requestId;
            tixianSwipeRefreshLayout.setRefreshing(loading);
            ApiRequests.fetchWithdraws(categoryId, page, new JsonResponseHandler(){
                @Override
                public void onSuccessData(int statusCode,Header[] headers,String responseString){
                    // A callback for a request issued before a newer loadPage, for example before
                    // a pull-down reload, returns here so that old rows are not appended to the
                    // cleared list.
                    if(requestToken != requestId) return;
                    loading = false;
                    tixianSwipeRefreshLayout.setRefreshing(loading);
                    List<TiXian> profitItems = (List<TiXian>) JsonUtils.fromJson2(responseString,new TypeToken<List<TiXian>>() {}.getType());
                    // An empty page ends paging: nothing is appended, and later scroll triggers
                    // reach only the toast branch.
                    if(profitItems.size() > 0) {
                        items.addAll(profitItems);
                        adapter.setData(items);
                    }else{
                        allLoaded = true;
                    }
                }

                @Override
                public void onRequestFinished(){
                    if(requestToken != requestId) return;
                    // Runs only when no data arrived, so the page the scroll listener advanced to is
                    // taken back.
                    if(page > firstPage){
                        TiXianDetailFragment.this.page = page - pageStep;
                    }
                    loading = false;
                    tixianSwipeRefreshLayout.setRefreshing(loading);
                }
            });
        }
    }

    //刷新时重置参数
    private void reload(){
        // The page must be back at firstPage and allLoaded cleared before loadPage; otherwise a
        // list that reached its end would only toast.
        page = firstPage;
        allLoaded = false;
        clearItems();
        loadPage(page);
    }

    private void clearItems(){
        // The same list instance is handed to the adapter, so the view empties at once rather than
        // waiting for the reload response.
        items.clear();
        adapter.setData(items);
    }

    @Override
    public void onRefresh(){
        reload();
    }

    private class TiXianScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView,int dx,int dy){
            super.onScrolled(recyclerView,dx,dy);
            //获取最后一个可见位置
            lastVisiblePosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            //刷新的前提是下拉到顶部
            int firstVisiblePosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            // 如果首个可见的position是0，则刷新控件可以滚动来刷新
            tixianSwipeRefreshLayout.setEnabled(firstVisiblePosition == 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,int newState){
            super.onScrollStateChanged(recyclerView,newState);
            int offset = ViewUtils.getFirstChildTop(recyclerView);
            // Example: with 15 items, resting with position 14 last visible gives 14 + 1 == 15.
            // The check also needs a negative value from ViewUtils.getFirstChildTop, and !loading,
            // tested first, stops a second request while one is open.
            if(!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && offset < 0){
                // Advanced before the request; onRequestFinished steps it back if that page
                // fails. It keeps advancing after allLoaded until reload resets it.
                page++;
                loadPage(page);
            }
        }
    }
}
