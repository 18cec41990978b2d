/*
 * Shows recently bought goods in a RecyclerView; each row has a checkbox, an image, a title, a
 * price and a strip of spec tags. setData supplies the goods together with a parallel list of
 * checked flags, and both row checkboxes and selectAll write into that list. After each checkbox
 * tap every flag is rescanned, and the selection listener learns whether all rows are now checked.
 * Row clicks pass the tagged item and its adapter position to the item click listener.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageLoader;
import com.pelsano.yidingxiao.module.goods.model.RecentBuyInfo;

import java.util.ArrayList;
import java.util.List;

public class RecentBuyGoodsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<RecentBuyInfo> items = new ArrayList<>();
    /**
     * Parallel to items: index i holds the checkbox state of item i. It needs at least as many
     * entries as items before any bind or selectAll.
     */
    private List<Boolean> checkedStates;
    //商品规格列表
    private List<String> skuList = new ArrayList<>();
    //选中的列表
    private List<Integer> checkedPositions = new ArrayList<>();
    /**
     * Rebuilt together with checkedPositions on every checkbox tap. Only the sizes of the two
     * lists decide what the selection listener hears.
     */
    private List<Integer> uncheckedPositions = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnSelectionChangeListener selectionChangeListener;

    public RecentBuyGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_buy_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder vh = (MyViewHolder) holder;

        final RecentBuyInfo model = items.get(position);
        vh.goodTitleTv.setText(model.item_title);
        vh.goodPriceTv.setText(model.purchase_price);
        // The checkbox is set from the stored flag on every bind, so a recycled holder shows the
        // state of its new position.
        vh.goodCb.setChecked(checkedStates.get(position));

        //动态添加View
        vh.llContainerSku.removeAllViews();
        // Spec tags are rebuilt from scratch on each bind after the container is emptied, so
        // recycled rows never stack tags. Each tag gets 10px side padding, a 6px right margin and
        // 10sp white text.
        if (skuList != null && skuList.size() > 0) {
            for (int i = 0; i < skuList.size(); i++) {
                String skuName = skuList.get(i);
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 6, 0);
                textView.setPadding(10, 0, 10, 0);
                textView.setLayoutParams(layoutParams);
                textView.setText(skuName);
                textView.setBackgroundResource(R.drawable.round_bg_fabe00_rdius_4px);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setTextSize(10);
                vh.llContainerSku.addView(textView);
            }
        }
        //设置tag
        vh.rlItem.setTag(model);
        // The position goes into the tag because the click listener below is attached only once
        // per holder and has to read the row the holder currently shows.
        vh.goodCb.setTag(position);
        //图片
        ImageLoader.displayImage(model.pic_path, vh.goodImageIv);
        // Attached only once per holder, and only if a listener is already set at bind time, so
        // setOnItemClickListener must be called before rows are bound.
        if (!vh.rlItem.hasOnClickListeners()&&itemClickListener!=null) {
            vh.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecentBuyInfo info = (RecentBuyInfo) v.getTag();
                    itemClickListener.onItemClick(info,vh.getAdapterPosition());
                }
            });
        }
        if(!vh.goodCb.hasOnClickListeners()){
            vh.goodCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    CheckBox cb = (CheckBox) v;
                    boolean check = cb.isChecked();
                    //保存状态
                    checkedStates.set(position,check);
                    //记录总的状态

                    //选中
                    checkedPositions.clear();
                    //没选中
                    uncheckedPositions.clear();
                    // Recounts every flag instead of adjusting for the single tap. For example,
                    // flags [true, true, false] become [true, true, true] after checking the third
                    // row, which gives three checked and none unchecked.
                    for (int i = 0; i < checkedStates.size(); i++) {
                        //判断选中状态
                        if(checkedStates.get(i)){
                            checkedPositions.add(i);
                        }else{
                            uncheckedPositions.add(i);
                        }
                    }
                    if(selectionChangeListener!=null){
                        // At most one callback fires: true when every flag is set, false when at
                        // least one is clear.
                        if (checkedPositions.size()==checkedStates.size()) {
                            selectionChangeListener.onSelectionChanged(true);
                        }
                        if(uncheckedPositions.size()>0){
                            selectionChangeListener.onSelectionChanged(false);
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void selectAll(boolean isCheck) {
        // Writes one flag per item and redraws. The selection listener is not called here.
        for (int i = 0; i < items.size(); i++) {
            checkedStates.set(i,isCheck);
        }
        notifyDataSetChanged();
    }

    public void setData(List<RecentBuyInfo> recentBuyInfos,List<Boolean> checkedStates) {
        this.items=recentBuyInfos;
        this.checkedStates=checkedStates;
        notifyDataSetChanged();
    }

    /**
     * Returns the list itself, so the caller sees the taps made since setData.
     */
    public List<Boolean> getCheckedStates() {
        return this.checkedStates;
    }

    public interface OnItemClickListener {
        void onItemClick(RecentBuyInfo model, int index);
    }
    public interface  OnSelectionChangeListener{
        void onSelectionChanged(boolean isSelect);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_cb)
        CheckBox goodCb;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }
}
