/*
 * Shows the franchiser's shipping addresses in a pull-to-refresh list, with a selection mode
 * passed to the adapter, and rebuilds the list from the first page each time the screen resumes.
 * onRefresh resets the page and end flag, empties the shared addressList and calls loadAddresses.
 * loadAddresses fetches one page, appends it to that list and hands it to MyAddressAdapter.
 * isLoading blocks a second refresh while a request is in flight and is cleared by hideRefreshing
 * from either callback. The scroll and refresh listeners are attached in onRelease, so
 * pull-to-refresh and the scroll handling depend on that call.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.util.JsonUtils;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.module.order.adapter.MyAddressAdapter;
import com.pelsano.yidingxiao.module.personal.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyShippingAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.my_address_recyclerview)
    RecyclerView myAddressRecyclerview;
    @BindView(R.id.my_address_swipe_refreshlayout)
    SwipeRefreshLayout myAddressSwipeRefreshlayout;
    @BindView(R.id.add_address_rl)
    RelativeLayout addAddressRl;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    private final int initialPage=1;
    private int currentPage=initialPage;
    /**
     * Set when a page comes back null or empty; only onRefresh clears it.
     */
    private boolean noMoreData=false;
    /**
     * True from the start of a request until hideRefreshing runs; only onRefresh checks it.
     */
    private boolean isLoading=false;
    private MyAddressAdapter adapter;
    /**
     * The same list instance is given to the adapter and then cleared or appended in place, with
     * setAddresses called after each change.
     */
    private List<AddressInfo> addressList=new ArrayList<>();
    private AddressInfo selectedAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shipping_address);

    }

    @Override
    public void initViews() {
        setTitleResId(R.string.receiver_address);
        setTitleBackVisible(true);
        // The boolean "ZhongMai" extra is passed to the adapter as isSelectAddress, and the
        // "order_id" extra carries an AddressInfo for it; they default to false and null when
        // absent.
        boolean isSelectAddress=getIntent().getBooleanExtra("ZhongMai",false);
        selectedAddress= (AddressInfo) getIntent().getSerializableExtra("order_id");
        myAddressSwipeRefreshlayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager=new LinearLayoutManager(this);
        myAddressRecyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL,0,0));
        myAddressRecyclerview.setLayoutManager(layoutManager);
        adapter=new MyAddressAdapter(this, addressList,isSelectAddress,selectedAddress);
        myAddressRecyclerview.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here reloads the list on first display and whenever the user comes back, for
        // example after EditorAddressActivity.
        onRefresh();
    }

    public void loadAddresses() {
        // Once a page has come back empty, no request is made and a toast is shown instead.
        if (noMoreData){
            ToastUtils.showToast(R.string.load_all_date);
        }else {
            isLoading=true;
            myAddressSwipeRefreshlayout.setRefreshing(isLoading);
            // Requests page currentPage, with the spinner shown first so a load started from
            // onResume is visible too.
            ApiRequests.fetchFranchiserAddresses("0",currentPage,new JsonResponseHandler() {
                @Override
                public void onSuccessData(int statusCode, Header[] headers, String response) {
                    // hideRefreshing also runs in onRequestFinished; running it twice is harmless
                    // because it only sets the flag false and stops the spinner.
                    hideRefreshing();
                    ArrayList<AddressInfo> list = (ArrayList<AddressInfo>) JsonUtils.fromJson2(response, new TypeToken<ArrayList<AddressInfo>>() {}.getType());
                    // A null parse result and an empty page both mark the end. For example, a
                    // response of [] sets noMoreData and leaves the list as it was.
                    if (list==null||list.size()<=0){
                        noMoreData=true;
                    }else {
                        addressList.addAll(list);
                        adapter.setAddresses(addressList);
                    }
                }

                @Override
                public void onRequestFinished() {
                    hideRefreshing();
                }
            });
        }
    }

    @Override
    public void onRelease() {
        // Attaches the scroll listener and this activity as the refresh listener.
        myAddressRecyclerview.setOnScrollListener(new AddressScrollListener());
        myAddressSwipeRefreshlayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.add_address_rl)
    public void onViewClicked() {
        startActivity(new Intent(MyShippingAddressActivity.this,EditorAddressActivity.class));
    }

    @Override
    public void onRefresh() {
        // A pull while a request runs is ignored, so a second reload cannot start and also append
        // to the freshly emptied list.
        if (isLoading){
            return;
        }
        currentPage=initialPage;
        noMoreData=false;
        clearAddresses();
        loadAddresses();
    }

    /**
     * Empties the list and tells the adapter before the reload, so old rows do not stay on screen
     * while the first page loads.
     */
    private void clearAddresses(){
        addressList.clear();
        adapter.setAddresses(addressList);
    }

    private class AddressScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) for an empty
            // list, so the <=0 test below keeps refresh enabled then too.
            lastVisiblePosition=layoutManager.findLastVisibleItemPosition();
            // pull-to-refresh only while the list is scrolled to the top
            myAddressSwipeRefreshlayout.setEnabled(layoutManager.findFirstVisibleItemPosition()<=0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    }

    /**
     * Clears the loading flag and stops the spinner in one step, so the two never disagree.
     */
    private void hideRefreshing(){
        isLoading=false;
        myAddressSwipeRefreshlayout.setRefreshing(isLoading);
    }

}
