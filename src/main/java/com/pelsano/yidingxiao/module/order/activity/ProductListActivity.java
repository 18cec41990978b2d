/*
 * Shows a product list passed in through the intent, in a vertical RecyclerView with dividers
 * between rows.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.common.ui.DividerDecoration;
import com.pelsano.yidingxiao.module.goods.adapter.ProductListAdapter;

import java.util.List;

/**
 * @Description 商品列表
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.product_recyclerview)
    RecyclerView productRecyclerview;

    private ProductListAdapter productAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
    }

    @Override
    public void initView() {
        setTitleResId(R.string.product_list);
        setTitleBackVisible(true);
        // Vertical and not reversed; the divider decoration below uses the same vertical
        // orientation.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productRecyclerview.setLayoutManager(layoutManager);
        productRecyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));
    }

    @Override
    public void initData() {
        // The list arrives as a serializable extra under "ZhongMai" and is used unchecked as a raw
        // List, so its elements must be of the type the adapter expects.
        List products = (List) getIntent().getSerializableExtra("ZhongMai");
        productAdapter = new ProductListAdapter(this, products);
        productRecyclerview.setAdapter(productAdapter);
    }

    @Override
    public void initListener() {

    }
}
