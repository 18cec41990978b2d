/*
 * Wires an address row layout to the fields of MyAddressAdapter.AddressViewHolder and sends taps
 * on the delete label, the edit label and the whole row to the holder's onClick. The constructor
 * finds each view by id and assigns it to the holder, keeping the three clickable views so unbind
 * can detach their listeners. unbind nulls every holder field and listener and may run only once.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class MyAddressAdapter$AddressViewHolder_ViewBinding<T extends MyAddressAdapter.AddressViewHolder> implements Unbinder {
  /**
   * Cleared by unbind; a null value is what makes a repeated unbind throw.
   */
  protected T target;

  private View viewDeleteAddressTv;

  private View viewEditorAddressTv;

  private View viewAddressLl;

  @UiThread
  public MyAddressAdapter$AddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The raw View is needed separately from the cast field so it can receive a listener and be
    // kept for unbind.
    View view;
    // Throws if the row layout lacks this id or the view is not a TextView.
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'addressPhoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.shoppingCarGoodCb = Utils.findRequiredViewAsType(source, R.id.shopping_car_good_cb, "field 'shoppingCarGoodCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.delete_address_tv, "field 'deleteAddressTv' and method 'onClick'");
    target.deleteAddressTv = Utils.castView(view, R.id.delete_address_tv, "field 'deleteAddressTv'", TextView.class);
    viewDeleteAddressTv = view;
    // Debounced so a rapid second tap on delete, edit or the row is ignored until the re-enable
    // posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_address_tv, "field 'editorAddressTv' and method 'onClick'");
    target.editorAddressTv = Utils.castView(view, R.id.editor_address_tv, "field 'editorAddressTv'", TextView.class);
    viewEditorAddressTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row container is itself clickable; the holder decides from the view id whether a tap
    // means select, edit or delete.
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onClick'");
    target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    viewAddressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.addressNameTv = null;
    target.addressPhoneTv = null;
    target.addressDetailTv = null;
    target.shoppingCarGoodCb = null;
    target.deleteAddressTv = null;
    target.editorAddressTv = null;
    target.addressLl = null;

    // Detaching the listeners ends the views' references to the holder before the references are
    // dropped.
    viewDeleteAddressTv.setOnClickListener(null);
    viewDeleteAddressTv = null;
    viewEditorAddressTv.setOnClickListener(null);
    viewEditorAddressTv = null;
    viewAddressLl.setOnClickListener(null);
    viewAddressLl = null;

    this.target = null;
  }
}
