/*
 * Feeds an AdapterView list of top-level goods categories and marks one row as selected. setData
 * stores the list and resets the selection map so that row 0 is selected and the others are not.
 * getView reads that map for each position and styles the row as selected (title colour,
 * view_color2 background, bold text, both line views shown) or plain. Callers can swap the map
 * with setCheckedStates, or read and edit it through getCheckedStates, and then refresh the
 * adapter so the rows restyle.
 */
package com.pelsano.yidingxiao.module.goods.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.goods.model.CatInfoParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品分类一级标题 adapter
 */
public class CategoryAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private ArrayList<CatInfoParent> categories = new ArrayList<>();
    /**
     * Maps each position to its selected flag and is read by getView. setData fills it and callers
     * may replace it, so rows follow whatever the current map holds.
     */
    private Map<Integer,Boolean> checkedStates = new HashMap<>();
    /**
     * Holds the selection flag of the row being bound and carries over between getView calls. When
     * the map is empty, each row takes the last value, which is false at the start.
     */
    private Boolean checked = false;

    public CategoryAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View cView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder;
        // A row is inflated only when the list offers no recycled view. The holder kept in the tag
        // then saves the findViewById calls on later binds.
        if (cView == null) {
            categoryViewHolder = new CategoryViewHolder();
            cView = LayoutInflater.from(activity).inflate(R.layout.item_classification_list, null);
            categoryViewHolder.nameView = (TextView) cView.findViewById(R.id.tv_name);
            categoryViewHolder.line2View=(View)cView.findViewById(R.id.line_view2);
            categoryViewHolder.colorLineView=(View)cView.findViewById(R.id.line_color_view);
            //绑定数据
            cView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) cView.getTag();
        }
        // Both branches below set every styled property, so a recycled row never keeps the look of
        // the position it showed before.
        if (checkedStates!=null&&checkedStates.size()>0) {
            checked= checkedStates.get(position);
        }
        TextPaint paint = categoryViewHolder.nameView.getPaint();
        if (checked) {
            categoryViewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.title_text_color));
            categoryViewHolder.nameView.setBackgroundColor(activity.getResources().getColor(R.color.view_color2));
            paint.setFakeBoldText(true);
            categoryViewHolder.line2View.setVisibility(View.VISIBLE);
            categoryViewHolder.colorLineView.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.text_color5));
            categoryViewHolder.nameView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            paint.setFakeBoldText(false);
            categoryViewHolder.line2View.setVisibility(View.GONE);
            categoryViewHolder.colorLineView.setVisibility(View.INVISIBLE);
        }
        CatInfoParent model = categories.get(position);
        categoryViewHolder.nameView.setText(model.cat_name);
        return cView;
    }

    public void setCheckedStates(Map<Integer,Boolean > checkedStates) {
        this.checkedStates=checkedStates;
    }
    public void setData(ArrayList<CatInfoParent> catInfoParents) {
        this.categories=catInfoParents;
        // Marks only the first row as selected; for example, three categories give {0:true,
        // 1:false, 2:false}. Keys at or beyond the new size are left as they were.
        for(int i=0;i<catInfoParents.size();i++){
            if(i==0){
                checkedStates.put(i,true);
            }else{
                checkedStates.put(i,false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so a caller's edits change what getView shows after
     * the next refresh.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    static class CategoryViewHolder {
        TextView nameView;
        View line2View;
        View colorLineView;
    }
}
