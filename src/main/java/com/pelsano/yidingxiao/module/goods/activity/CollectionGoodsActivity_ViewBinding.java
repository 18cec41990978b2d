/*
 * Looks up the activity's list and pull-to-refresh views by id after the base binding has run, and
 * clears those fields again on unbind.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class CollectionGoodsActivity_ViewBinding<T extends CollectionGoodsActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CollectionGoodsActivity_ViewBinding(T target,  View source) {
        super(target,source);

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must keep both ids and both types.
        target.collectionRecyclerview = Utils.findRequiredViewAsType(source, R.id.collection_recyclerview, "field 'collectionRecyclerview'", LuRecyclerView.class);
        target.collectionSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_swipe_refresh_layout, "field 'collectionSwipeRefreshLayout'",
                SwipeRefreshLayout.class);    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind, so the fields can still be nulled
        // whatever the base does with its own reference.
        T target = this.target;
        super.unbind();

        target.collectionRecyclerview = null;
        target.collectionSwipeRefreshLayout = null;
    }
}
