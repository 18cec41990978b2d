/*
 * Shows a list of Goods in a RecyclerView, one item_goods row per item, with thumbnail, title,
 * cost price, price and a shangxiajia toggle. The toggle's icon, color and label depend on
 * is_marketable. setGoodsList swaps the list and redraws every row, and with no list set the
 * adapter shows zero rows. Row taps go to the optional item listener, captured when each holder is
 * created. Taps on the shangxiajia and share buttons go to the listeners given to the constructor,
 * along with the Goods and its adapter position.
 */
package com.pelsano.yidingxiao.module.myshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.model.Goods;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy; it is null until setGoodsList is first called.
     */
    private List<Goods> goodsList;
    private Context context = null;
    private GoodsListAdapter.OnItemClickListener itemClickListener = null;
    private OnShangxiajiaClickListener shangxiajiaClickListener = null;
    private GoodsListAdapter.OnShareClickListener  shareClickListener = null;


    /**
     * Both button listeners are called without a null check, so both must be non-null.
     */
    public GoodsListAdapter(Context ctx, OnShangxiajiaClickListener shangxiajiaClickListener, OnShareClickListener shareClickListener) {
        context = ctx;
        this.shangxiajiaClickListener = shangxiajiaClickListener;
        this.shareClickListener = shareClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnShangxiajiaClickListener {
        void onClick(Goods goods, int position);
    }
    public interface OnShareClickListener {
        void onClick(Goods goods, int position);
    }

    /**
     * Read only when a holder is created, so a listener set after rows exist reaches only holders
     * created afterwards.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setGoodsList(List<Goods> items) {
        // notifyDataSetChanged rebinds every visible row; passing null leaves zero rows.
        goodsList = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated into the parent without attaching, so the row root gets the layout params
        // declared in the layout.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        // Each holder receives the item listener that is current at creation time.
        return new GoodsViewHodel(ll, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GoodsViewHodel hodel = (GoodsViewHodel) viewHolder;
        // Positions come from getItemCount, so goodsList is non-null whenever a valid index
        // reaches this line.
        Goods goods = goodsList.get(i);

        ImageLoader.displayImage(goods.image_thumb, hodel.imageThumbImageview);
        hodel.titleTextview.setText(goods.title);
        // Prices are concatenated as they are; for example, a cost_price of 12.5 gives the
        // cost-price label followed by " ¥12.5".
        hodel.costPriceTextview.setText(context.getString(R.string.cost_price) +" ¥" + goods.cost_price);
        hodel.priceTextview.setText("¥" + goods.price );

        // A marketable item shows the xiajia icon and label, and any other item shows the shangjia
        // icon in the red_dot color. Both branches set all three properties, so a recycled row
        // never keeps the other state.
        if (isMarketable(goods.is_marketable)) {
            hodel.shangxiajiaImageview.setBackgroundResource(R.mipmap.icon_xiajia);
            hodel.shangxiajiaTextview.setTextColor(ContextCompat.getColor(context, R.color.text_color1));
            hodel.shangxiajiaTextview.setText(context.getString(R.string.xiajia));
        } else {
            hodel.shangxiajiaImageview.setBackgroundResource(R.mipmap.icon_shangjia);
            hodel.shangxiajiaTextview.setTextColor(ContextCompat.getColor(context, R.color.red_dot));
            hodel.shangxiajiaTextview.setText(context.getString(R.string.shangjia));
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows before any list is set.
        return goodsList != null ? goodsList.size() : 0;
    }

    /**
     * An inner class, so onClick can reach the adapter's goodsList and button listeners.
     */
    class GoodsViewHodel extends RecyclerView.ViewHolder {

        @BindView(R.id.image_thumb_imageview)
        ImageView imageThumbImageview;
        @BindView(R.id.title_textview)
        TextView titleTextview;
        @BindView(R.id.cost_price_textview)
        TextView costPriceTextview;
        @BindView(R.id.price_textview)
        TextView priceTextview;
        @BindView(R.id.shangxiajia_button)
        LinearLayout shangxiajiaButton;
        @BindView(R.id.share_button)
        LinearLayout shareButton;
        @BindView(R.id.shangxiajia_imageview)
        ImageView   shangxiajiaImageview;
        @BindView(R.id.shangxiajia_textview)
        TextView    shangxiajiaTextview;

        public GoodsViewHodel(View itemView, final OnItemClickListener listener) {
            super(itemView);
            // Fills the fields and hooks both buttons to onClick; this must happen before the row
            // is bound.
            ButterKnife.bind(this, itemView);
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update
                        // is pending; such a click is ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }

        }

        @OnClick({R.id.shangxiajia_button, R.id.share_button})
        public void onClick(View view) {
            // The position is read at tap time, so it reflects moves since the row was bound;
            // NO_POSITION means an update is pending, and the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.shangxiajia_button:
                    // The Goods is looked up in the current list by that position; for example, a
                    // tap on row 2 passes goodsList.get(2) and 2.
                    shangxiajiaClickListener.onClick(goodsList.get(position), position);
                    break;
                case R.id.share_button:
                    shareClickListener.onClick(goodsList.get(position), position);
                    break;
            }
        }
    }

    private boolean isMarketable(String isMarketable) {
        // TextUtils.equals accepts null, so a null or any value other than "1" counts as not
        // marketable.
        return TextUtils.equals("1", isMarketable);
    }

}
