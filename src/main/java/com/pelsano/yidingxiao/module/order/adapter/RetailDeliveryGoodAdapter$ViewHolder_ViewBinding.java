/*
 * Binds the ten view fields of a RetailDeliveryGoodAdapter.ViewHolder from an inflated row, and
 * attaches click handlers to its minus and add icons. The constructor looks up each id in the row
 * and stores the view in the holder. It also keeps the two clickable views itself, so that unbind
 * can detach their listeners. unbind may run only once; it nulls every holder field and this
 * binding's own references.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

/**
 * The two private View fields hold the clickable icons apart from the holder, because unbind still
 * needs them after the holder's fields are cleared.
 */
public class RetailDeliveryGoodAdapter$ViewHolder_ViewBinding<T extends RetailDeliveryGoodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View viewDeliverGoodMinusIv;

  private View viewDeliverGoodAddIv;

  @UiThread
  public RetailDeliveryGoodAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the row layout has no view with this id, the call throws, and
    // the quoted text names the field in that error.
    target.deliverGoodImageIv = Utils.findRequiredViewAsType(source, R.id.deliver_good_image_iv, "field 'deliverGoodImageIv'", ImageView.class);
    target.deliverGoodNameTv = Utils.findRequiredViewAsType(source, R.id.deliver_good_name_tv, "field 'deliverGoodNameTv'", TextView.class);
    target.deliverGoodUnitTv = Utils.findRequiredViewAsType(source, R.id.deliver_good_unit_tv, "field 'deliverGoodUnitTv'", TextView.class);
    target.purchaseNumTv = Utils.findRequiredViewAsType(source, R.id.purchase_num_tv, "field 'purchaseNumTv'", TextView.class);
    target.storeNumTv = Utils.findRequiredViewAsType(source, R.id.store_num_tv, "field 'storeNumTv'", TextView.class);
    target.deliverNumTv = Utils.findRequiredViewAsType(source, R.id.deliver_num_tv, "field 'deliverNumTv'", TextView.class);
    // The minus and add icons are first found as plain Views, because the same reference is both
    // cast into the holder field and given the click listener.
    view = Utils.findRequiredView(source, R.id.deliver_good_minus_iv, "field 'deliverGoodMinusIv' and method 'onClick'");
    target.deliverGoodMinusIv = Utils.castView(view, R.id.deliver_good_minus_iv, "field 'deliverGoodMinusIv'", ImageView.class);
    viewDeliverGoodMinusIv = view;
    // Taps go to the holder's onClick with the tapped view. The debouncing listener ignores taps
    // that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deliverGoodNumEt = Utils.findRequiredViewAsType(source, R.id.deliver_good_num_et, "field 'deliverGoodNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deliver_good_add_iv, "field 'deliverGoodAddIv' and method 'onClick'");
    target.deliverGoodAddIv = Utils.castView(view, R.id.deliver_good_add_iv, "field 'deliverGoodAddIv'", ImageView.class);
    viewDeliverGoodAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deliverGoodsNum = Utils.findRequiredViewAsType(source, R.id.deliver_goods_num, "field 'deliverGoodsNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.deliverGoodImageIv = null;
    target.deliverGoodNameTv = null;
    target.deliverGoodUnitTv = null;
    target.purchaseNumTv = null;
    target.storeNumTv = null;
    target.deliverNumTv = null;
    target.deliverGoodMinusIv = null;
    target.deliverGoodNumEt = null;
    target.deliverGoodAddIv = null;
    target.deliverGoodsNum = null;

    // The listeners are removed so that the icon views no longer refer to the holder through the
    // anonymous listeners.
    viewDeliverGoodMinusIv.setOnClickListener(null);
    viewDeliverGoodMinusIv = null;
    viewDeliverGoodAddIv.setOnClickListener(null);
    viewDeliverGoodAddIv = null;

    this.target = null;
  }
}
