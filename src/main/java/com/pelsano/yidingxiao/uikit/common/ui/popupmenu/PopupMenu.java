/*
 * Shows a PopupWindow under an anchor view, holding a vertical column of TextViews with one row
 * per item in the caller's list. The list is kept by reference, so after the caller changes it,
 * notifyData must be called to rebuild the rows; show only displays the rows that exist at that
 * moment. Tapping a row closes the window and then reports that row's item to the listener.
 */
package com.pelsano.yidingxiao.uikit.common.ui.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down menu under an anchor view, one text row per PopupMenuItem of a list the caller owns.
 */
public class PopupMenu {

    public interface PopupMenuItemListener {
        void onItemClick(PopupMenuItem item);
    }

    private Context context;
    private List<PopupMenuItem> items;
    private PopupMenuItemListener listener;
    private LinearLayout content;
    private PopupWindow popupWindow;

    public PopupMenu(Context context, List<PopupMenuItem> items, PopupMenuItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the window focusable, so it takes key input such as Back while
        // it is showing.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        notifyData();
    }

    /**
     * 列表内容变化后重建菜单行
     */
    public void notifyData() {
        // Old rows are removed first, so calling this again does not append a second copy of every
        // item.
        content.removeAllViews();
        for (final PopupMenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            // setPadding takes raw pixels, so the row spacing does not scale with screen density.
            row.setPadding(40, 24, 40, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the listener runs, so a listener that opens another screen or
                    // window does not leave the menu on top.
                    popupWindow.dismiss();
                    listener.onItemClick(item);
                }
            });
            content.addView(row);
        }
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
