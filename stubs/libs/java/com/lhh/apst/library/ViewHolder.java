// Stand-in for the AdvancedPagerSlidingTabStrip library, written from the app's calls.
package com.lhh.apst.library;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds child views by id, caching them in the parent view's tag so each id is looked up once.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
