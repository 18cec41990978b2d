/*
 * Shows a paged list of Earn records for the category id passed in the fragment arguments, in a
 * RecyclerView inside a SwipeRefreshLayout. onCreateView binds the views, sets up the list, loads
 * page 1 and then attaches the listeners. A scroll that comes to rest on the last item asks for
 * the next page, and a pull-down runs reload, which empties the list and starts again from page 1.
 * Every successful response is appended to the one items list that the adapter shows. An empty
 * page sets allLoaded, and from then on loadPage only shows a toast until reload clears the flag.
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
import com.pelsano.yidingxiao.module.myearn.adapter.EarnDetailAdapter;
import com.pelsano.yidingxiao.module.myearn.model.Earn;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class EarnDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.earnings_recyclerview)
    RecyclerView earningsRecyclerview;
    @BindView(R.id.earnings_swipe_refresh_layout)
    SwipeRefreshLayout earningsSwipeRefreshLayout;
    private EarnDetailAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the end of the list
     * is on screen; it stays 0 until the first scroll.
     */
    private int lastVisiblePosition;
    private String categoryId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_earn_detail,container,false);
        // Read before initData, because the first loadPage sends categoryId with its request.
        categoryId = getArguments().getString("category_id");
        // The views must be bound before initView and initData use them, and the listeners are
        // attached last, once the adapter the scroll listener reads from exists.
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

    private void setupLayout(){
        //设置布局管理器
        layoutManager = new LinearLayoutManager(getContext());
        //添加分割线
        DividerDecoration divider = new DividerDecoration(getContext(),LinearLayoutManager.VERTICAL,0,0);
        earningsRecyclerview.addItemDecoration(divider);
        earningsRecyclerview.setLayoutManager(layoutManager);
        //为SwipeRefresh设置颜色
        earningsSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void initData(){
        //设置适配器
        adapter = new EarnDetailAdapter(getContext());
        earningsRecyclerview.setAdapter(adapter);
        loadPage(page);
    }

    @Override
    public void initListener(){
        earningsRecyclerview.setOnScrollListener(new EarnDetailScrollListener());
        earningsSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(){
        reload();
    }


    private final int firstPage = 1;
    private final int pageStep = 1;
    private final int noOffset = 0;
    private final int initialOffset = 0;
    private List<Earn> items = new ArrayList<>();
    private boolean loading = false;
    private boolean allLoaded = false;
    private int page = firstPage;
    /**
     * Every loadPage call that sends a request increments this, and a callback whose captured
     * token no longer equals it belongs to a superseded request and is ignored.
     */
    private int requestId = 0;
    /**
     * Inside the callbacks, page means this parameter, the page that was requested, not the field.
     */
    private void loadPage(final int page){
        if(allLoaded){
            ToastUtils.showToast(R.string.load_all_date);
        }else{
            loading = true;
            final int requestToken = ++requestId;
            earningsSwipeRefreshLayout.setRefreshing(loading);
            ApiRequests.fetchAccountRecords(categoryId, page, new JsonResponseHandler(){
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String responseString){
                    // Example: a scroll sends request 4 for page 3, then a pull-down sends request
                    // 5 for page 1; when request 4 answers, 4 != 5, so its rows are not appended
                    // to the freshly cleared list.
                    if(requestToken != requestId) return;
                    loading = false;
                    earningsSwipeRefreshLayout.setRefreshing(loading);
                    List<Earn> profitItems = (List<Earn>) JsonUtils.fromJson2(responseString,new TypeToken<List<Earn>>() {}.getType());
                    // The page counter moves to this page only once the request succeeds.
                    EarnDetailFragment.this.page = page;
                    // An empty page is taken as the end of the data: nothing is appended, and
                    // later scroll triggers only show the toast.
                    if(profitItems.size() > 0) {
                        items.addAll(profitItems);
                        adapter.setData(items);
                    }else{
                        allLoaded = true;
                    }
                }

                @Override
                public void onRequestFinished(){
                    // Clears the spinner for the current request whatever the outcome; with a
                    // stale token, the spinner is left to the newer request.
                    if(requestToken != requestId) return;
                    loading = false;
                    earningsSwipeRefreshLayout.setRefreshing(loading);
                }
            });
        }
    }

    //刷新时重置参数
    private void reload(){
        // Both the page and allLoaded must be reset before loadPage; otherwise a list that reached
        // its end would only toast instead of fetching again.
        page = firstPage;
        allLoaded = false;
        clearItems();
        loadPage(page);
    }

    private void clearItems(){
        items.clear();
        adapter.setData(items);
    }

    private class EarnDetailScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView,int dx,int dy){
            super.onScrolled(recyclerView,dx,dy);
            //获取最后一个可见位置
            lastVisiblePosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            //刷新的前提是下拉到顶部
            int firstVisiblePosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            // 如果首个可见的position是0，则刷新控件可以滚动来刷新
            earningsSwipeRefreshLayout.setEnabled(firstVisiblePosition == 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,int newState){
            super.onScrollStateChanged(recyclerView,newState);
            int offset = ViewUtils.getFirstChildTop(recyclerView);
            // Example: with 20 items, resting with position 19 last visible gives 19 + 1 == 20. A
            // negative value from ViewUtils.getFirstChildTop is also required, and !loading keeps
            // a second request from starting while one is open.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && offset < 0 && !loading){
                // The next page is requested; page itself advances only when that request
                // succeeds, and reload resets it.
                loadPage(page + pageStep);
            }
        }
    }
}
