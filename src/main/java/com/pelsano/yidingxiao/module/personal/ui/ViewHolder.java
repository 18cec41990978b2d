package com.pelsano.yidingxiao.module.personal.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one list or grid cell, kept in the cell's tag; caches the child views it has found.
 */
public class ViewHolder {

    private View itemView;
    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
