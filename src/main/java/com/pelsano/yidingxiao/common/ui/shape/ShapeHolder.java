/*
 * Mutable holder that pairs a ShapeDrawable with a position, scale and paint through plain setters
 * and getters. Width, height and resizing pass straight through to the drawable's underlying
 * Shape, so anything that draws that drawable sees the change.
 */
package com.pelsano.yidingxiao.common.ui.shape;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class ShapeHolder {

    private float left = 0;

    private float top = 0;

    private ShapeDrawable shape;

    private float scale = 1f;

    private Paint paint;


    public ShapeHolder(ShapeDrawable shape) {
        this.shape = shape;
    }

    public void setPaint(Paint value) {
        paint = value;
    }

    public void setLeft(float value) {
        left = value;
    }

    public float getLeft() {

        return left;
    }

    public void setTop(float value) {
        top = value;
    }

    public float getTop() {

        return top;
    }

    public ShapeDrawable getShape() {

        return shape;
    }

    public float getWidth2() {
        return shape.getShape().getWidth();
    }

    public float getHeight2() {
        return shape.getShape().getHeight();
    }

    /**
     * Resizes the Shape itself; the drawable's bounds are not changed here.
     */
    public void resize2(float newWidth, float newHeight) {
        shape.getShape().resize(newWidth, newHeight);
    }

}
