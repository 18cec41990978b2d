/*
 * List adapter that shows sort options and marks the selected one with a check icon and a
 * highlight colour. When a row is first inflated, its original divider layout params, text colours
 * and icon are saved in view tags. A recycled row can then restore them when it shows an
 * unselected option or any position other than the first.
 */
package com.pelsano.yidingxiao.common.ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.myshop.model.SortType;

import java.util.ArrayList;

public class SortTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SortType> sortTypes;

    public SortTypeAdapter(Context context, ArrayList<SortType> sortTypes) {
        this.context = context;
        this.sortTypes = sortTypes;
    }

    @Override
    public int getCount() {
        return sortTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return sortTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not stay stable if the list contents change.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        SortType sortType = sortTypes.get(pos);
        // Text, icon, colour and divider are set for every row, whether inflated or passed in.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sorttype, viewGroup, false);
            View newLine = view.findViewById(R.id.divideline);
            // Each tag captures the layout's default value before any change for a specific row is
            // applied.
            newLine.setTag(newLine.getLayoutParams());
            TextView newText = (TextView) view.findViewById(R.id.textview);
            newText.setTag(newText.getTextColors());
            ImageView newImage = (ImageView) view.findViewById(R.id.checkImageView);
            newImage.setTag(newImage.getDrawable());
        }
        View divideLine = view.findViewById(R.id.divideline);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        ImageView checkImageView = (ImageView) view.findViewById(R.id.checkImageView);
        textView.setText(sortType.sortType);
        if (sortType.selected) {
            checkImageView.setImageResource(R.mipmap.icon_gouxuan);
            textView.setTextColor(ContextCompat.getColor(context, R.color.sort_selected_color));
        } else {
            // Restores the icon saved at inflation, removing a check mark left from an earlier,
            // selected use of this view.
            checkImageView.setImageDrawable((Drawable) checkImageView.getTag());
            // Likewise restores the saved colour list, undoing the highlight colour.
            textView.setTextColor((ColorStateList) textView.getTag());
        }
        if (pos == 0) {
            // The first row's divider becomes full width and 1 pixel tall; these LinearLayout
            // params assume the row's parent is a LinearLayout.
            divideLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            // Other rows get back the divider params saved from the layout, undoing the 1-pixel
            // override if this view last showed position 0.
            divideLine.setLayoutParams((ViewGroup.LayoutParams) divideLine.getTag());
        }
        return view;
    }
}
