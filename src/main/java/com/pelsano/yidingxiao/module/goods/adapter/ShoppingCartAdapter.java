/*
 * Lists shopping cart entries in a RecyclerView and turns row taps into actions. Binding fills in
 * the title, the price with a currency sign, the quantity, the thumbnail and a spec line parsed
 * from the entry's sale_props JSON. Image taps open the goods details screen, minus and plus taps
 * hand the entry to the quantity listener, and delete taps call the cart delete API.
 * changeQuantity sends a quantity to the cart API. Both API calls, on success, cast the activity
 * to ShoppingCartActivity and reload the cart, so the adapter must be created with that activity.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.net.ApiRequests;
import com.pelsano.yidingxiao.common.net.JsonResponseHandler;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.activity.ShoppingCartActivity;
import com.pelsano.yidingxiao.module.goods.model.ShoppingCartInfo;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车 adapter
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Kept as passed in, and onClick reads it by adapter position, so it must match the data last
     * bound.
     */
    private List<ShoppingCartInfo> items;
    private OnQuantityChangeListener quantityChangeListener;

    public ShoppingCartAdapter(Activity activity, List<ShoppingCartInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setData(List<ShoppingCartInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoppingCartInfo shoppingCartInfo = items.get(position);
        ShoppingCartViewHolder cartRecyclerItemViewHolder = (ShoppingCartViewHolder) holder;
        cartRecyclerItemViewHolder.shoppingCartGoodTitleTv.setText(shoppingCartInfo.title);
        // The price string is shown as stored, after the currency sign from resources.
        cartRecyclerItemViewHolder.shoppingCarGoodPriceTv.setText(activity.getString(R.string.ren_min_bi_sign) + shoppingCartInfo.price);
        cartRecyclerItemViewHolder.shoppingCartGoodNumIv.setText(shoppingCartInfo.quantity + "");
        ImageLoader.displayImage(shoppingCartInfo.image_thumb, cartRecyclerItemViewHolder.shoppingCartGoodImageIv);
        // Cleared first because holders are recycled; otherwise a row with no specs would keep the
        // previous row's text.
        cartRecyclerItemViewHolder.tvSpec.setText("");
        Object obj = shoppingCartInfo.sale_props;
        if (obj != null) {
            try {

                // An empty string or unparsable JSON leaves tvSpec empty; a parse error is
                // only logged.
                if (!TextUtils.isEmpty(obj.toString())) {
                    JSONArray jsonArray = new JSONArray(obj.toString());
                    // An empty array also leaves tvSpec empty.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Joins each element's prop_value with a trailing space. For example,
                        // [{"prop_value":"Red"},{"prop_value":"XL"}] gives "Red XL ", shown after
                        // the goods_unit text. An element with no prop_value adds an empty string
                        // plus a space.
                        String specValues = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws JSONException for an element that is not an
                            // object, which skips the setText and leaves tvSpec empty.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String specValue = jsonObject.optString("prop_value");
                            specValues = specValues + specValue + " ";
                        }
                        cartRecyclerItemViewHolder.tvSpec.setText(activity.getString(R.string.goods_unit) + specValues);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Sends the delete by cart_id and reloads the whole cart on success. The response body is not
     * read.
     */
    private void deleteCartItem(ShoppingCartInfo shoppingCartInfo) {
        ApiRequests.deleteCartItem(shoppingCartInfo.cart_id, new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String jsonData) {
                ((ShoppingCartActivity) activity).loadCart();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Sends whatever quantity the entry holds at call time, parsed from its quantity string. A
     * string that is not a decimal integer makes parseInt throw NumberFormatException before any
     * request is made. On success the cart reloads.
     */
    public void changeQuantity(ShoppingCartInfo shoppingCartInfo) {
        //更改数量
        ApiRequests.updateCartQuantity(shoppingCartInfo.cart_id, Integer.parseInt(shoppingCartInfo.quantity), new JsonResponseHandler() {
            @Override
            public void onSuccessData(int statusCode, Header[] headers, String jsonData) {
                ((ShoppingCartActivity) activity).loadCart();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener quantityChangeListener) {
        this.quantityChangeListener = quantityChangeListener;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(ShoppingCartInfo shoppingCartInfo);
    }

    class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shopping_cart_good_image_iv)
        ImageView shoppingCartGoodImageIv;
        @BindView(R.id.shopping_cart_good_title_tv)
        TextView shoppingCartGoodTitleTv;
        @BindView(R.id.shopping_cart_good_minus_iv)
        ImageView shoppingCartGoodMinusIv;
        @BindView(R.id.shopping_cart_good_num_iv)
        TextView shoppingCartGoodNumIv;
        @BindView(R.id.shopping_cart_good_add_iv)
        ImageView shoppingCartGoodAddIv;
        @BindView(R.id.shopping_car_good_delete_tv)
        TextView shoppingCarGoodDeleteTv;
        @BindView(R.id.shopping_car_good_price_tv)
        TextView shoppingCarGoodPriceTv;
        @BindView(R.id.tv_spec)
        TextView tvSpec;

        public ShoppingCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.shopping_cart_good_image_iv, R.id.shopping_cart_good_minus_iv, R.id.shopping_cart_good_add_iv, R.id.shopping_car_good_delete_tv})
        public void onClick(View view) {
            // A holder whose item was just removed, or is not yet laid out, reports NO_POSITION.
            // Returning here avoids indexing items with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ShoppingCartInfo shoppingCartInfo = items.get(getAdapterPosition());
            // quantityChangeListener must be set before minus or plus is tapped. Both cases pass
            // the same entry, so the listener is not told which button was pressed.
            switch (view.getId()) {
                //跳转商品详情界面
                case R.id.shopping_cart_good_image_iv:
                    //商品详情
                    Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                    // The details screen receives the entry's item_id under the extra key item_id.
                    intent.putExtra("item_id", shoppingCartInfo.item_id);
                    activity.startActivity(intent);
                    break;
                //数量减
                case R.id.shopping_cart_good_minus_iv:
                    quantityChangeListener.onQuantityChanged(shoppingCartInfo);
                    break;
                //数量加
                case R.id.shopping_cart_good_add_iv:
                    quantityChangeListener.onQuantityChanged(shoppingCartInfo);
                    break;
                //删除
                case R.id.shopping_car_good_delete_tv:
                    //删除
                    deleteCartItem(shoppingCartInfo);
                    break;
            }
        }
    }
}
