/*
 * Connects a ShoppingCartAdapter.ShoppingCartViewHolder to the views of one cart row. Each view is
 * looked up by id and stored in the holder. The image, minus, plus and delete views get click
 * listeners that forward to the holder's onClick. Those four views are also kept here so that
 * unbind can remove their listeners after clearing the holder's fields; a second unbind throws
 * IllegalStateException.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding<T extends ShoppingCartAdapter.ShoppingCartViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listener set on this view. The other three view fields
   * serve the same purpose.
   */
  private View goodImageView;

  private View goodMinusView;

  private View goodAddView;

  private View goodDeleteView;

  @UiThread
  public ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then throws if the view is not an
    // ImageView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.shopping_cart_good_image_iv, "field 'shoppingCartGoodImageIv' and method 'onClick'");
    target.shoppingCartGoodImageIv = Utils.castView(view, R.id.shopping_cart_good_image_iv, "field 'shoppingCartGoodImageIv'", ImageView.class);
    goodImageView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable task posted with the first click. It then hands the
    // tapped view to the holder's onClick, which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shoppingCartGoodTitleTv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_good_title_tv, "field 'shoppingCartGoodTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_good_minus_iv, "field 'shoppingCartGoodMinusIv' and method 'onClick'");
    target.shoppingCartGoodMinusIv = Utils.castView(view, R.id.shopping_cart_good_minus_iv, "field 'shoppingCartGoodMinusIv'", ImageView.class);
    goodMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shoppingCartGoodNumIv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_good_num_iv, "field 'shoppingCartGoodNumIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_good_add_iv, "field 'shoppingCartGoodAddIv' and method 'onClick'");
    target.shoppingCartGoodAddIv = Utils.castView(view, R.id.shopping_cart_good_add_iv, "field 'shoppingCartGoodAddIv'", ImageView.class);
    goodAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_car_good_delete_tv, "field 'shoppingCarGoodDeleteTv' and method 'onClick'");
    target.shoppingCarGoodDeleteTv = Utils.castView(view, R.id.shopping_car_good_delete_tv, "field 'shoppingCarGoodDeleteTv'", TextView.class);
    goodDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shoppingCarGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.shopping_car_good_price_tv, "field 'shoppingCarGoodPriceTv'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoppingCartGoodImageIv = null;
    target.shoppingCartGoodTitleTv = null;
    target.shoppingCartGoodMinusIv = null;
    target.shoppingCartGoodNumIv = null;
    target.shoppingCartGoodAddIv = null;
    target.shoppingCarGoodDeleteTv = null;
    target.shoppingCarGoodPriceTv = null;
    target.tvSpec = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released holder.
    goodImageView.setOnClickListener(null);
    goodImageView = null;
    goodMinusView.setOnClickListener(null);
    goodMinusView = null;
    goodAddView.setOnClickListener(null);
    goodAddView = null;
    goodDeleteView.setOnClickListener(null);
    goodDeleteView = null;

    this.target = null;
  }
}
