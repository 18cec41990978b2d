/*
 * Binds a ShopQRCodeActivity to its layout. The constructor finds the avatar image, QR code image,
 * save button and shop name views in the source view, stores them in the target's fields, and
 * sends save button taps to target.onClick(). unbind() calls the base unbind first, then clears
 * those fields and removes the listener it attached.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class ShopQRCodeActivity_ViewBinding<T extends ShopQRCodeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the click listener set on the save button.
   */
  private View saveButtonView;

  @UiThread
  public ShopQRCodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.shopAvaterIv = Utils.findRequiredViewAsType(source, R.id.shop_avater_iv, "field 'shopAvaterIv'", ImageView.class);
    target.shopQrCodeImageview = Utils.findRequiredViewAsType(source, R.id.shop_qr_code_imageview, "field 'shopQrCodeImageview'", ImageView.class);
    View view;
    // A required lookup fails with the quoted description if the id is missing from the layout, so
    // a broken layout fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    saveButtonView = view;
    // The debounced listener drops rapid repeat taps, so a double tap does not fire onClick()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name_textview, "field 'shopName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so its fields can still be cleared afterwards.
    ShopQRCodeActivity target = this.target;
    super.unbind();

    target.shopAvaterIv = null;
    target.shopQrCodeImageview = null;
    target.saveButton = null;
    target.shopName = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
