/*
 * Binds ShopSettingActivity to its layout. The constructor finds the logo image, album row and the
 * two text fields in the source view, writes them into the target's fields, and sends debounced
 * taps on the album row to target.onViewClicked(). unbind() runs the base unbind first, then
 * clears those fields and removes the listener.
 */
package com.pelsano.yidingxiao.module.myshop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;
import com.pelsano.yidingxiao.common.ui.CircleImageView;

public class ShopSettingActivity_ViewBinding<T extends ShopSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind() can remove the click listener from the album row.
   */
  private View photoAlbumView;

  @UiThread
  public ShopSettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", CircleImageView.class);
    View view;
    // The description string is the error message if the id is absent, so a layout without this
    // row fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_open_photo_album, "field 'llOpenPhotoAlbum' and method 'onViewClicked'");
    target.llOpenPhotoAlbum = Utils.castView(view, R.id.ll_open_photo_album, "field 'llOpenPhotoAlbum'", LinearLayout.class);
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopIntroduce = Utils.findRequiredViewAsType(source, R.id.et_shop_introduce, "field 'etShopIntroduce'", EditText.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields can still be cleared on it afterwards.
    ShopSettingActivity target = this.target;
    super.unbind();

    target.ivShopLogo = null;
    target.llOpenPhotoAlbum = null;
    target.etShopName = null;
    target.etShopIntroduce = null;

    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
  }
}
