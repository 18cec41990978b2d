/*
 * Binds one goods row's views to a GoodsViewHodel. The constructor finds the thumbnail, title,
 * both prices, the shangxiajia and share buttons, and the shangxiajia icon and label in the row
 * view. Taps on either button go to the holder's onClick(View), which tells them apart by id.
 * unbind() clears all eight fields and both listeners, then the target itself, and throws if the
 * target was already cleared, so each binding can be unbound once.
 */
package com.pelsano.yidingxiao.module.myshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class GoodsListAdapter$GoodsViewHodel_ViewBinding<T extends GoodsListAdapter.GoodsViewHodel> implements Unbinder {
  /**
   * The holder being bound; unbind() sets it to null and checks it there to detect a repeated
   * unbind.
   */
  protected T target;

  /**
   * The button views are kept only so unbind() can remove their listeners; the holder's fields are
   * cleared separately.
   */
  private View shangxiajiaButtonView;

  private View shareButtonView;

  @UiThread
  public GoodsListAdapter$GoodsViewHodel_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageThumbImageview = Utils.findRequiredViewAsType(source, R.id.image_thumb_imageview, "field 'imageThumbImageview'", ImageView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.costPriceTextview = Utils.findRequiredViewAsType(source, R.id.cost_price_textview, "field 'costPriceTextview'", TextView.class);
    target.priceTextview = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextview'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shangxiajia_button, "field 'shangxiajiaButton' and method 'onClick'");
    target.shangxiajiaButton = Utils.castView(view, R.id.shangxiajia_button, "field 'shangxiajiaButton'", LinearLayout.class);
    shangxiajiaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so the shared onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onClick'");
    target.shareButton = Utils.castView(view, R.id.share_button, "field 'shareButton'", LinearLayout.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The share button reaches the same handler, which separates it from the shangxiajia
        // button by view id.
        target.onClick(v);
      }
    });
    target.shangxiajiaImageview = Utils.findRequiredViewAsType(source, R.id.shangxiajia_imageview, "field 'shangxiajiaImageview'", ImageView.class);
    target.shangxiajiaTextview = Utils.findRequiredViewAsType(source, R.id.shangxiajia_textview, "field 'shangxiajiaTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with an exception instead of touching a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageThumbImageview = null;
    target.titleTextview = null;
    target.costPriceTextview = null;
    target.priceTextview = null;
    target.shangxiajiaButton = null;
    target.shareButton = null;
    target.shangxiajiaImageview = null;
    target.shangxiajiaTextview = null;

    shangxiajiaButtonView.setOnClickListener(null);
    shangxiajiaButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    // Cleared last, so the check above catches any later unbind.
    this.target = null;
  }
}
