/*
 * Wires the shopping cart screen's views into the activity's fields after the base class binds its
 * own. Taps on the pay view and the confirm view both go to the activity's single onClick. The
 * constructor looks up each view by id in the source view and casts it to the field's type. unbind
 * later nulls those fields and detaches the two click listeners.
 */
package com.pelsano.yidingxiao.module.goods.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the pay view only so that unbind can detach its listener.
   */
  private View goTopay;
  private View tvOk;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its fields are set before this class adds its own.
    super(target, source);

    target.shoppingCarRecyclerview = Utils.findRequiredViewAsType(source, R.id.shopping_car_recyclerview, "field 'shoppingCarRecyclerview'", RecyclerView.class);
    View view;
    // A missing id throws an exception whose message names this field and method. The plain View
    // is kept for the listener before it is cast.
    view = Utils.findRequiredView(source, R.id.go_to_pay_tv, "field 'goToPayTv' and method 'onClick'");
    target.goToPayTv = Utils.castView(view, R.id.go_to_pay_tv, "field 'goToPayTv'", TextView.class);
    goTopay = view;
    // Debounced so that quick repeated taps don't each reach onClick. The activity tells the two
    // views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoppingCartTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_price_tv, "field 'shoppingCartTotalPriceTv'", TextView.class);
    target.shoppingCartBottomRl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom_rl, "field 'shoppingCartBottomRl'", RelativeLayout.class);
    target.commodityListBottomRl = Utils.findRequiredViewAsType(source, R.id.commodity_list_bottom_rl, "field 'commodityListBottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so that this class's fields can still be cleared on
    // the same activity.
    ShoppingCartActivity target = this.target;

    super.unbind();
    target.shoppingCarRecyclerview = null;
    target.goToPayTv = null;
    target.shoppingCartTotalPriceTv = null;
    target.shoppingCartBottomRl = null;
    target.commodityListBottomRl = null;
    target.tvOk = null;
    target.tvGoodsNum = null;
    target.tvAmount = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    goTopay.setOnClickListener(null);
    goTopay = null;
    tvOk.setOnClickListener(null);
    tvOk = null;
  }
}
