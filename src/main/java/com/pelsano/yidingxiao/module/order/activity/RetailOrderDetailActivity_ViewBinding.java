/*
 * Binds the retail order detail screen's views into a RetailOrderDetailActivity and routes its
 * clicks back to that activity. The constructor looks up each view by id in the source view and
 * assigns it to the matching target field. For eight clickable views it also keeps the view in a
 * private field and installs a debouncing listener that forwards to the target's onClick or
 * onViewClicked. unbind later undoes both steps, so it must run only after the constructor has
 * completed.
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

public class RetailOrderDetailActivity_ViewBinding<T extends RetailOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of the eight private View fields holds a clickable view found in the constructor, so
   * unbind can detach its listener without reading the target's fields, which it has already set
   * to null by then.
   */
  private View logisticsDetailsView;

  private View orderProductNumView;

  private View retailReplenishView;

  private View retailDeliveryView;

  private View orderGoToBuyView;

  private View orderCancelView;

  private View orderBuyAgainView;

  private View orderReceiverSureView;

  /**
   * Every lookup below either returns the view or throws, using the quoted description in the
   * error, when the id is absent from source or the view has another type. The layout must
   * therefore contain all 27 ids with the declared types before the activity can open.
   */
  @UiThread
  public RetailOrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for each clickable view, holding the raw View between the lookup, the
    // cast and the listener registration.
    View view;
    target.orderDetailStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'orderDetailStatusTv'", TextView.class);
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    // The countdown field is cast to the custom RushBuyCountOrdersDownTimerView type, so a plain
    // TextView at this id would make binding fail.
    target.orderPaySurplusTimeTv = Utils.findRequiredViewAsType(source, R.id.order_pay_surplus_time_tv, "field 'orderPaySurplusTimeTv'", RushBuyCountOrdersDownTimerView.class);
    target.orderDetailReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_name_tv, "field 'orderDetailReceiverNameTv'", TextView.class);
    target.orderDetailReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_phone_tv, "field 'orderDetailReceiverPhoneTv'", TextView.class);
    target.orderDetailReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.order_detail_receiver_address_tv, "field 'orderDetailReceiverAddressTv'", TextView.class);
    target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
    target.realPayTv = Utils.findRequiredViewAsType(source, R.id.real_pay_tv, "field 'realPayTv'", TextView.class);
    // Clickable views are found untyped first and then cast, because the listener goes on the View
    // itself and that same View is stored for unbind.
    view = Utils.findRequiredView(source, R.id.logistics_details_tv, "field 'logisticsDetailsTv' and method 'onClick'");
    target.logisticsDetailsTv = Utils.castView(view, R.id.logistics_details_tv, "field 'logisticsDetailsTv'", TextView.class);
    logisticsDetailsView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a fast double
    // tap triggers the handler once. It passes the clicked view along, so target.onClick must tell
    // its buttons apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderDetailPayTimeRl = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time_rl, "field 'orderDetailPayTimeRl'", RelativeLayout.class);
    target.orderProductNumTv = Utils.findRequiredViewAsType(source, R.id.order_product_num_tv, "field 'orderProductNumTv'", TextView.class);
    // The product-count row is clickable as a whole layout, not just its text, and shares the same
    // onClick handler.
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
    // Buy-again, go-to-buy, confirm-receipt and cancel are wired the same way and also land in
    // target.onClick.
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
    // The retail delivery and replenish buttons are the two views routed to onViewClicked rather
    // than onClick, so the activity has two separate click handlers.
    view = Utils.findRequiredView(source, R.id.retail_delivery_tv, "field 'retailDeliveryTv' and method 'onViewClicked'");
    target.retailDeliveryTv = Utils.castView(view, R.id.retail_delivery_tv, "field 'retailDeliveryTv'", TextView.class);
    retailDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retail_replenish_tv, "field 'retailReplenishTv' and method 'onViewClicked'");
    target.retailReplenishTv = Utils.castView(view, R.id.retail_replenish_tv, "field 'retailReplenishTv'", TextView.class);
    retailReplenishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the 27 view fields on the target, then removes the eight listeners, in that order.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clears below do not rely
    // on the inherited reference after the base teardown has run.
    T target = this.target;
    super.unbind();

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

    // Each anonymous listener holds the final target, so removing it stops these views from
    // keeping the activity reachable. Nulling the field afterwards lets the view itself be
    // released.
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
