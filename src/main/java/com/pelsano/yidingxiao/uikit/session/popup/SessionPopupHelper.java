/*
 * Builds a focusable PopupWindow on a white background with one vertical row per SessionMenuItem,
 * in list order, each showing the icon and then the title. The minimum size is a fraction of the
 * display, so the window wraps its rows but does not shrink below that size. Tapping a row closes
 * the window, then passes that row's index to PopupItemListener. The caller positions and shows
 * the returned window.
 */
package com.pelsano.yidingxiao.uikit.session.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelsano.yidingxiao.uikit.session.model.SessionMenuItem;

import java.util.List;

/**
 * Builds the icon-and-title popup menus of the session screens.
 */
public class SessionPopupHelper {

    /**
     * Receives the zero-based index of the tapped item in the list passed to createPopupMenu.
     */
    public interface PopupItemListener {
        void onItemClick(int position);
    }

    /**
     * @param widthRatio  菜单最小宽度占屏幕宽度的比例
     * @param heightRatio 菜单最小高度占屏幕高度的比例
     */
    public static PopupWindow createPopupMenu(Context context, List<SessionMenuItem> items, double widthRatio,
                                              double heightRatio, final PopupItemListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Example: widthRatio 0.4 on a 1080-pixel-wide display gives a 432-pixel minimum width;
        // the int cast drops any fraction.
        content.setMinimumWidth((int) (metrics.widthPixels * widthRatio));
        content.setMinimumHeight((int) (metrics.heightPixels * heightRatio));
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the popup close on a touch outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each anonymous listener captures its own row index.
            final int position = i;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is in raw pixels, not dp.
            row.setPadding(30, 20, 30, 20);
            ImageView icon = new ImageView(context);
            icon.setImageResource(items.get(i).getIconRes());
            row.addView(icon);
            TextView title = new TextView(context);
            title.setText(items.get(i).getTitle());
            title.setPadding(20, 0, 0, 0);
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Dismissed first, so anything the listener opens appears after this popup has
                    // closed.
                    listener.onItemClick(position);
                }
            });
            // Zero height with weight 1 makes the rows split evenly any spare height the minimum
            // height forces.
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return popupWindow;
    }
}
