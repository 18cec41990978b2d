/*
 * Lists the goods in an order, showing each item's image, title, sale-property values, price and
 * quantity. It reuses row views through a tagged ViewHolder. detailMode chooses between two
 * layouts: a compact row with a single-line title, or a detail row with a wrapped title. In either
 * mode, tapping a row opens GoodsDetailsActivity for that item's item_id.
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
import com.pelsano.yidingxiao.module.order.model.OrderItemBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsAdappter extends BaseAdapter{
    private Activity activity = null;
    /**
     * Fixed at construction; it decides which price row shows and whether the title wraps.
     */
    private boolean detailMode = false;
    private List<OrderItemBean> orderItems;

    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    public OrderGoodsAdappter(Activity activity,boolean detailMode, List<OrderItemBean> orderItems) {
        this.activity = activity;
        this.detailMode = detailMode;
        this.orderItems = orderItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return orderItems == null ? 0 : orderItems.size();
    }

    public OrderItemBean getOrderItem(int pos) {
        return orderItems.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        final OrderItemBean item = orderItems.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params from XML are not applied; the
            // ListView gives the row default params.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The holder stored as the tag saves repeating the id lookups on recycled rows.
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.displayImage(item.pic_path, holder.orderGoodImageIv);
        holder.orderGoodNameTv.setText(item.item_title);
        try {
            // sale_props is read through toString as a JSON array of objects. Nothing is shown
            // when it is null or its text is empty.
            if(item.sale_props!=null&&!TextUtils.isEmpty(item.sale_props.toString())){
                JSONArray jsonArray = new JSONArray(item.sale_props.toString());
                if(jsonArray!=null && jsonArray.length()>0){
                    String skuValue="";
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each value is followed by a space, e.g.
                        // [{"prop_value":"Red"},{"prop_value":"L"}] gives "Red L ".
                        skuValue += jsonObject.optString("prop_value")+" ";
                    }
                    holder.orderGoodUnitTv.setText(activity.getString(R.string.goods_unit) + skuValue);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON only skips the property text; the rest of the row is still bound.
            e.printStackTrace();
        }
        // Both price views get the same text; detailMode below decides which of their rows is
        // visible.
        holder.orderGoodPriceTv.setText(item.purchase_price);
        holder.orderDetailGoodPriceTv.setText(item.purchase_price);
        holder.orderGoodPriceLl.setVisibility(detailMode?View.GONE:View.VISIBLE);
        // The compact list keeps titles to one line, while detail mode lets them wrap.
        holder.orderGoodNameTv.setSingleLine(detailMode?false:true);
        holder.orderDetailGoodPriceLl.setVisibility(detailMode?View.VISIBLE:View.GONE);
        holder.orderGoodQuantityTv.setText("x"+item.num);
        // Replaced on every bind, so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                // Sent as a String extra under "item_id", whatever type item_id has.
                intent.putExtra("item_id", "" + item.item_id);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Static, because it touches only its own views; the binding class fills these fields.
     */
    static class ViewHolder {
        @BindView(R.id.order_good_image_iv)
        ImageView orderGoodImageIv;
        @BindView(R.id.order_good_name_tv)
        TextView orderGoodNameTv;
        @BindView(R.id.order_good_unit_tv)
        TextView orderGoodUnitTv;
        @BindView(R.id.order_good_price_tv)
        TextView orderGoodPriceTv;
        @BindView(R.id.order_detail_good_price_tv)
        TextView orderDetailGoodPriceTv;
        @BindView(R.id.order_good_quantity_tv)
        TextView orderGoodQuantityTv;
        @BindView(R.id.order_good_price_ll)
        LinearLayout orderGoodPriceLl;
        @BindView(R.id.order_detail_good_price_ll)
        LinearLayout orderDetailGoodPriceLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
