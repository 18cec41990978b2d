/*
 * Builds a full-width dropdown that lists sort options. The list view in the inflated layout gets
 * a SortTypeAdapter over the given types. Choosing a row reports its position to the listener and
 * then closes the popup.
 */
package com.pelsano.yidingxiao.common.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.module.myshop.activity.MyShopActivity;
import com.pelsano.yidingxiao.module.myshop.model.SortType;

import java.util.ArrayList;

/**
 * @desc: 排序Popup工厂类
 */

public class SortPopupFactory {

    public static PopupWindow createSortPopup(Context context, final ArrayList<SortType> sortTypes, final MyShopActivity.OnSortSelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.sorttype_popupwindow, null);

        // The last constructor argument makes the window focusable, so it takes key and touch
        // input ahead of the activity beneath it.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the window dismiss it, which older
        // platform versions do not do without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView listView = (ListView) view.findViewById(R.id.sorttypeListview);
        listView.setAdapter(new SortTypeAdapter(context, sortTypes));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The position is passed through unchanged, so it indexes sortTypes as given,
                // since no header rows are added to the list.
                listener.onSortSelected(pos);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        return popupWindow;
    }

}
