/*
 * Binds the delivery screen's views into DeliveryGoodsActivity fields and sends taps on the
 * delivery-way row to its no-argument onClick(). Each lookup throws if its id is missing or the
 * view has the wrong type, which stops the remaining binds. The row's view is kept in a private
 * field so unbind can remove its listener after clearing the activity's fields.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class DeliveryGoodsActivity_ViewBinding<T extends DeliveryGoodsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately because unbind sets target.deliverGoodsWayRl to null before the listener is
   * removed.
   */
  private View deliverGoodsWayRlView;

  @UiThread
  public DeliveryGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.deliverGoodsOrderNumTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_order_num_tv, "field 'deliverGoodsOrderNumTv'", TextView.class);
    target.deliverGoodsTimeTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_time_tv, "field 'deliverGoodsTimeTv'", TextView.class);
    target.deliverGoodsReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_receiver_name_tv, "field 'deliverGoodsReceiverNameTv'", TextView.class);
    target.deliverGoodsReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_receiver_phone_tv, "field 'deliverGoodsReceiverPhoneTv'", TextView.class);
    target.deliverGoodsReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_receiver_address_tv, "field 'deliverGoodsReceiverAddressTv'", TextView.class);
    target.deliverGoodsWayTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_way_tv, "field 'deliverGoodsWayTv'", TextView.class);
    // Looked up once and used both for the deliverGoodsWayRl field and for the click listener.
    view = Utils.findRequiredView(source, R.id.deliver_goods_way_rl, "field 'deliverGoodsWayRl' and method 'onClick'");
    target.deliverGoodsWayRl = Utils.castView(view, R.id.deliver_goods_way_rl, "field 'deliverGoodsWayRl'", RelativeLayout.class);
    deliverGoodsWayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the activity's onClick() takes no arguments
        // and always opens the company picker.
        target.onClick();
      }
    });
    // The express number and price fields are bound as TextView, so any TextView subclass in the
    // layout, such as an EditText, passes the cast.
    target.expressNumEt = Utils.findRequiredViewAsType(source, R.id.express_num_et, "field 'expressNumEt'", TextView.class);
    target.expressPriceEt = Utils.findRequiredViewAsType(source, R.id.express_price_et, "field 'expressPriceEt'", TextView.class);
    target.deliverGoodsWayInformationLl = Utils.findRequiredViewAsType(source, R.id.deliver_goods_way_information_ll, "field 'deliverGoodsWayInformationLl'", LinearLayout.class);
    target.deliverGoodsContainLl = Utils.findRequiredViewAsType(source, R.id.deliver_goods_contain_ll, "field 'deliverGoodsContainLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields below are cleared on that
    // reference whatever the base unbind does to this.target.
    DeliveryGoodsActivity target = this.target;

    super.unbind();
    target.deliverGoodsOrderNumTv = null;
    target.deliverGoodsTimeTv = null;
    target.deliverGoodsReceiverNameTv = null;
    target.deliverGoodsReceiverPhoneTv = null;
    target.deliverGoodsReceiverAddressTv = null;
    target.deliverGoodsWayTv = null;
    target.deliverGoodsWayRl = null;
    target.expressNumEt = null;
    target.expressPriceEt = null;
    target.deliverGoodsWayInformationLl = null;
    target.deliverGoodsContainLl = null;

    deliverGoodsWayRlView.setOnClickListener(null);
    deliverGoodsWayRlView = null;
  }
}
