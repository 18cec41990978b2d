/*
 * RecyclerView adapter for a grid or list of menu entries, each showing an icon and a name from a
 * HomeMenuModel. setMenus stores the list and redraws. onBindViewHolder fills a row and stores the
 * model in the row view's tag, and a single click listener per row view reads that tag at click
 * time to report the item and its position. Holder fields are filled through ButterKnife.bind.
 */
package com.pelsano.yidingxiao.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.home.model.HomeMenuModel;

import java.util.List;

public class DealerCenterFunctionAdapter extends RecyclerView.Adapter<DealerCenterFunctionAdapter.ViewHolder> {

    /**
     * Null until setMenus; getItemCount then returns 0.
     */
    private List<HomeMenuModel> menus;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dealer_center_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeMenuModel menu = menus.get(position);
        // menu.image is used as a drawable resource id and set as the icon's background, not its
        // image source.
        holder.icon.setBackgroundResource(menu.image);
        holder.title.setText(menu.name);
        // The tag always holds the model bound last, so the one listener attached to a recycled
        // row reports the item it shows now.
        holder.itemView.setTag(menu);
        // Recycled rows already carry a listener, so one is added only the first time a row view
        // is bound.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so setOnItemClickListener can be
                    // called before or after rows are bound.
                    if (onItemClickListener != null) {
                        HomeMenuModel menu = (HomeMenuModel) view.getTag();
                        onItemClickListener.onItemClick(menu, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    public void setMenus(List<HomeMenuModel> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated icon and title fields from itemView through the generated
            // ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeMenuModel item, int position);
    }
}
