/*
 * Adapter for the main screen's bottom tab bar. Each bind picks the normal or selected icon and
 * title colour by comparing the position with selectedPosition. It also wires a click handler that
 * reports the item and its current position to the listener. The adapter never changes the
 * selection itself: the caller sets selectedPosition and asks for a redraw.
 */
package com.pelsano.yidingxiao.main.menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;

import java.util.List;

/**
 * Bottom bar of the main page: one icon and title per tab, the selected tab with its selected icon
 * and highlighted title.
 */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {

    private Context context;
    private List<MainMenuItem> items;
    /**
     * Starts at 0, so the first tab is drawn selected until told otherwise.
     */
    private int selectedPosition;
    private OnItemClickListener onItemClickListener;

    public MainMenuAdapter(Context context, List<MainMenuItem> items) {
        this.context = context;
        // The list is kept by reference, so changes made to it by the caller show after a notify
        // call.
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MainMenuItem item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.icon.setImageResource(selected ? item.selectedIcon : item.icon);
        holder.title.setText(item.title);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.sort_selected_color : R.color.text_color5));
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after items move; NO_POSITION during a pending removal is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(items.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no tabs.
        return items == null ? 0 : items.size();
    }

    /**
     * Marks the tab drawn as selected; the caller redraws with notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        // Any int is accepted; one outside the list leaves every tab drawn unselected.
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.menu_icon_iv);
            title = (TextView) itemView.findViewById(R.id.menu_title_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MainMenuItem item, int position);
    }
}
