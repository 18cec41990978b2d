/*
 * Shows a list of favourite items as swipeable rows and reports row taps and delete taps to
 * listeners set by the caller. setFavorites replaces the list and redraws every row, and
 * removeItem drops one entry and animates the change. Each row's views carry their FavoriteInfo as
 * a tag. The click handlers read that tag and the holder's adapter position at click time, not the
 * values from bind time.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.common.util.LogUtils;
import com.pelsano.yidingxiao.module.goods.ui.SwipeMenuView;
import com.pelsano.yidingxiao.module.order.model.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Null until setFavorites is called; getItemCount treats null as an empty list.
     */
    private ArrayList<FavoriteInfo> favorites;

    private List<String> selectedIds = new ArrayList<>();
    //商品点击
    private ItemClickListener itemClickListener;
    private DeleteListener deleteListener;

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // The row's root view, cast below, must be a SwipeMenuView. It is set to open by left
        // swipe and with setIos(false).
        final FavoriteInfo favoriteInfo = favorites.get(position);
        ((SwipeMenuView) viewHolder.itemView).setIos(false).setLeftSwipe(true);

        viewHolder.goodTitleTv.setText(favoriteInfo.item_name);
        viewHolder.goodPriceTv.setText(favoriteInfo.price);
        ImageLoader.displayImage(favoriteInfo.image_thumb, viewHolder.goodImageIv);
        // The tags let the shared click handlers find the current item even after the holder is
        // recycled for another position.
        viewHolder.rlItem.setTag(favoriteInfo);
        viewHolder.btnDelete.setTag(favoriteInfo);

        //商品Item点击
        if (!viewHolder.rlItem.hasOnClickListeners() && itemClickListener != null) {
            // Attached only once per row view, and only when a listener already exists at bind
            // time. A listener set after rows are bound is therefore not attached to those rows.
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavoriteInfo tag = (FavoriteInfo) view.getTag();
                    itemClickListener.onItemClick(tag, viewHolder.getAdapterPosition());
                }
            });
        }

        //删除
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the item click, this listener is replaced on every bind and checks
                // deleteListener when tapped, so a listener set late still works.
                if (deleteListener != null) {
                    FavoriteInfo favoriteInfo = (FavoriteInfo) view.getTag();
                    // The position is read at tap time; quickClose then shuts this row's open
                    // swipe menu.
                    deleteListener.onDelete(favoriteInfo, viewHolder.getAdapterPosition());
                    ((SwipeMenuView) viewHolder.itemView).quickClose();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return favorites == null ? 0 : favorites.size();
    }

    public void setFavorites(ArrayList<FavoriteInfo> favorites) {
        this.favorites = favorites;
        notifyDataSetChanged();
    }

    /**
     * Removes the entry and animates it out, then rebinds the rows after it so their positions
     * match. For example, with 5 items, removing position 2 leaves 4 and refreshes positions 2 and
     * 3.
     */
    public void removeItem(int position) {
        LogUtils.logWithTag("Mirel", "当前删除的item:::" + position);
        favorites.remove(position);
        notifyItemRemoved(position);
        if (position != favorites.size()) {
            //如果此时正好是删除最后一项不需要刷新 (postion+1之后已经大于size了)
            notifyItemRangeChanged(position, favorites.size() - position);
        }
    }

    /**
     * Holds the row's views, bound by ButterKnife from the inflated item_collection layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.good_image_iv)
        ImageView goodImageIv;
        @BindView(R.id.good_title_tv)
        TextView goodTitleTv;
        @BindView(R.id.ll_container_sku)
        LinearLayout llContainerSku;
        @BindView(R.id.good_price_tv)
        TextView goodPriceTv;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface DeleteListener {
        void onDelete(FavoriteInfo favoriteInfo, int position);
    }
    public interface ItemClickListener {
        void onItemClick(FavoriteInfo favoriteInfo, int position);
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
