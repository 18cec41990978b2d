/*
 * Shows a vertical list of shops in a RecyclerView backed by ShopListAdapter, with a divider
 * decoration between rows. The title is set in onCreate, right after the content view. initView
 * builds the adapter and list, and initData shows the loading dialog. initListener attaches an
 * item-click listener to the adapter that initView created.
 */
package com.pelsano.yidingxiao.module.login.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.module.login.adapter.ShopListAdapter;

public class SelectShopActivity extends BaseActivity {

    @BindView(R.id.shop_recyclerview)
    RecyclerView shopRecyclerview;
    ShopListAdapter shopAdapter;
    /**
     * These three values are passed by position to the DividerDecoration constructor in initView.
     */
    private final int orientation = 1;
    private final int spacingHorizontal = 0;
    private final int spacingVertical = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        setTitleBackVisible(true);
        setTitleResId(R.string.shop_list);
    }


    @Override
    public void initView() {
        DividerDecoration divider = new DividerDecoration(this,orientation,spacingHorizontal,spacingVertical);
        shopAdapter = new ShopListAdapter(this);
        shopRecyclerview.setAdapter(shopAdapter);
        shopRecyclerview.addItemDecoration(divider);
        // A vertical, non-reversed LinearLayoutManager stacks the shops top to bottom.
        shopRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        showLoadingDialog();
    }

    /**
     * Relies on shopAdapter having been assigned in initView before this runs.
     */
    @Override
    public void initListener() {
        shopAdapter.setItemClickListener(new ShopListAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {

            }
        });
    }
}
