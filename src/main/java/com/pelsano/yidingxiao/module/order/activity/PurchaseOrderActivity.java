/*
 * Hosts one AllOrdersFragment inside the content_ll container and passes it the "ZhongMai" intent
 * extra as a fragment argument. The title shows the retail orders string with a back button, and
 * no listeners are registered.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity;
import com.pelsano.yidingxiao.module.order.fragment.AllOrdersFragment;

public class PurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    /**
     * Created in initData and kept only as a reference. The fragment manager owns its lifecycle.
     */
    private AllOrdersFragment allOrdersFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order);
    }

    @Override
    public void initTitleBar() {
        setTitleResId(R.string.retail_orders);
        setTitleBackVisible(true);
    }

    @Override
    public void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        allOrdersFragment = new AllOrdersFragment();
        Bundle bundle = new Bundle();
        // getStringExtra returns null when the extra is absent, so the fragment can receive a null
        // value under this key.
        bundle.putString("ZhongMai", getIntent().getStringExtra("ZhongMai"));
        allOrdersFragment.setArguments(bundle);
        // replace removes any fragment already in content_ll, so running initData again swaps the
        // fragment instead of stacking a second one.
        transaction.replace(R.id.content_ll, allOrdersFragment);
        transaction.commit();
    }


    @Override
    public void initListener() {

    }
}
