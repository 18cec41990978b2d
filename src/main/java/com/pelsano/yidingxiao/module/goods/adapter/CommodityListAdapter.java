/*
 * Shows the cart's goods as rows with title, price, count and image, and handles each row's taps
 * in its holder. A tap on the image opens the goods detail screen for that item. Minus and add
 * hand the item's current count and position to the NumChangeListener, and delete removes the row
 * at once. The list passed to the constructor is used directly, so removals here change the
 * caller's list, and getItems returns that same list. updateNum writes a new count back and
 * redraws only that row.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.order.model.SeplenishInfo;

import java.util.List;

/**
 * 购物车商品列表适配器
 */

public class CommodityListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read string resources and start the detail screen.
     */
    private Activity activity;
    private List<SeplenishInfo> items;
    /**
     * Must be set before any minus or add tap, because onClick calls it without a null check.
     */
    private NumChangeListener numChangeListener;

    public interface NumChangeListener {
        void onNumChange(String num, int position);
    }

    public CommodityListAdapter(Activity activity, List<SeplenishInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_commodity_list, parent, false);
        return new CommodityListAdapter.ShoppingCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SeplenishInfo shoppingCart = items.get(position);
        CommodityListAdapter.ShoppingCartViewHolder viewHolder = (CommodityListAdapter.ShoppingCartViewHolder) holder;

        viewHolder.shoppingCartGoodTitleTv.setText(shoppingCart.item_title);
        // The purchase price is used when present, and a null one falls back to the list price.
        // The price is shown after the currency sign from resources.
        String price = shoppingCart.purchase_price == null ? shoppingCart.price : shoppingCart.purchase_price;
        viewHolder.shoppingCarGoodPriceTv.setText(activity.getString(R.string.ren_min_bi_sign) + price);

        // Concatenating with an empty string turns the int count into text.
        viewHolder.shoppingCartGoodNumIv.setText(shoppingCart.num + "");
        ImageLoader.displayImage(shoppingCart.pic_path, viewHolder.shoppingCartGoodImageIv);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * num must be a decimal integer string, otherwise Integer.parseInt throws
     * NumberFormatException and the count stays unchanged. For example, "3" sets the item's num to
     * 3 and rebinds that row.
     */
    public void updateNum(String num, int position) {
        items.get(position).num = Integer.parseInt(num);
        notifyItemChanged(position);
    }

    /**
     * Rebinds the rows after the removed one so they show their new positions. With 4 items,
     * removing position 1 leaves 3 and refreshes positions 1 and 2, and removing the last item
     * refreshes a count of 0.
     */
    private void removeItem(int position) {

        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);

    }

    /**
     * 购物车商品
     */
    class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shopping_cart_good_image_iv)
        ImageView shoppingCartGoodImageIv;
        @BindView(R.id.shopping_cart_good_title_tv)
        TextView shoppingCartGoodTitleTv;
        @BindView(R.id.shopping_cart_good_minus_iv)
        ImageView shoppingCartGoodMinusIv;
        @BindView(R.id.shopping_cart_good_num_iv)
        EditText shoppingCartGoodNumIv;
        @BindView(R.id.shopping_cart_good_add_iv)
        ImageView shoppingCartGoodAddIv;
        @BindView(R.id.shopping_car_good_delete_tv)
        TextView shoppingCarGoodDeleteTv;
        @BindView(R.id.shopping_car_good_price_tv)
        TextView shoppingCarGoodPriceTv;

        public ShoppingCartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.shopping_cart_good_image_iv, R.id.shopping_cart_good_minus_iv, R.id.shopping_cart_good_add_iv, R.id.shopping_car_good_delete_tv})
        public void onClick(View view) {
            // While a removal is pending, getAdapterPosition is -1, so the click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is read at the tap's current adapter position, which stays valid after
            // earlier removals.
            SeplenishInfo seplenishInfo = items.get(getAdapterPosition());
            switch (view.getId()) {
                case R.id.shopping_cart_good_image_iv:
                    // The item id goes in the "item_id" extra for the detail screen.
                    Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                    intent.putExtra("item_id", seplenishInfo.item_id);
                    activity.startActivity(intent);
                    break;
                // Minus and add both pass the unchanged current count and the position. This
                // adapter changes the count only through updateNum.
                case R.id.shopping_cart_good_minus_iv:
                    numChangeListener.onNumChange(seplenishInfo.num + "", getAdapterPosition());
                    break;
                case R.id.shopping_cart_good_add_iv:
                    numChangeListener.onNumChange(seplenishInfo.num + "", getAdapterPosition());
                    break;
                case R.id.shopping_car_good_delete_tv:
                    removeItem(getAdapterPosition());
                    break;
            }
        }
    }

    public List<SeplenishInfo> getItems() {
        return items;
    }

    public void setNumChangeListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }
}
