/*
 * Shows goods in a list using one of two row layouts and reports row taps and share taps to
 * listeners. setViewType picks the layout for rows created afterwards, setGoods replaces the data
 * and redraws everything, and binding fills each row from its Goods entry. Tags on the row and
 * share views carry the item id and the Goods object, so the click handlers find the current item
 * after recycling.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */

public class GoodsListAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Starts empty so the list can be drawn before setGoods; getItemCount also handles a null list
     * passed in later.
     */
    private List<Goods> goods = new ArrayList<>();

    //列表项布局样式，0为item_goods_list
    private int viewType;
    //商品点击
    private GoodsItemListener itemListener;
    //分享
    private ShareListener shareListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((GoodsListViewHolder) holder, position);
    }

    class GoodsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goodsImg_iv)
        ImageView goodsImgIv;
        @BindView(R.id.goods_title_tv)
        TextView goodsTitleTv;
        @BindView(R.id.tv_retail_price)
        TextView tvRetailPrice;
        @BindView(R.id.tv_cost_price)
        TextView tvCostPrice;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public GoodsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The layout comes from the viewType field, not the argument: 0 inflates item_goods_list and
     * any other value inflates item_goods_classification_list. Changing the field does not redraw
     * rows already created.
     */
    public GoodsListViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (this.viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_goods_classification_list, parent, false);
        }

        return new GoodsListViewHolder(itemView);
    }

    public void bindGoodsViewHolder(final GoodsListViewHolder viewHolder, int position) {

        Goods good = goods.get(position);

        viewHolder.goodsTitleTv.setText(good.title);
        viewHolder.tvCostPrice.setText(good.price);
        viewHolder.tvRetailPrice.setText(good.mkt_price);
        ImageLoader.displayImage(good.image_thumb, viewHolder.goodsImgIv);
        // The row tag is the item id string, which the click handler reads back as a String; the
        // share tag is the whole Goods.
        viewHolder.rlItem.setTag(good.item_id);
        viewHolder.tvShare.setTag(good);

        // Each listener is attached once per row view, and only if it was set before that row's
        // first bind. Later binds just update the tags.
        if (!viewHolder.rlItem.hasOnClickListeners() && itemListener != null) {
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String itemId = (String) view.getTag();
                    itemListener.onItemClick(itemId);
                }
            });
        }

        if (!viewHolder.tvShare.hasOnClickListeners() && shareListener != null) {
            viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Goods tag = (Goods) view.getTag();
                    // The position is read when share is tapped, so it reflects earlier insertions
                    // or removals.
                    shareListener.onShare(tag, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    /**
     * A null list is allowed and shows no rows.
     */
    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItemListener(GoodsItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface GoodsItemListener {
        void onItemClick(String itemId);
    }

    public interface ShareListener {
        void onShare(Goods goods, int position);
    }

}
