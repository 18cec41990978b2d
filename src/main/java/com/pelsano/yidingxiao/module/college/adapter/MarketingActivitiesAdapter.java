/*
 * Shows marketing articles in a RecyclerView, one row per item, with its image loaded by
 * ImageLoader and its title. The list passed to the constructor or to setItems is read directly
 * when a row is bound and when it is clicked. A click hands that row's item to the listener set
 * with setOnItemClickListener.
 */
package com.pelsano.yidingxiao.module.college.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.college.model.MarketingActivity;

import java.util.ArrayList;

/**
 * 营销活动列表 adapter: one row per article, its picture and title.
 */
public class MarketingActivitiesAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept, not copied; null shows no rows.
     */
    private ArrayList<MarketingActivity> items;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public MarketingActivitiesAdapter(ArrayList<MarketingActivity> items) {
        this.items = items;
    }

    /**
     * Replaces the rows; the caller calls notifyDataSetChanged.
     */
    public void setItems(ArrayList<MarketingActivity> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marketing_activity, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // position is below getItemCount, which is zero when items is null, so items is non-null
        // here.
        MarketingActivity item = items.get(position);
        viewHolder.titleTextView.setText(item.title);
        ImageLoader.displayImage(item.image, viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MarketingActivity item);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleTextView;

        ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.marketing_activity_image_iv);
            titleTextView = (TextView) view.findViewById(R.id.marketing_activity_title_tv);
            // The click listener is attached once per holder when it is created, and the row's
            // item is looked up by adapter position at click time, so a reused holder reports its
            // current row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still applies.
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // NO_POSITION means the holder has no current row, for example while that
                        // row is being removed, so such clicks are dropped.
                        itemClickListener.onItemClick(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
