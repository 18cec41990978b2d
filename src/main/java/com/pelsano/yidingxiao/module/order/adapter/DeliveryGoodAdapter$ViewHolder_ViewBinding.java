/*
 * Wires a delivery-goods row layout to the fields of DeliveryGoodAdapter.ViewHolder and routes
 * taps on its minus and plus images to the holder's onClick. The constructor looks up every view
 * by id and assigns it to the holder, registering click listeners on the two buttons as it goes.
 * unbind undoes that work, nulling the holder's fields and detaching both listeners. It is meant
 * to be called once.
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

public class DeliveryGoodAdapter$ViewHolder_ViewBinding<T extends DeliveryGoodAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled in; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewDeliverGoodMinusIv;

  private View viewDeliverGoodAddIv;

  @UiThread
  public DeliveryGoodAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views, since each needs the raw View for its listener as well as
    // the cast field.
    View view;
    // ButterKnife's findRequiredViewAsType throws if the layout has no view with this id or it is
    // not an ImageView; the quoted text only names the field in that error.
    target.deliverGoodImageIv = Utils.findRequiredViewAsType(source, R.id.deliver_good_image_iv, "field 'deliverGoodImageIv'", ImageView.class);
    target.deliverGoodNameTv = Utils.findRequiredViewAsType(source, R.id.deliver_good_name_tv, "field 'deliverGoodNameTv'", TextView.class);
    target.deliverGoodUnitTv = Utils.findRequiredViewAsType(source, R.id.deliver_good_unit_tv, "field 'deliverGoodUnitTv'", TextView.class);
    target.purchaseNumTv = Utils.findRequiredViewAsType(source, R.id.purchase_num_tv, "field 'purchaseNumTv'", TextView.class);
    target.storeNumTv = Utils.findRequiredViewAsType(source, R.id.store_num_tv, "field 'storeNumTv'", TextView.class);
    target.deliverNumTv = Utils.findRequiredViewAsType(source, R.id.deliver_num_tv, "field 'deliverNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliver_good_minus_iv, "field 'deliverGoodMinusIv' and method 'onClick'");
    target.deliverGoodMinusIv = Utils.castView(view, R.id.deliver_good_minus_iv, "field 'deliverGoodMinusIv'", ImageView.class);
    // Kept so unbind can detach the listener even after the holder's field has been nulled.
    viewDeliverGoodMinusIv = view;
    // A DebouncingOnClickListener ignores further debounced clicks until the re-enable it posts to
    // the main thread has run, so a double tap adjusts the quantity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deliverGoodNumEt = Utils.findRequiredViewAsType(source, R.id.deliver_good_num_et, "field 'deliverGoodNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deliver_good_add_iv, "field 'deliverGoodAddIv' and method 'onClick'");
    target.deliverGoodAddIv = Utils.castView(view, R.id.deliver_good_add_iv, "field 'deliverGoodAddIv'", ImageView.class);
    viewDeliverGoodAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deliverGoodsNum = Utils.findRequiredViewAsType(source, R.id.deliver_goods_num, "field 'deliverGoodsNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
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

    // Clearing the listeners drops the only references from these views back to the holder.
    viewDeliverGoodMinusIv.setOnClickListener(null);
    viewDeliverGoodMinusIv = null;
    viewDeliverGoodAddIv.setOnClickListener(null);
    viewDeliverGoodAddIv = null;

    this.target = null;
  }
}
