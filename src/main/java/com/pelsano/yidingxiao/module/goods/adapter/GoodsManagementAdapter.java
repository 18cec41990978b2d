/*
 * Shows a list of Goods as rows with a checkbox, thumbnail, title, unit, price, cost price and
 * stock, plus an optional share area, and reports row taps and share taps to listeners. setData
 * supplies the goods together with a parallel list of check states that must hold an entry for
 * each goods position. A tap on the checkbox area flips the box and writes the new state into that
 * list, which getCheckedList hands back to the caller. setShowShare and the listener setters only
 * affect rows bound after they are called.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.module.goods.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */

public class GoodsManagementAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setData; setData replaces this reference with
     * the caller's list.
     */
    private List<Goods> goodsList = new ArrayList<>() ;

    /**
     * Check state per row, indexed like goodsList; null until setData, yet read for every row in
     * onBindViewHolder.
     */
    private List<Boolean> checkedList ;

    private boolean showShare ;

    private OnItemClickListener itemClickListener ;

    private OnShareClickListener shareClickListener ;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        Goods goods = goodsList.get(position) ;
        // The box is set both ways on every bind because a recycled holder still shows the state
        // of the row it held before.
        if (checkedList.get(position)){
            vh.goodCb.setChecked(true);
        }else {
            vh.goodCb.setChecked(false);
        }
        vh.goodTitleTv.setText(goods.title);
        // A missing cost price, price or stock shows as "0" instead of an empty field; title and
        // unit are shown as they are.
        vh.goodRetailPriceTv.setText(goods.cost_price == null ? "0":goods.cost_price);
        vh.goodPriceTv.setText(goods.price == null ? "0" : goods.price);
        vh.goodStoreTv.setText(goods.store == null ? "0" : goods.store);
        vh.tvSku.setText(goods.unit);
        ImageLoader.displayImage(goods.image_thumb, vh.goodImageIv);

        // Set both ways for the same reason as the checkbox: a recycled row keeps its old
        // visibility otherwise.
        if (showShare){
            vh.llShare.setVisibility(View.VISIBLE);
        }else {
            vh.llShare.setVisibility(View.GONE);
        }

        // The tags carry the current row's data to the click handlers. A listener is attached only
        // once per holder, so it must read the checkbox and goods from the tags set on this bind
        // rather than from values captured at the first bind.
        vh.llCheckBox.setTag(vh.goodCb);
        vh.itemView.setTag(goods);
        vh.llShare.setTag(goods);
        // Attached only if a listener was set by the time this holder is bound, and never twice;
        // the handler passes the goods tagged on the row.
        if (!vh.itemView.hasOnClickListeners() && itemClickListener != null){
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Goods goods = (Goods) v.getTag() ;
                    itemClickListener.onItemClick(goods);
                }
            });
        }


        if (!vh.llCheckBox.hasOnClickListeners()){
            vh.llCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the box and stores the new value at the holder's current adapter
                    // position. For example, if the row at position 2 was checked, it becomes
                    // unchecked and checkedList.get(2) becomes false, so a later rebind shows the
                    // same state.
                    CheckBox checkBox = (CheckBox) vh.llCheckBox.getTag() ;
                    boolean isChecked = checkBox.isChecked() ;
                    checkBox.setChecked(!isChecked);
                    //选中状态保存
                    checkedList.set(vh.getAdapterPosition(),!isChecked) ;
                    LogUtils.logWithTag("Rowan__",checkedList.toString());
                }
            });
        }

        // Attached regardless of showShare; the handler passes the goods tagged on the share area
        // to shareClickListener.
        if (!vh.llShare.hasOnClickListeners()){
            vh.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Goods goods = (Goods) v.getTag() ;
                    shareClickListener.onShareClick(goods);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // setData may store null, in which case no rows are shown.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * 设置数值
     * @param data
     */
    public void setData(List<Goods> data , List<Boolean> checkedList){
        // Both lists are kept by reference, so the adapter's checkbox edits appear in the caller's
        // list. notifyDataSetChanged then rebinds every visible row.
        this.goodsList = data ;
        this.checkedList = checkedList ;
        notifyDataSetChanged();
    }

    /**
     * 获取保存的复选框选中状态集合
     * @return
     */
    public List<Boolean> getCheckedList(){
        // Returns the very list the checkbox handler writes to, not a copy.
        return checkedList ;
    }

    /**
     * 是否可以分享
     * @param isShow
     */
    public void setShowShare(boolean isShow){
        // No refresh is triggered, so rows already on screen keep their share area until they are
        // bound again.
        this.showShare = isShow ;
    }

    /**
     * 设置item点击监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener ;
    }

    public interface OnItemClickListener{
        void onItemClick(Goods goods) ;
    }


    /**
     * 设置分享点击监听
     * @param listener
     */
    public void setOnShareClickListener(OnShareClickListener listener){
        this.shareClickListener = listener ;
    }

    public interface OnShareClickListener{
        void onShareClick(Goods goods) ;
    }


    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields from the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_cb)
        CheckBox goodCb;
        @BindView(R.id.good_image_iv)
        ImageView goodImageIv;
        @BindView(R.id.good_title_tv)
        TextView goodTitleTv;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.good_price_tv)
        TextView goodPriceTv;
        @BindView(R.id.good_store_tv)
        TextView goodStoreTv;
        @BindView(R.id.good_retail_price_tv)
        TextView goodRetailPriceTv;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.ll_checkbox)
        LinearLayout llCheckBox ;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
