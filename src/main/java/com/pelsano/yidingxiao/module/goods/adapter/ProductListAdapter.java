/*
 * Shows the order items given to the constructor as rows with a picture, title, quantity and
 * purchase price. The list is kept by reference and never replaced, so changes to it appear once
 * the caller notifies the adapter.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.order.model.OrderItemBean;

import java.util.List;

/**
 * 商品条目
 */

public class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to read the quantity label string.
     */
    private Activity context ;

    /**
     * The caller's list itself; it may be null, which getItemCount treats as empty.
     */
    private List<OrderItemBean> items ;

    public ProductListAdapter(Activity activity , List<OrderItemBean> itemBeen){
        this.context = activity ;
        this.items = itemBeen ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read by position from the list passed to the constructor.
        final OrderItemBean item = items.get(position) ;
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        ImageLoader.displayImage(item.pic_path,productViewHolder.productImageIv);
        productViewHolder.productTitleTv.setText(item.item_title);
        // Puts the text of R.string.num directly in front of the quantity, with no separator
        // added.
        productViewHolder.productNumTv.setText(context.getString(R.string.num) + item.num);
        productViewHolder.productPriceTv.setText(item.purchase_price);
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor gives zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields from the inflated row.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_image_iv)
        ImageView productImageIv;
        @BindView(R.id.product_title_tv)
        TextView productTitleTv;
        @BindView(R.id.product_num_tv)
        TextView productNumTv;
        @BindView(R.id.product_unit_tv)
        TextView productUnitTv;
        @BindView(R.id.product_price_tv)
        TextView productPriceTv;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
