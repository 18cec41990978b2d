/*
 * Attaches the invitation screen to its layout. The constructor fills the code text, share text
 * and QR image fields from required views. It also gives the share view a debounced listener that
 * calls onViewClicked. unbind nulls the three fields and detaches that listener through the view
 * kept in tvShareView.
 */
package com.pelsano.yidingxiao.module.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.base.BaseActivity_ViewBinding;

public class InvitationToRegisterActivity_ViewBinding<T extends InvitationToRegisterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so that unbind can detach the share listener after the tvShare field is cleared.
   */
  private View tvShareView;

  @UiThread
  public InvitationToRegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Looked up without a listener, because the activity only loads an image into it.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvCode = null;
    target.tvShare = null;
    target.ivQrcode = null;

    // Detached through the stored view, because target.tvShare was set to null just above.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
