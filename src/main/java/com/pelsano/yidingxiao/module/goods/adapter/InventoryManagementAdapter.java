/*
 * Lists the SKUs of a product with image, title, price, cost price, quantity and a line of sale
 * property values, and lets the user ask to change a quantity. A tap on the quantity area or on
 * the quantity view stores that row's position in selectedPosition. It then passes the SKU's
 * current quantity, item id and SKU id to the OnCountChangeListener. updateQuantity writes a new
 * value into the SKU at the stored position and rebinds only that row.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.model.SaleInfo;
import com.pelsano.yidingxiao.module.goods.model.SkuInfo;

import java.util.ArrayList;

/**
 * 库存管理列表适配器
 */

public class InventoryManagementAdapter extends RecyclerView.Adapter {

    private ArrayList<SkuInfo> skuList = new ArrayList<>() ;

    private OnCountChangeListener countChangeListener ;

    /**
     * Position of the row tapped last; it is 0 until a tap and is read by updateQuantity.
     */
    private int selectedPosition ;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventtory_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;

        final SkuInfo skuInfo = skuList.get(position) ;

        vh.goodTitleTv.setText(skuInfo.title);
        vh.goodPriceTv.setText(skuInfo.price);
        vh.goodRetailPriceTv.setText(skuInfo.cost_price);
        vh.etNum.setText(skuInfo.quantity);
        ImageLoader.displayImage(skuInfo.image_thumb, vh.goodImageIv);

        // Cleared first so that a recycled row with no sale properties does not keep the previous
        // row's text.
        vh.tvSku.setText("");
        ArrayList<SaleInfo> saleProps = skuInfo.sale_props ;
        if (saleProps != null && saleProps.size() > 0){
            // Joins the prop_value of every entry, each followed by one space; for example, values
            // Red and XL give "Red XL " with a trailing space.
            String propertyInfo = "" ;
            for (int i = 0; i < saleProps.size() ; i++){
                propertyInfo += saleProps.get(i).prop_value + " " ;
            }
            vh.tvSku.setText(propertyInfo);
        }

        // Each view carries its position as the plain tag and its SkuInfo under the key
        // R.id.skuinfo. The handlers are attached once per holder, so they read both tags to act
        // on the row the holder shows now.
        vh.countController.setTag(position);
        vh.countController.setTag(R.id.skuinfo,skuInfo);
        vh.etNum.setTag(position);
        vh.etNum.setTag(R.id.skuinfo,skuInfo);

        // Attached only when a listener exists at bind time and none is attached yet; both
        // handlers do the same thing.
        if (countChangeListener != null && skuInfo != null && !vh.countController.hasOnClickListeners()){
            vh.countController.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuInfo info = (SkuInfo) v.getTag(R.id.skuinfo);
                    // Unboxes the Integer position stored as the plain tag above.
                    selectedPosition = (int) v.getTag();
                    countChangeListener.onCountChanged(info.quantity, info.item_id, info.sku_id);
                }
            });
        }
        if (countChangeListener != null && skuInfo != null && !vh.etNum.hasOnClickListeners()){
            vh.etNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuInfo info = (SkuInfo) v.getTag(R.id.skuinfo);
                    selectedPosition = (int) v.getTag();
                    countChangeListener.onCountChanged(info.quantity, info.item_id, info.sku_id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return skuList == null ? 0 : skuList.size();
    }

    public void setData(ArrayList<SkuInfo> data){
        // Keeps the caller's list itself, so updateQuantity later changes the caller's SkuInfo
        // objects.
        skuList = data ;
        notifyDataSetChanged();
    }

    /**
     * Overwrites the quantity of the SkuInfo at selectedPosition and refreshes only that row; if
     * no row has been tapped yet, it targets position 0.
     */
    public void updateQuantity(String quantity){
        skuList.get(selectedPosition).quantity = quantity ;
        notifyItemChanged(selectedPosition);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener){
        countChangeListener = listener ;
    }

    public interface OnCountChangeListener{
        void onCountChanged(String quantity , String itemId , String skuId) ;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_image_iv)
        ImageView goodImageIv;
        @BindView(R.id.good_title_tv)
        TextView goodTitleTv;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.good_price_tv)
        TextView goodPriceTv;
        @BindView(R.id.good_retail_price_tv)
        TextView goodRetailPriceTv;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.et_num)
        TextView etNum;
        @BindView(R.id.ll_sku)
        LinearLayout countController;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
