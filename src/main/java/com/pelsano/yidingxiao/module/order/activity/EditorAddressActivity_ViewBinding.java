/*
 * Connects the address editor to its layout. The constructor looks up all seven required views
 * into the activity's fields. The region row, the save text and the default switch each get a
 * debounced listener that passes the tapped view to the shared onViewClicked(View), which
 * dispatches on the view's id. unbind clears every field and removes the three listeners through
 * the views kept in this class.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class EditorAddressActivity_ViewBinding<T extends EditorAddressActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are held here so that unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View receiveAddressRlView;

  private View saveAddressTvView;

  private View defaultIvView;

  @UiThread
  public EditorAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.receiveAccountNameEt = Utils.findRequiredViewAsType(source, R.id.receive_account_name_et, "field 'receiveAccountNameEt'", EditText.class);
    target.receiveAccountPhoneEt = Utils.findRequiredViewAsType(source, R.id.receive_account_phone_et, "field 'receiveAccountPhoneEt'", EditText.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    // One local variable is reused for each clickable view: find it, cast it into the field,
    // remember it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.receive_address_rl, "field 'receiveAddressRl' and method 'onViewClicked'");
    target.receiveAddressRl = Utils.castView(view, R.id.receive_address_rl, "field 'receiveAddressRl'", RelativeLayout.class);
    receiveAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single handler tell the three sources apart by id.
        target.onViewClicked(v);
      }
    });
    // A plain lookup with no listener, because this input is only read when saving.
    target.receiveAddressDetailEt = Utils.findRequiredViewAsType(source, R.id.receive_address_detail_et, "field 'receiveAddressDetailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_address_tv, "field 'saveAddressTv' and method 'onViewClicked'");
    target.saveAddressTv = Utils.castView(view, R.id.save_address_tv, "field 'saveAddressTv'", TextView.class);
    saveAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_iv, "field 'defaultIv' and method 'onViewClicked'");
    target.defaultIv = Utils.castView(view, R.id.default_iv, "field 'defaultIv'", ImageView.class);
    defaultIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the base unbind runs, and that local is then used
    // to clear this class's fields.
    T target = this.target;
    super.unbind();

    target.receiveAccountNameEt = null;
    target.receiveAccountPhoneEt = null;
    target.receiveAddressTv = null;
    target.receiveAddressRl = null;
    target.receiveAddressDetailEt = null;
    target.saveAddressTv = null;
    target.defaultIv = null;

    // Listeners are removed through the stored views rather than the fields, since the fields were
    // just set to null.
    receiveAddressRlView.setOnClickListener(null);
    receiveAddressRlView = null;
    saveAddressTvView.setOnClickListener(null);
    saveAddressTvView = null;
    defaultIvView.setOnClickListener(null);
    defaultIvView = null;
  }
}
