// Stand-in for the AdvancedPagerSlidingTabStrip library, written from the app's calls.
package com.lhh.apst.library;

/**
 * Margins in pixels around one tab of a strip.
 */
public class Margins {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
