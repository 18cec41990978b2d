/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on seven rows
 * to the activity's onClick. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target; for each of the seven clickable views it also keeps the view
 * in a private field and attaches a debouncing listener. unbind first calls super.unbind, then
 * clears every target field, and then detaches and drops those seven listeners.
 */
package com.pelsano.yidingxiao.module.goods.activity;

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
 * The type parameter lets the same binding serve any subclass of the activity, since it writes
 * only the fields declared here.
 */
public class ConfirmSeplenishOrderActivity_ViewBinding<T extends ConfirmSeplenishOrderActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These seven fields are kept only so unbind can remove the click listeners it attached; the
     * target's own fields are cleared separately.
     */
    private View confirmOrderAddressRlView;
    private View commodityListRlView;
    private View deliveryDateRlView;
    private View invoiceRequirementsRlView;
    private View createOrderTvView;
    private View paymentMethodRlView;
    private View takeDeliveryDateRlView;

    @UiThread
    public ConfirmSeplenishOrderActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Views that are only read or written, with no click handling, are found and cast in one
        // call.
        target.confirmOrderAddressNameTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name_tv, "field 'confirmOrderAddressNameTv'", TextView.class);
        target.confirmOrderAddressPhoneTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone_tv, "field 'confirmOrderAddressPhoneTv'", TextView.class);
        target.confirmOrderAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_detail_tv, "field 'confirmOrderAddressDetailTv'", TextView.class);
        target.confirmOrderAddressExistRl = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_exist_rl, "field 'confirmOrderAddressExistRl'", RelativeLayout.class);
        target.confirmOrderAddressInexistRl = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_inexist_rl, "field 'confirmOrderAddressInexistRl'", RelativeLayout.class);
        View view;
        // Clickable views are found first and cast separately, because the raw view is also needed
        // for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl' and method 'onClick'");
        target.confirmOrderAddressRl = Utils.castView(view, R.id.confirm_order_address_rl, "field 'confirmOrderAddressRl'", RelativeLayout.class);
        confirmOrderAddressRlView = view;
        // Each clickable row forwards to the single onClick, which switches on the view id, so any
        // new clickable row also needs a case there.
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
        view = Utils.findRequiredView(source, R.id.create_order_tv, "field 'createOrderTv' and method 'onClick'");
        target.createOrderTv = Utils.castView(view, R.id.create_order_tv, "field 'createOrderTv'", TextView.class);
        createOrderTvView = view;
        // Through the debouncing listener, rapid repeated taps on submit are collapsed rather than
        // each starting a new order request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.orderPayPriceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price_tv, "field 'orderPayPriceTv'", TextView.class);
        target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.payment_method_tv, "field 'paymentMethodTv'", TextView.class);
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
        // The take-delivery text view is the one showDatePicker writes the chosen date into.
        target.takeDeliveryDateTv = Utils.findRequiredViewAsType(source, R.id.take_delivery_date_tv, "field 'takeDeliveryDateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind so the fields below can still be
        // cleared however the base class treats its own reference.
        ConfirmSeplenishOrderActivity target = this.target;
        super.unbind();

        // Clearing the fields drops the activity's references to its views; any use of them after
        // unbind finds null.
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

        // Each listener is removed before its view reference is dropped, because the view cannot
        // be reached once the field is null.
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
        // After this point no view is held by either the binding or the target.
        takeDeliveryDateRlView.setOnClickListener(null);
        takeDeliveryDateRlView = null;
    }
}
