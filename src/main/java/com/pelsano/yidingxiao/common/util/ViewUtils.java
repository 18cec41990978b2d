/*
 * Two view helpers: one reads the top offset of a RecyclerView's first child, and the other builds
 * a rounded-rectangle ring drawable with an inset inner shape.
 */
package com.pelsano.yidingxiao.common.util;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewUtils {
    /**
     * A null recycler or one with no children gives 0. Child 0's top is measured from the
     * RecyclerView, so it becomes negative as that item scrolls out.
     */
    public static int getFirstChildTop(RecyclerView recycler) {
        if (null == recycler || recycler.getChildCount() == 0) {
            return 0;
        }
        View childAt = recycler.getChildAt(0);
        return childAt.getTop();
    }

    public static ShapeDrawable createRoundRectDrawable(float cornerRadius, float padding, int color) {
        float[] outr = new float[8];
        float[] innerradii = new float[8];
        // All eight radii, two per corner, get the same value. The outer corners round by radius
        // plus padding so the ring keeps an even thickness: radius 8 with padding 4 gives 12
        // outside and 8 inside.
        for (int i = 0; i < 8; i++) {
            outr[i] = cornerRadius + padding;
            innerradii[i] = cornerRadius;
        }
        // With an inset, RoundRectShape draws only the ring between the outer and inner outlines,
        // and the middle is left empty.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outr, new RectF(padding, padding, padding, padding), innerradii));
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }
}
