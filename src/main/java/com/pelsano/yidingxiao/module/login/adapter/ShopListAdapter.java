/*
 * Adapter that inflates one item_shop row per ShopInfo entry and reports row taps by adapter
 * position. The list size drives getItemCount, and a null list counts as zero rows. Each new
 * holder binds its views through ButterKnife and keeps the click listener that is current when the
 * holder is created.
 */
package com.pelsano.yidingxiao.module.login.adapter;

import android.content.Context;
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
import com.pelsano.yidingxiao.module.goods.model.ShopInfo;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter{

    private Context context = null;
    private List<ShopInfo> shopInfos;
    /**
     * Read only in onCreateViewHolder, so set it before rows are created; holders made earlier
     * keep the listener they were given.
     */
    private OnItemClickListener itemClickListener = null;

    public ShopListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_shop's root to be a LinearLayout; attachToRoot false leaves
        // adding the row to RecyclerView.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        ShopViewHodel viewHodel = new ShopViewHodel(view, itemClickListener);
        return viewHodel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopViewHodel viewHodel = (ShopViewHodel) holder;
        final ShopInfo shopInfo = shopInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return shopInfos!=null?shopInfos.size():0;
    }

    class ShopViewHodel extends RecyclerView.ViewHolder{

        @BindView(R.id.select_imageview)
        ImageView selectImageview;
        @BindView(R.id.shop_name_textview)
        TextView shopNameTextview;

        public ShopViewHodel(View view, final OnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the tap
                        // arrives while the holder has no adapter position, so listeners should
                        // check it.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface OnItemClickListener{

         void onItemClick(int position);
    }

}
