/*
 * Butter Knife binding for the delivery screen. It resolves each required view, assigns it to the
 * matching activity field, and routes taps on deliver_goods_way_rl to target.onClick through a
 * debouncing listener. unbind nulls every field and detaches that listener, using the view
 * reference kept for the purpose.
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

public class RetailDeliveryGoodsActivity_ViewBinding<T extends RetailDeliveryGoodsActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener after the target fields have been cleared.
     */
    private View deliverGoodsWayView;

    @UiThread
    public RetailDeliveryGoodsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.deliverGoodsOrderNumTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_order_num_tv, "field 'deliverGoodsOrderNumTv'", TextView.class);
        target.deliverGoodsTimeTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_time_tv, "field 'deliverGoodsTimeTv'", TextView.class);
        target.deliverGoodsReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_receiver_name_tv, "field 'deliverGoodsReceiverNameTv'", TextView.class);
        target.deliverGoodsReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_receiver_phone_tv, "field 'deliverGoodsReceiverPhoneTv'", TextView.class);
        target.deliverGoodsReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_receiver_address_tv, "field 'deliverGoodsReceiverAddressTv'", TextView.class);
        target.deliverGoodsWayTv = Utils.findRequiredViewAsType(source, R.id.deliver_goods_way_tv, "field 'deliverGoodsWayTv'", TextView.class);
        // The view is fetched once as a plain View, then cast for the field. The same instance
        // serves both the field binding and the click binding.
        View view = Utils.findRequiredView(source, R.id.deliver_goods_way_rl, "field 'deliverGoodsWayRl' and method 'onClick'");
        target.deliverGoodsWayRl = Utils.castView(view, R.id.deliver_goods_way_rl, "field 'deliverGoodsWayRl'", RelativeLayout.class);
        deliverGoodsWayView = view;
        // The debouncing listener ignores repeat taps that arrive in quick succession, so a double
        // tap opens the company picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is final so that the anonymous listener can capture it. The listener
                // calls back into the activity for as long as it stays attached.
                target.onClick();
            }
        });
        // Both express fields are bound as TextView. An EditText in the layout satisfies this
        // because EditText extends TextView.
        target.expressNumEt = Utils.findRequiredViewAsType(source, R.id.express_num_et, "field 'expressNumEt'", TextView.class);
        target.expressPriceEt = Utils.findRequiredViewAsType(source, R.id.express_price_et, "field 'expressPriceEt'", TextView.class);
        target.deliverGoodsWayInformationLl = Utils.findRequiredViewAsType(source, R.id.deliver_goods_way_information_ll, "field 'deliverGoodsWayInformationLl'", LinearLayout.class);
        target.deliverGoodsContainLl = Utils.findRequiredViewAsType(source, R.id.deliver_goods_contain_ll, "field 'deliverGoodsContainLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields drops the activity's references to the views once the binding is
        // released.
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

        // Detaching the listener stops the view from holding the anonymous class and, through it,
        // the target.
        deliverGoodsWayView.setOnClickListener(null);
        deliverGoodsWayView = null;
    }
}
