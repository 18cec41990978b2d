/*
 * RecyclerView adapter that shows one title row per HelpMessage and reports row taps to a listener
 * by position. setItems stores the caller's list and redraws, onBindViewHolder reads that list,
 * and each holder attaches the listener it received when it was created.
 */
package com.pelsano.yidingxiao.module.helpcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.helpcenter.model.HelpMessage;

import java.util.List;

/**
 * 帮助中心Adapter
 */
public class HelpCenterAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is called; getItemCount then reports 0, so onBindViewHolder is not
     * called against a null list.
     */
    private List<HelpMessage> items;
    private Context context = null;
    private OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HelpCenterAdapter(Context c) {
        context = c;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(List<HelpMessage> goodsList) {
        // Stores the reference without copying, so the caller's list and the rows shown stay the
        // same object.
        items = goodsList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_helplist, parent, false);
        // The listener is passed in when the holder is created, so setOnItemClickListener must be
        // called before rows are created; holders made earlier keep no click handler.
        return new ItemViewHolder(itemView, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder ivh = (ItemViewHolder) holder;
        HelpMessage item = items.get(position);
        ivh.titleTextView.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public ItemViewHolder(View view, final OnItemClickListener listener) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.title_textview);

            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects the row's current
                        // place in the list, not the place it had when it was bound.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
