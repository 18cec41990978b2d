/*
 * Shows the goods of a retail order as read-only list rows: image, title, spec text built from
 * sale_props, price and quantity. getView reuses a ViewHolder kept in each row's tag and fills it
 * from the TradeOrderBean at that position. It also sets a row click that opens
 * GoodsDetailsActivity for that item. The hidePrice flag, fixed at construction, chooses which of
 * two price rows is visible and whether the title stays on one line.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.order.model.TradeOrderBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零售供货订单详情商品信息适配器
 */
public class RetailOrderGoodsAdappter extends BaseAdapter {
    private Activity activity = null;
    /**
     * When true, the detail price row is shown instead of the normal one, and the title may wrap.
     */
    private boolean hidePrice = false;
    private List<TradeOrderBean> orders;

    @Override
    public Object getItem(int position) { return getOrder(position); }

    public RetailOrderGoodsAdappter(Activity activity, boolean hidePrice, List<TradeOrderBean> orders) {
        this.activity = activity;
        this.hidePrice = hidePrice;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return orders == null ? 0 : orders.size();
    }

    public TradeOrderBean getOrder(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TradeOrderBean order = orders.get(position);
        final ViewHolder viewHolder;
        if (convertView == null){
            // The first use of a row creates the holder and keeps it in the tag; recycled rows
            // reuse it.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_goods,null);
            viewHolder =  new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.displayImage(order.pic_path,viewHolder.orderGoodImageIv);//商品图片
        viewHolder.orderGoodNameTv.setText(order.item_title);//商品名称
        // The spec text is cleared first, so a recycled row does not keep the previous item's text
        // when this item has no sale_props or they fail to parse.
        viewHolder.orderGoodUnitTv.setText("");
        try {
            // sale_props is read as a JSON array of objects. Each prop_value is followed by a
            // space, so [{"prop_value":"Red"},{"prop_value":"XL"}] becomes "Red XL ". A missing
            // prop_value adds only the space. Malformed JSON is logged and the unit text is left
            // empty.
            if ( order.sale_props != null && !TextUtils.isEmpty(order.sale_props.toString()) ){
                JSONArray array = new JSONArray(order.sale_props.toString());
                if (array != null) {
                    if (array.length() > 0) {
                        String unit = "";
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            unit = unit + json.optString("prop_value") + " ";
                        }
                        // The spec text gets the goods_unit string as a prefix, and it is set only
                        // when the array has at least one entry.
                        viewHolder.orderGoodUnitTv.setText(activity.getString(R.string.goods_unit) + unit);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both price views get the same value; only the visibility below decides which one shows.
        viewHolder.orderGoodPriceTv.setText(order.price);//商品单价
        viewHolder.orderDetailGoodPriceTv.setText(order.price);//商品单价
        // Example: hidePrice true hides orderGoodPriceLl, lets the title wrap and shows
        // orderDetailGoodPriceLl; false does the reverse.
        viewHolder.orderGoodPriceLl.setVisibility(hidePrice ? View.GONE : View.VISIBLE);
        viewHolder.orderGoodNameTv.setSingleLine(!hidePrice);
        viewHolder.orderDetailGoodPriceLl.setVisibility(hidePrice ? View.VISIBLE : View.GONE);
        // The quantity is shown as "x" followed by the count, so num 3 gives "x3".
        viewHolder.orderGoodQuantityTv.setText("x" + order.num);//商品数量

        // A new listener is set on every bind, so a recycled row opens the item it now shows
        // rather than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到商品详情
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                // item_id is passed as a String extra.
                intent.putExtra("item_id", "" + order.item_id);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.order_good_image_iv)
        ImageView orderGoodImageIv;//商品图片
        @BindView(R.id.order_good_name_tv)
        TextView orderGoodNameTv;//商品名称
        @BindView(R.id.order_good_unit_tv)
        TextView orderGoodUnitTv;//商品规格
        @BindView(R.id.order_good_price_tv)
        TextView orderGoodPriceTv;//商品金额
        @BindView(R.id.order_detail_good_price_tv)
        TextView orderDetailGoodPriceTv;//商品金额
        @BindView(R.id.order_good_quantity_tv)
        TextView orderGoodQuantityTv;//商品数量
        @BindView(R.id.order_good_price_ll)
        LinearLayout orderGoodPriceLl;
        @BindView(R.id.order_detail_good_price_ll)
        LinearLayout orderDetailGoodPriceLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
