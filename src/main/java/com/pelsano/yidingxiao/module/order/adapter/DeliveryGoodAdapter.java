/*
 * Lists an order's items with a quantity editor per row: plus and minus buttons and an editable
 * number field. getView binds each row and resets that item's entry in deliverNumMap to 0. The
 * field's text watcher and the holder's onClick then keep the map and the field in step. Both
 * paths cap the quantity at the smaller of the undelivered amount (num minus sendnum) and store,
 * and neither goes below 0 through the buttons. The caller reads the shared map to learn how many
 * of each item to ship.
 */
package com.pelsano.yidingxiao.module.order.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.util.ToastUtils;
import com.pelsano.yidingxiao.module.order.model.OrderItemBean;

import java.util.HashMap;
import java.util.List;

/**
 * Shows order items for delivery and records a quantity per item in deliverNumMap, keyed by
 * order_item_id. The map is the caller's own instance, so every write here is visible to the caller.
 */
public class DeliveryGoodAdapter extends BaseAdapter{
    private Activity activity = null;
    private List<OrderItemBean> orderItems;
    /**
     * Keys are order_item_id; an entry must exist before onClick reads it, which getView
     * guarantees for every row it has shown.
     */
    private HashMap<String,Integer> deliverNumMap;

    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    public DeliveryGoodAdapter(Activity activity, List<OrderItemBean> orderItems, HashMap<String,Integer> deliverNumMap) {
        this.activity = activity;
        this.orderItems = orderItems;
        this.deliverNumMap = deliverNumMap;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return orderItems == null ? 0 : orderItems.size();
    }

    public OrderItemBean getOrderItem(int pos) {
        // Not bounds-checked; an out-of-range position throws from the list.
        return orderItems.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        final OrderItemBean item = orderItems.get(position);
        // Every bind records 0 for this item, matching the "0" written into the field below.
        deliverNumMap.put(item.order_item_id, 0);
        ViewHolder holder = null;
        if (convertView == null) {
            // The same holder rides on the row as its tag, so a recycled row skips inflation and
            // the id lookups.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_deliver_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.deliverGoodNameTv.setText(item.item_title);
        ImageLoader.displayImage(item.pic_path, holder.deliverGoodImageIv);
        holder.purchaseNumTv.setText(activity.getString(R.string.purchase_num) + item.num);
        holder.deliverNumTv.setText(activity.getString(R.string.deliver_num) + item.sendnum);
        holder.storeNumTv.setText(activity.getString(R.string.store_num) + item.store);
        // Written before the watcher below is added.
        holder.deliverGoodNumEt.setText("" + 0);
        // Both buttons carry the item, because the holder's onClick works out which row was tapped
        // from the view's tag.
        holder.deliverGoodAddIv.setTag(item);
        holder.deliverGoodMinusIv.setTag(item);

        final ViewHolder holderRef = holder;
        holder.deliverGoodNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    // Text that does not parse as an int is replaced by the recorded quantity. An
                    // empty or blank field leaves the recorded quantity unchanged.
                    int sum;
                    try {
                        // Integer.valueOf throws NumberFormatException on text that is not a plain
                        // int, including values past Integer.MAX_VALUE.
                        sum = Integer.valueOf(s.toString().trim()).intValue();
                    } catch (NumberFormatException e) {
                        // Rewriting the field re-enters this watcher with a number that parses, so
                        // the map keeps its old value.
                        holderRef.deliverGoodNumEt.setText("" + deliverNumMap.get(item.order_item_id));
                        return;
                    }
                    // item.num and item.sendnum are decimal strings and store is an int. For
                    // example, with num "10", sendnum "3" and store 5, typing 9 exceeds both 7 and
                    // 5 and is cut to min(7, 5) = 5.
                    if (sum > Integer.parseInt(item.num) - Integer.parseInt(item.sendnum) || sum > item.store) {
                        //不能超过可发货数量和库存
                        sum = Math.min(Integer.parseInt(item.num) - Integer.parseInt(item.sendnum), item.store);
                        // The setText re-enters the watcher with the capped text, which passes the
                        // check, so the map ends at the capped value either way.
                        holderRef.deliverGoodNumEt.setText("" + sum);
                    }
                    deliverNumMap.put(item.order_item_id, sum);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        return convertView;
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's deliverNumMap.
     */
    class ViewHolder {
        @BindView(R.id.deliver_good_image_iv)
        ImageView deliverGoodImageIv;
        @BindView(R.id.deliver_good_name_tv)
        TextView deliverGoodNameTv;
        @BindView(R.id.deliver_good_unit_tv)
        TextView deliverGoodUnitTv;
        @BindView(R.id.purchase_num_tv)
        TextView purchaseNumTv;
        @BindView(R.id.store_num_tv)
        TextView storeNumTv;
        @BindView(R.id.deliver_num_tv)
        TextView deliverNumTv;
        @BindView(R.id.deliver_good_minus_iv)
        ImageView deliverGoodMinusIv;
        @BindView(R.id.deliver_good_num_et)
        EditText deliverGoodNumEt;
        @BindView(R.id.deliver_good_add_iv)
        ImageView deliverGoodAddIv;
        @BindView(R.id.deliver_goods_num)
        LinearLayout deliverGoodsNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.deliver_good_minus_iv,R.id.deliver_good_add_iv})
        public void onClick(View view) {
            OrderItemBean item = (OrderItemBean)view.getTag();
            // Unboxes the map entry; this relies on getView having put one for this item.
            int sum=deliverNumMap.get(item.order_item_id);
            switch (view.getId()) {
                case R.id.deliver_good_minus_iv:
                    // Minus stops at 0: a tap at 0 changes neither the map nor the field.
                    if(sum!=0){
                        sum--;
                        deliverNumMap.put(item.order_item_id,sum);
                        deliverGoodNumEt.setText(""+sum);
                    }
                    break;
                case R.id.deliver_good_add_iv:
                    //判断库存数量
                    if(sum>=item.store){
                        ToastUtils.showToast("库存不够");
                    }else {
                        //判断是否已经超过了发货数量
                        if(sum>=Integer.parseInt(item.num)-Integer.parseInt(item.sendnum)){
                            ToastUtils.showToast("已达到最大发货数量");
                        }else{
                            // The field text is set after the map, so the watcher sees a value
                            // already within range and stores the same number.
                            sum++;
                            deliverNumMap.put(item.order_item_id,sum);
                            deliverGoodNumEt.setText(""+sum);
                            break;
                        }
                    }

                    break;
            }
        }
    }

}
