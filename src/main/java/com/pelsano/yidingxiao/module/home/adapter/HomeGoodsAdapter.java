/*
 * RecyclerView adapter for the home screen: position 0 is reserved for a header view and each
 * later position shows one Goods item (image, title, price). Data positions are offset by one, so
 * position p shows goods.get(p - 1), and getItemCount adds one for the header. Tapping a goods row
 * opens GoodsDetailsActivity with that item's item_id. The goods list can be passed to the
 * constructor or replaced with setGoods.
 */
package com.pelsano.yidingxiao.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.activity.GoodsDetailsActivity;
import com.pelsano.yidingxiao.module.goods.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品列表
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only when the type-0 holder is created; without it position 0 is given an inflated
     * goods row.
     */
    private View headerView;

    /**
     * 构建方法
     */
    public HomeGoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    private final Context context;
    private List<Goods> goods;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 always has type 0, whether or not a header view is set; every other position
        // has type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When headerView is null, position 0 gets a goods-row holder that onBindViewHolder leaves
        // unfilled.
        if (headerView != null && viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.home_item_goods_list, parent, false);
        return new HomeGoodsViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Nothing is bound into the header; its content is whatever the caller put into
            // headerView.
            return;
        }
        // Example: position 3 shows goods.get(2) because of the header at position 0.
        Goods good = goods.get(position - 1);
        HomeGoodsViewHolder new_holder = (HomeGoodsViewHolder) holder;
        new_holder.goodsTitleTV.setText(good.title);
        new_holder.goodsPriceTv.setText(good.price);
        // TextUtils.isEmpty treats null as empty, so a null image_photo also falls back to
        // image_thumb.
        if (!TextUtils.isEmpty(good.image_photo)) {
            if (!good.image_photo.contains(",")) {
                ImageLoader.displayImage(good.image_photo, new_holder.goodsImgIv);
            } else {
                // For a comma-separated value such as "a.jpg,b.jpg", only the first entry,
                // "a.jpg", is shown.
                ImageLoader.displayImage(good.image_photo.split(",")[0], new_holder.goodsImgIv);
            }
        } else {
            ImageLoader.displayImage(good.image_thumb, new_holder.goodsImgIv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list still reports 1, so the header row is shown with no goods below it.
        return goods == null ? 1 : goods.size() + 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setGoods(ArrayList<Goods> goods) {
        // Replaces the list reference and redraws every row, header included.
        this.goods = goods;
        notifyDataSetChanged();
    }


    class HomeGoodsViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.goodsImg_iv)
        ImageView goodsImgIv;
        @BindView(R.id.goods_title_tv)
        TextView goodsTitleTV;
        @BindView(R.id.goods_price_tv)
        TextView goodsPriceTv;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public HomeGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to an adapter position, so
                    // the click is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Subtracts the header offset, as in onBindViewHolder.
                    Goods item = goods.get(getAdapterPosition() - 1);
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    // The detail screen receives only the id, under the key "item_id".
                    intent.putExtra("item_id", item.item_id);
                    context.startActivity(intent);
                }
            });

        }

    }
}
