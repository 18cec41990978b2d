/*
 * ButterKnife binding for MyShippingAddressActivity. It finds the add-address row, the
 * RecyclerView and the SwipeRefreshLayout, stores them in the activity and sends taps on the row
 * to onViewClicked. unbind reverses this.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class MyShippingAddressActivity_ViewBinding<T extends MyShippingAddressActivity> extends
        BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener.
     */
    private View addAddressView;

    @UiThread
    public MyShippingAddressActivity_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        // The add row is looked up once and used as both the field and the click source; a missing
        // id throws with this description.
        view = Utils.findRequiredView(source, R.id.add_address_rl, "field 'addAddressRl' and method 'onViewClicked'");
        target.addAddressRl = Utils.castView(view, R.id.add_address_rl, "field 'addAddressRl'", RelativeLayout.class);
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.myAddressRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_address_recyclerview, "field 'myAddressRecyclerview'", RecyclerView.class);
        target.myAddressSwipeRefreshlayout = Utils.findRequiredViewAsType(source, R.id.my_address_swipe_refreshlayout, "field 'myAddressSwipeRefreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), so the fields can still be cleared on it afterwards.
        T target = this.target;

        super.unbind();

        target.addAddressRl = null;
        target.myAddressRecyclerview = null;
        target.myAddressSwipeRefreshlayout = null;

        // Removes the listener that refers back to the activity; unbind may run only once because
        // this field is nulled next.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
