/*
 * Draws a line beneath visible RecyclerView items and reserves room for it. getItemOffsets adds
 * the drawable's intrinsic height below every item view. onDrawOver then paints the drawable into
 * that gap, inset horizontally by the list padding plus the given left and right offsets.
 */
package com.pelsano.yidingxiao.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelsano.yidingxiao.R;

public class DividerDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;
    private int leftOffset = 0;
    private int rightOffset = 0;

    public DividerDecoration(Context context, int orientation, int leftOffset, int rightOffset) {
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        // The drawable is loaded only for vertical orientation; any other value leaves the field
        // unset.
        if (orientation == LinearLayoutManager.VERTICAL) {
            divider = context.getResources().getDrawable(R.drawable.divider_recycler);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftOffset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;
        int childCount = parent.getChildCount();
        // Stops at childCount - 1, so the last visible child gets no line: with 5 children, lines
        // are drawn under indices 0 to 3.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin so the line fills the offset gap instead of
            // overlapping the item.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

}
