/*
 * Connects OrderDetailActivity's fields to the views of its layout and routes their clicks. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it to
 * the target. Eight clickable views also get a listener that calls target.onClick, and this object
 * keeps each of them in its own field. unbind undoes this: it nulls every view field on the
 * target, then clears each stored listener and drops the stored reference.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.module.personal.ui.RushBuyCountOrdersDownTimerView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields hold raw references to the clickable views only so that unbind can remove their
   * listeners; the activity gets the typed casts.
   */
  private View logisticsDetailsView;

  private View orderProductNumView;

  private View orderBuyAgainView;

  private View orderGoToBuyView;

  private View orderReceiverSureView;

  private View orderCancelView;

  private View retailDeliveryView;

  private View retailReplenishView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType finds the view by id and casts it; a missing or wrongly typed view
    // throws IllegalStateException, and the quoted text names the field in that message.
    target.orderDetailStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'orderDetailStatusTv'", TextView.class);
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    target.orderPaySurplusTimeTv = Utils.findRequiredViewAsType(source, R.id.order_pay_surplus_time_tv, "field 'orderPaySurplusTimeTv'", RushBuyCountOrdersDownTimerView.class);
    target.orderDetailReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_name_tv, "field 'orderDetailReceiverNameTv'", TextView.class);
    target.orderDetailReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_phone_tv, "field 'orderDetailReceiverPhoneTv'", TextView.class);
    target.orderDetailReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_address_tv, "field 'orderDetailReceiverAddressTv'", TextView.class);
    target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
    target.realPayTv = Utils.findRequiredViewAsType(source, R.id.real_pay_tv, "field 'realPayTv'", TextView.class);
    // Clickable views are found untyped first, so the same View can be cast for the field and also
    // kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.logistics_details_tv, "field 'logisticsDetailsTv' and method 'onClick'");
    target.logisticsDetailsTv = Utils.castView(view, R.id.logistics_details_tv, "field 'logisticsDetailsTv'", TextView.class);
    logisticsDetailsView = view;
    // DebouncingOnClickListener drops further clicks until a runnable it posts re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are not clickable are plain typed lookups with no listener and no stored
    // reference.
    target.orderDetailPayTimeRl = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time_rl, "field 'orderDetailPayTimeRl'", RelativeLayout.class);
    target.orderProductNumTv = Utils.findRequiredViewAsType(source, R.id.order_product_num_tv, "field 'orderProductNumTv'", TextView.class);
    // The whole product-count row receives the click, not just its text view, so a tap anywhere on
    // the row opens the item list.
    view = Utils.findRequiredView(source, R.id.order_product_num_rl, "field 'orderProductNumRl' and method 'onClick'");
    target.orderProductNumRl = Utils.castView(view, R.id.order_product_num_rl, "field 'orderProductNumRl'", RelativeLayout.class);
    orderProductNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderDetailGoodsItemLl = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_item_ll, "field 'orderDetailGoodsItemLl'", LinearLayout.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    target.invoiceInformationTv = Utils.findRequiredViewAsType(source, R.id.invoice_information_tv, "field 'invoiceInformationTv'", TextView.class);
    target.orderCreatTimeTv = Utils.findRequiredViewAsType(source, R.id.order_creat_time_tv, "field 'orderCreatTimeTv'", TextView.class);
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type_tv, "field 'orderTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_buy_again_tv, "field 'orderBuyAgainTv' and method 'onClick'");
    target.orderBuyAgainTv = Utils.castView(view, R.id.order_buy_again_tv, "field 'orderBuyAgainTv'", TextView.class);
    orderBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_go_to_buy_tv, "field 'orderGoToBuyTv' and method 'onClick'");
    target.orderGoToBuyTv = Utils.castView(view, R.id.order_go_to_buy_tv, "field 'orderGoToBuyTv'", TextView.class);
    orderGoToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.sendWayTv = Utils.findRequiredViewAsType(source, R.id.send_way_tv, "field 'sendWayTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_receiver_sure_tv, "field 'orderReceiverSureTv' and method 'onClick'");
    target.orderReceiverSureTv = Utils.castView(view, R.id.order_receiver_sure_tv, "field 'orderReceiverSureTv'", TextView.class);
    orderReceiverSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel_tv, "field 'orderCancelTv' and method 'onClick'");
    target.orderCancelTv = Utils.castView(view, R.id.order_cancel_tv, "field 'orderCancelTv'", TextView.class);
    orderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retail_delivery_tv, "field 'retailDeliveryTv' and method 'onClick'");
    target.retailDeliveryTv = Utils.castView(view, R.id.retail_delivery_tv, "field 'retailDeliveryTv'", TextView.class);
    retailDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // retail_replenish_tv gets the same listener as the other clickable views, so its clicks also
    // reach target.onClick.
    view = Utils.findRequiredView(source, R.id.retail_replenish_tv, "field 'retailReplenishTv' and method 'onClick'");
    target.retailReplenishTv = Utils.castView(view, R.id.retail_replenish_tv, "field 'retailReplenishTv'", TextView.class);
    retailReplenishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, so the fields below can still be
    // cleared even if the base resets its own reference.
    T target = this.target;
    super.unbind();

    // Nulling these fields drops the activity's hold on the views after unbind.
    target.orderDetailStatusTv = null;
    target.orderStatusIv = null;
    target.orderPaySurplusTimeTv = null;
    target.orderDetailReceiverNameTv = null;
    target.orderDetailReceiverPhoneTv = null;
    target.orderDetailReceiverAddressTv = null;
    target.orderTotalPriceTv = null;
    target.realPayTv = null;
    target.logisticsDetailsTv = null;
    target.orderDetailPayTimeRl = null;
    target.orderProductNumTv = null;
    target.orderProductNumRl = null;
    target.orderDetailGoodsItemLl = null;
    target.sendTimeTv = null;
    target.noteTv = null;
    target.invoiceInformationTv = null;
    target.orderCreatTimeTv = null;
    target.orderTypeTv = null;
    target.orderBuyAgainTv = null;
    target.orderGoToBuyTv = null;
    target.bottomLl = null;
    target.sendWayTv = null;
    target.orderNumTv = null;
    target.orderReceiverSureTv = null;
    target.orderCancelTv = null;
    target.retailDeliveryTv = null;
    target.retailReplenishTv = null;

    // Removing each listener ends that listener's reference to target, and then the stored View is
    // dropped; each field is dereferenced, so unbind assumes the constructor completed and that
    // unbind has not already run.
    logisticsDetailsView.setOnClickListener(null);
    logisticsDetailsView = null;
    orderProductNumView.setOnClickListener(null);
    orderProductNumView = null;
    orderBuyAgainView.setOnClickListener(null);
    orderBuyAgainView = null;
    orderGoToBuyView.setOnClickListener(null);
    orderGoToBuyView = null;
    orderReceiverSureView.setOnClickListener(null);
    orderReceiverSureView = null;
    orderCancelView.setOnClickListener(null);
    orderCancelView = null;
    retailDeliveryView.setOnClickListener(null);
    retailDeliveryView = null;
    retailReplenishView.setOnClickListener(null);
    retailReplenishView = null;
  }
}
