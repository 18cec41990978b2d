/*
 * Shows each goods line of a delivery order as a list row, and lets the user set its delivery
 * quantity (sendnum) by typing or with the minus and add icons. getView binds a TradeOrderBean to
 * a recycled ViewHolder, tags both icons with the bean and installs a fresh TextWatcher. The
 * holder's onClick and the watcher both write sendnum back into the bean. Typed or stepped values
 * are held to no more than the ordered quantity (num) and the stock (store). Beans are edited in
 * place, so the caller's list carries the chosen quantities.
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
import com.pelsano.yidingxiao.module.order.model.TradeOrderBean;

import java.util.List;

/**
 * 零售供货配送订单商品配送适配器
 */
public class RetailDeliveryGoodAdapter extends BaseAdapter {
    private Activity activity = null;
    private List<TradeOrderBean> orders;//数据集合

    @Override
    public Object getItem(int position) { return getOrder(position); }

    public RetailDeliveryGoodAdapter(Activity activity, List<TradeOrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is ever requested for it.
        return orders == null ? 0 : orders.size();
    }

    public TradeOrderBean getOrder(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id is not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TradeOrderBean order = orders.get(position);
        final ViewHolder viewHolder;
        if (convertView == null){
            // A new row creates its holder once and keeps it in the view's tag. Recycled rows take
            // the holder back from the tag instead of looking their views up again.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_deliver_goods,null);
            viewHolder =  new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.deliverGoodNameTv.setText(order.item_title);//商品名称
        ImageLoader.displayImage(order.pic_path,viewHolder.deliverGoodImageIv);//商品图片
        viewHolder.purchaseNumTv.setText(activity.getString(R.string.purchase_num) + order.num);//采购数量
        viewHolder.deliverNumTv.setText(activity.getString(R.string.deliver_num) + order.sendnum);//配送数量
        viewHolder.storeNumTv.setText(activity.getString(R.string.store_num) + order.store);//库存数量
        // 复用的视图先移除上一个条目的监听，避免改动其他商品的数量
        if (viewHolder.numWatcher != null) {
            viewHolder.deliverGoodNumEt.removeTextChangedListener(viewHolder.numWatcher);
        }
        // The field is filled while no watcher is attached, so showing the stored sendnum does not
        // go through the limit check below.
        viewHolder.deliverGoodNumEt.setText("" + order.sendnum);//商品数量
        // The icons carry the bean of the row they now show. The holder's onClick has no position,
        // so it reads its bean from the tapped view's tag.
        viewHolder.deliverGoodAddIv.setTag(order);
        viewHolder.deliverGoodMinusIv.setTag(order);

        viewHolder.numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or blank text is ignored, and sendnum keeps its last value.
                if( !TextUtils.isEmpty(s.toString().trim()) ) {
                    Integer num;
                    try {
                        num = Integer.valueOf(s.toString().trim());
                    } catch (NumberFormatException e) {
                        viewHolder.deliverGoodNumEt.setText("" + order.sendnum);
                        return;
                    }
                    // Example: with num 5, store 3 and sendnum 2, typing 4 fails the store check,
                    // so the field is reset to 2. That setText runs this watcher again with 2,
                    // which passes and stores 2.
                    if (num > order.num || num > order.store) {
                        num = order.sendnum;
                        viewHolder.deliverGoodNumEt.setText("" + order.sendnum);
                    }
                    // Values accepted without change are stored here, including 0.
                    order.sendnum = num;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is added last, so only later typing and the icons' setText calls reach it.
        viewHolder.deliverGoodNumEt.addTextChangedListener(viewHolder.numWatcher);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.deliver_good_image_iv)
        ImageView deliverGoodImageIv;//商品图片
        @BindView(R.id.deliver_good_name_tv)
        TextView deliverGoodNameTv;//商品名称
        @BindView(R.id.deliver_good_unit_tv)
        TextView deliverGoodUnitTv;//商品规格
        @BindView(R.id.purchase_num_tv)
        TextView purchaseNumTv;//采购数量
        @BindView(R.id.store_num_tv)
        TextView storeNumTv;//库存数量
        @BindView(R.id.deliver_num_tv)
        TextView deliverNumTv;//配送数量
        @BindView(R.id.deliver_good_minus_iv)
        ImageView deliverGoodMinusIv;//减
        @BindView(R.id.deliver_good_num_et)
        EditText deliverGoodNumEt;//商品数量
        @BindView(R.id.deliver_good_add_iv)
        ImageView deliverGoodAddIv;//加
        @BindView(R.id.deliver_goods_num)
        LinearLayout deliverGoodsNum;
        /**
         * The watcher is kept on the holder so that the next bind of this recycled row can remove
         * it.
         */
        TextWatcher numWatcher;//当前条目的数量监听

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.deliver_good_minus_iv, R.id.deliver_good_add_iv})
        public void onClick(View view) {
            // getView sets the tag before any tap can reach this method.
            TradeOrderBean order = (TradeOrderBean)view.getTag();

            switch (view.getId()) {
                case R.id.deliver_good_minus_iv://减少数量
                    // Minus stops at 0. Its setText then passes through the row's watcher, which
                    // stores the same value again.
                    if (order.sendnum != 0){
                        order.sendnum = order.sendnum - 1;
                        deliverGoodNumEt.setText("" + order.sendnum);
                    }
                    break;
                case R.id.deliver_good_add_iv:
                    // Add raises the count by one only while sendnum is below both num and store;
                    // otherwise a toast is shown and the bean is unchanged. Example: num 5, store
                    // 3 and sendnum 3 gives the toast.
                    if (order.sendnum < order.num && order.sendnum < order.store){
                        order.sendnum = order.sendnum + 1;
                        deliverGoodNumEt.setText("" + order.sendnum);
                    }else{
                        ToastUtils.showToast("库存不够");
                    }
                    break;
            }
        }
    }
}
