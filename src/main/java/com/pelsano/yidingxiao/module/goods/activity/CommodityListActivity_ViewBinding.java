/*
 * Binds CommodityListActivity's views by id after the base binding has run, and forwards clicks on
 * go_to_pay_tv and tv_ok to the activity's onClick. The two clickable views are also kept in
 * fields of this binding, so unbind can detach their listeners after the activity's fields are
 * cleared.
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

public class CommodityListActivity_ViewBinding<T extends CommodityListActivity> extends BaseActivity_ViewBinding<T> {
	/**
	 * Kept only so that unbind can remove the click listeners after the activity's own references
	 * are nulled.
	 */
	private View goToPayView;
	private View tvOkView;

	@UiThread
	public CommodityListActivity_ViewBinding(final T activity, View source) {
		super(activity, source);

		activity.shoppingCarRecyclerview = Utils.findRequiredViewAsType(source, R.id.shopping_car_recyclerview, "field 'shoppingCarRecyclerview'", RecyclerView.class);
		View view;
		// Clickable views are found as plain Views and then cast. The message names both the field
		// and the method, so a missing id points at both.
		view = Utils.findRequiredView(source, R.id.go_to_pay_tv, "field 'goToPayTv' and method 'onClick'");
		activity.goToPayTv = Utils.castView(view, R.id.go_to_pay_tv, "field 'goToPayTv'", TextView.class);
		goToPayView = view;
		// DebouncingOnClickListener drops a click that comes too soon after the previous one, then
		// calls onClick, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onClick(v);
			}
		});
		activity.shoppingCartTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_price_tv, "field 'shoppingCartTotalPriceTv'", TextView.class);
		activity.shoppingCartBottomRl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom_rl, "field 'shoppingCartBottomRl'", RelativeLayout.class);
		activity.commodityListBottomRl = Utils.findRequiredViewAsType(source, R.id.commodity_list_bottom_rl, "field 'commodityListBottomRl'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
		activity.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
		tvOkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onClick(v);
			}
		});
		activity.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
		activity.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
	}

	@Override
	public void unbind() {
		// Copies target before super.unbind, so the activity fields can still be nulled
		// afterwards.
		T activity = this.target;
		super.unbind();

		activity.shoppingCarRecyclerview = null;
		activity.goToPayTv = null;
		activity.shoppingCartTotalPriceTv = null;
		activity.shoppingCartBottomRl = null;
		activity.commodityListBottomRl = null;
		activity.tvOk = null;
		activity.tvGoodsNum = null;
		activity.tvAmount = null;

		// Removing the listeners means the views no longer reach the activity through the
		// anonymous click listeners.
		goToPayView.setOnClickListener(null);
		goToPayView = null;
		tvOkView.setOnClickListener(null);
		tvOkView = null;
	}
}
