/*
 * Binds MyYuCunKuanActivity's balance view, record list and swipe-refresh container from the
 * source view. unbind nulls those three fields after the base class unbinds. No listeners are set
 * here; the activity attaches its own scroll and refresh listeners.
 */
package com.pelsano.yidingxiao.module.personal.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.common.ui.MoneyView;

public class MyYuCunKuanActivity_ViewBinding<T extends MyYuCunKuanActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyYuCunKuanActivity_ViewBinding(T target, View source) {
    super(target, source);

    // MoneyView is an app view class, so the type check is made against it.
    target.myYucunkuanMoneyMv = Utils.findRequiredViewAsType(source, R.id.my_yucunkuan_money_mv, "field 'myYucunkuanMoneyMv'", MoneyView.class);
    target.yucunkuanRecyclerview = Utils.findRequiredViewAsType(source, R.id.yucunkuan_recyclerview, "field 'yucunkuanRecyclerview'", RecyclerView.class);
    target.yucunkuanSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yucunkuan_swipe_refresh_layout, "field 'yucunkuanSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the local reference stays usable whatever the base class
    // does with its field.
    T target = this.target;
    super.unbind();

    target.myYucunkuanMoneyMv = null;
    target.yucunkuanRecyclerview = null;
    target.yucunkuanSwipeRefreshLayout = null;
  }
}
