/*
 * Binds the confirm-order screen's views into fields of ConfirmOrderActivity and connects seven
 * tappable regions to its single onClick(View) handler. The constructor runs once per bind. Each
 * required view is looked up by id and cast to the field's type, and a view that is missing or of
 * the wrong type stops binding with an exception that names the field. The clickable views are
 * also kept in private fields of this binding. unbind uses them to remove their listeners after it
 * has cleared every view field on the activity.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

/**
 * T lets this binding serve ConfirmOrderActivity or a subclass of it. The base binding's
 * constructor runs before the lookups below, and its unbind runs before the fields are cleared.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of the seven private View fields holds one clickable region. unbind can then remove its
   * listener even after the matching activity field has been set to null.
   */
  private View confirmOrderAddressRlView;

  private View commodityListRlView;

  private View deliveryDateRlView;

  private View invoiceRequirementsRlView;

  private View createOrderTvView;

  private View paymentMethodRlView;

  private View takeDeliveryDateRlView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing from source or
    // the view is of another type, and its message includes the quoted field description. The
    // first failure stops the rest of the binding, so the fields after it stay unset.
    target.confirmOrderAddressNameTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name_tv, "field 'confirmOrderAddressNameTv'", TextView.class);
    target.confirmOrderAddressPhoneTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone_tv, "field 'confirmOrderAddressPhoneTv'", TextView.class);
    target.confirmOrderAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_detail_tv, "field 'confirmOrderAddressDetailTv'", TextView.class);
    target.confirmOrderAddressExistRl = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_exist_rl, "field 'confirmOrderAddressExistRl'", RelativeLayout.class);
    target.confirmOrderAddressInexistRl = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_inexist_rl, "field 'confirmOrderAddressInexistRl'", RelativeLayout.class);
    // The shared local view is needed because each clickable region is used twice: it is cast into
    // the activity field and it gets a listener. Its description names both the field and the
    // method 'onClick' so an error message points at both.
    view = Utils.findRequiredView(source, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl' and method 'onClick'");
    target.confirmOrderAddressRl = Utils.castView(view, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl'", RelativeLayout.class);
    confirmOrderAddressRlView = view;
    // Every listener passes the tapped View to the same target.onClick(View), so the activity has
    // to tell the regions apart by that view, for example by its id. Tapping the address row
    // passes the view whose id is confirm_order_address_rl. DebouncingOnClickListener ignores a
    // click that arrives before the previous click's re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commodityListNumTv = Utils.findRequiredViewAsType(source, R.id.commodity_list_num_tv, "field 'commodityListNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_list_rl, "field 'commodityListRl' and method 'onClick'");
    target.commodityListRl = Utils.castView(view, R.id.commodity_list_rl, "field 'commodityListRl'", RelativeLayout.class);
    commodityListRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deliveryDateTimeTv = Utils.findRequiredViewAsType(source, R.id.delivery_date_time_tv, "field 'deliveryDateTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delivery_date_rl, "field 'deliveryDateRl' and method 'onClick'");
    target.deliveryDateRl = Utils.castView(view, R.id.delivery_date_rl, "field 'deliveryDateRl'", RelativeLayout.class);
    deliveryDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoiceRequirementsNoteTv = Utils.findRequiredViewAsType(source, R.id.invoice_requirements_note_tv, "field 'invoiceRequirementsNoteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_requirements_rl, "field 'invoiceRequirementsRl' and method 'onClick'");
    target.invoiceRequirementsRl = Utils.castView(view, R.id.invoice_requirements_rl, "field 'invoiceRequirementsRl'", RelativeLayout.class);
    invoiceRequirementsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noteInformationEt = Utils.findRequiredViewAsType(source, R.id.note_information_et, "field 'noteInformationEt'", EditText.class);
    target.noteInformationRl = Utils.findRequiredViewAsType(source, R.id.note_information_rl, "field 'noteInformationRl'", RelativeLayout.class);
    target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
    target.orderTotalPriceRl = Utils.findRequiredViewAsType(source, R.id.order_total_price_rl, "field 'orderTotalPriceRl'", RelativeLayout.class);
    // The create-order control is bound as a TextView but wired like the layout rows, so creating
    // the order also goes through target.onClick(View).
    view = Utils.findRequiredView(source, R.id.create_order_tv, "field 'createOrderTv' and method 'onClick'");
    target.createOrderTv = Utils.castView(view, R.id.create_order_tv, "field 'createOrderTv'", TextView.class);
    createOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderPayPriceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price_tv, "field 'orderPayPriceTv'", TextView.class);
    target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.payment_method_tv, "field 'paymentMethodTv'", TextView.class);
    // This field is looked up by R.id.ll_container_goods_image, whose name differs from the
    // field's. The description still uses the field name, so a failed lookup reports goodsListLL.
    target.goodsListLL = Utils.findRequiredViewAsType(source, R.id.ll_container_goods_image, "field 'goodsListLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.payment_method_rl, "field 'paymentMethodRl' and method 'onClick'");
    target.paymentMethodRl = Utils.castView(view, R.id.payment_method_rl, "field 'paymentMethodRl'", RelativeLayout.class);
    paymentMethodRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_delivery_date_rl, "field 'takeDeliveryDateRl' and method 'onClick'");
    target.takeDeliveryDateRl = Utils.castView(view, R.id.take_delivery_date_rl, "field 'takeDeliveryDateRl'", RelativeLayout.class);
    takeDeliveryDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.takeDeliveryDateTv = Utils.findRequiredViewAsType(source, R.id.take_delivery_date_tv, "field 'takeDeliveryDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local of type ConfirmOrderActivity before super.unbind(). The
    // fields below are then cleared on that reference, whatever the base unbind does to
    // this.target.
    ConfirmOrderActivity target = this.target;

    super.unbind();
    target.confirmOrderAddressNameTv = null;
    target.confirmOrderAddressPhoneTv = null;
    target.confirmOrderAddressDetailTv = null;
    target.confirmOrderAddressExistRl = null;
    target.confirmOrderAddressInexistRl = null;
    target.confirmOrderAddressRl = null;
    target.commodityListNumTv = null;
    target.commodityListRl = null;
    target.deliveryDateTimeTv = null;
    target.deliveryDateRl = null;
    target.invoiceRequirementsNoteTv = null;
    target.invoiceRequirementsRl = null;
    target.noteInformationEt = null;
    target.noteInformationRl = null;
    target.orderTotalPriceTv = null;
    target.orderTotalPriceRl = null;
    target.createOrderTv = null;
    target.orderPayPriceTv = null;
    target.paymentMethodTv = null;
    target.goodsListLL = null;
    target.paymentMethodRl = null;
    target.takeDeliveryDateRl = null;
    target.takeDeliveryDateTv = null;

    // Listeners are removed through the saved View references, because the activity fields were
    // set to null just above. Without this step the views would keep listeners that still refer to
    // the activity.
    confirmOrderAddressRlView.setOnClickListener(null);
    confirmOrderAddressRlView = null;
    commodityListRlView.setOnClickListener(null);
    commodityListRlView = null;
    deliveryDateRlView.setOnClickListener(null);
    deliveryDateRlView = null;
    invoiceRequirementsRlView.setOnClickListener(null);
    invoiceRequirementsRlView = null;
    createOrderTvView.setOnClickListener(null);
    createOrderTvView = null;
    paymentMethodRlView.setOnClickListener(null);
    paymentMethodRlView = null;
    takeDeliveryDateRlView.setOnClickListener(null);
    takeDeliveryDateRlView = null;
  }
}
