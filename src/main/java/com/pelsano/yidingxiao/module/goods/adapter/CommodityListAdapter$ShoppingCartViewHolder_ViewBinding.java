/*
 * Binds the views of one shopping cart row to a CommodityListAdapter holder and sends taps on the
 * image, minus, add and delete views to the holder's onClick. The constructor keeps those four
 * clickable views in fields so that unbind can remove their listeners after nulling the holder's
 * view fields. unbind may run only once, because a second call throws once target has been cleared
 * at the end of the first.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsano.yidingxiao.R;

public class CommodityListAdapter$ShoppingCartViewHolder_ViewBinding<T extends CommodityListAdapter.ShoppingCartViewHolder> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, held only so that unbind can detach its listener.
   */
  private View goods;

  private View accMinus;

  private View accAdd;

  private View delete;

  @UiThread
  public CommodityListAdapter$ShoppingCartViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view gets a click listener below. The cast
    // throws if the layout has another type for this id.
    view = Utils.findRequiredView(source, R.id.shopping_cart_good_image_iv, "field 'shoppingCartGoodImageIv' and method 'onClick'");
    target.shoppingCartGoodImageIv = Utils.castView(view, R.id.shopping_cart_good_image_iv, "field 'shoppingCartGoodImageIv'", ImageView.class);
    goods = view;
    // Each tap is debounced and then handed to the holder, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoppingCartGoodTitleTv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_good_title_tv, "field 'shoppingCartGoodTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_good_minus_iv, "field 'shoppingCartGoodMinusIv' and method 'onClick'");
    target.shoppingCartGoodMinusIv = Utils.castView(view, R.id.shopping_cart_good_minus_iv, "field 'shoppingCartGoodMinusIv'", ImageView.class);
    accMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count field is an EditText, bound here without a listener.
    target.shoppingCartGoodNumIv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_good_num_iv, "field 'shoppingCartGoodNumIv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_good_add_iv, "field 'shoppingCartGoodAddIv' and method 'onClick'");
    target.shoppingCartGoodAddIv = Utils.castView(view, R.id.shopping_cart_good_add_iv, "field 'shoppingCartGoodAddIv'", ImageView.class);
    accAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_car_good_delete_tv, "field 'shoppingCarGoodDeleteTv' and method 'onClick'");
    target.shoppingCarGoodDeleteTv = Utils.castView(view, R.id.shopping_car_good_delete_tv, "field 'shoppingCarGoodDeleteTv'", TextView.class);
    delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoppingCarGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.shopping_car_good_price_tv, "field 'shoppingCarGoodPriceTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoppingCartGoodImageIv = null;
    target.shoppingCartGoodTitleTv = null;
    target.shoppingCartGoodMinusIv = null;
    target.shoppingCartGoodNumIv = null;
    target.shoppingCartGoodAddIv = null;
    target.shoppingCarGoodDeleteTv = null;
    target.shoppingCarGoodPriceTv = null;

    // Removing the listeners releases the anonymous classes that reference the holder.
    goods.setOnClickListener(null);
    goods = null;
    accMinus.setOnClickListener(null);
    accMinus = null;
    accAdd.setOnClickListener(null);
    accAdd = null;
    delete.setOnClickListener(null);
    delete = null;

    this.target = null;
  }
}
