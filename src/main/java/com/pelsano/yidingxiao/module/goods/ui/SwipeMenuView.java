/*
 * Lays out a row's first child as content and every later visible child as a menu button placed
 * just outside the row, then reveals the menus by scrolling the whole view sideways. Touch
 * handling tells a tap from a horizontal drag: onInterceptTouchEvent takes a sideways gesture away
 * from the children, onTouchEvent moves the scroll with the finger, and on release the Scroller
 * and computeScroll animate the row fully open or fully closed. onMeasure computes menuWidth,
 * which is the limit of the scroll. A static openView, shared by every instance, records the one
 * open row, so touching any other row closes that row first.
 */
package com.pelsano.yidingxiao.module.goods.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row whose first child is the content and whose other children are menu buttons, revealed
 * by swiping the row sideways.
 */
public class SwipeMenuView extends ViewGroup {

    /** The row whose menu is open; at most one at a time. */
    private static SwipeMenuView openView;

    /**
     * Animates open and close: smoothScrollTo starts it and computeScroll steps it each frame.
     */
    private final Scroller scroller;
    /**
     * Distance in pixels a finger must move before a gesture counts as a drag rather than a tap.
     */
    private final int touchSlop;
    // iOS style: while a menu is open, touching another row only closes it.
    private boolean ios = true;
    // Menus on the right, revealed by swiping left; otherwise on the left, revealed by swiping right.
    private boolean leftSwipe = true;
    /**
     * Sum of the widths plus horizontal margins of the visible menus, set in onMeasure; it bounds
     * the scroll to 0..menuWidth, or to -menuWidth..0 when leftSwipe is false.
     */
    private int menuWidth;
    /**
     * Where the gesture went down; the slop and direction tests measure from this point.
     */
    private float downX;
    private float downY;
    /**
     * Finger x at the previous drag step; each move scrolls by its distance from this value, not
     * from downX.
     */
    private float lastX;
    /**
     * Becomes true once a gesture passes the slop sideways; only then do moves scroll the row and
     * a release may open it.
     */
    private boolean dragging;
    /**
     * Reset on each ACTION_DOWN and kept for the rest of that gesture; while true, every event is
     * swallowed.
     */
    private boolean blockGesture;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Both setters return this so they can be chained after construction.
     */
    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    /**
     * Closes the menu at once, without scrolling.
     */
    public void quickClose() {
        if (openView == this) {
            openView = null;
        }
        // Stops any running animation first; otherwise computeScroll would keep moving the row
        // after the jump to 0.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void smoothOpen() {
        // Registered before the animation starts, so a touch on another row during the animation
        // already closes this one.
        openView = this;
        // A positive scroll moves the content left to show right-hand menus, and a negative scroll
        // shows left-hand ones.
        smoothScrollTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void smoothClose() {
        // Clears openView only when it points here, so closing an already closed row cannot forget
        // a different open one.
        if (openView == this) {
            openView = null;
        }
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Restarts from the current scroll position, so reversing in the middle of an animation
        // has no jump; for example, at 120 heading for 0 the delta is -120 over 200 ms.
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs; invalidating again schedules
        // the next frame's step, and the loop ends once it returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before interception and before the children see the event, so a new gesture can
        // close another row's menu first.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            blockGesture = false;
            if (openView != null && openView != this) {
                openView.smoothClose();
                // With ios set, the whole gesture is consumed here and reaches neither the
                // children nor onTouchEvent; otherwise the gesture goes on as usual.
                blockGesture = ios;
            }
        }
        if (blockGesture) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Intercepting the DOWN sends the gesture to onTouchEvent, whose release closes the
            // row. For example, with width 400 and scroll 150, a tap at x 200 lands on the content
            // and closes the row, while a tap at x 300 reaches the menu button.
            case MotionEvent.ACTION_DOWN:
                // The start point is stored here as well, because a child may consume the DOWN,
                // and then onTouchEvent never sees it.
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // A tap on the content of an open row closes the menu instead of clicking.
                return getScrollX() != 0 && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Only a move that is both beyond the slop and more sideways than vertical is
                // taken over; a mostly vertical move stays with the children and the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag(ev.getX());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Returning true on DOWN keeps the rest of the gesture coming to this method.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Starts the drag here when no child took the DOWN, since in that case the
                // intercept test never runs.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    // A finger moving left makes lastX minus x positive and opens the row further;
                    // for example, with menuWidth 200 and scroll 150, an 80 px leftward move gives
                    // 230, which is clamped to 200.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    int min = leftSwipe ? 0 : -menuWidth;
                    int max = leftSwipe ? menuWidth : 0;
                    scrollTo(Math.max(min, Math.min(max, x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A row dragged past half of its menu opens, anything less closes.
                if (dragging && Math.abs(getScrollX()) > menuWidth / 2) {
                    // menuWidth / 2 is integer division: with a menuWidth of 200, a scroll of 101
                    // opens the row and a scroll of 100 closes it.
                    smoothOpen();
                } else {
                    // A tap without any drag also ends here, so it snaps the row shut.
                    smoothClose();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        // lastX starts at the point past the slop, so the row does not jump by the slop distance;
        // disallowing interception keeps the parent list from taking the gesture for vertical
        // scrolling.
        dragging = true;
        lastX = x;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Whether x (in view coordinates) falls on the part of the content still visible.
     */
    private boolean isOnContent(float x) {
        // Scrolling by scrollX shifts the content left, so its visible part ends at width -
        // scrollX; for left-hand menus scrollX is negative and the visible content starts at
        // -scrollX.
        return leftSwipe ? x < getWidth() - getScrollX() : x > -getScrollX();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the default measurement applies and menuWidth keeps its previous value.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured with the parent's specs; the menus are measured after it because
        // their height depends on its result.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int contentHeight = content.getMeasuredHeight() + contentParams.topMargin + contentParams.bottomMargin;
        // The menus are as tall as the content.
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            // An UNSPECIFIED width lets each menu take the width it asks for instead of being
            // squeezed by the row.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    params.leftMargin + params.rightMargin, params.width);
            // For example, content 48 px tall and a menu with top and bottom margins of 4 give an
            // exact height of 40; max keeps the height from going negative.
            int heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, contentHeight - params.topMargin - params.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(widthSpec, heightSpec);
            menuWidth += menu.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }
        // The row's own width leaves out the menus, which sit outside it and appear only when
        // scrolled in.
        int width = content.getMeasuredWidth() + contentParams.leftMargin + contentParams.rightMargin
                + getPaddingLeft() + getPaddingRight();
        // The height is the content height plus padding, and it is not resolved against the height
        // spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int contentLeft = getPaddingLeft() + contentParams.leftMargin;
        int top = getPaddingTop();
        content.layout(contentLeft, top + contentParams.topMargin,
                contentLeft + content.getMeasuredWidth(), top + contentParams.topMargin + content.getMeasuredHeight());
        // Menus sit beside the content, just outside the row: after its right edge, or before its left.
        int right = contentLeft + content.getMeasuredWidth() + contentParams.rightMargin;
        int left = contentLeft - contentParams.leftMargin;
        // For example, with content spanning 0..400, no margins, and menus 80 and 120 wide,
        // leftSwipe places the menus at 400..480 and 480..600, and scrolling up to a menuWidth of
        // 200 reveals both.
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            int menuTop = top + params.topMargin;
            if (leftSwipe) {
                int menuLeft = right + params.leftMargin;
                menu.layout(menuLeft, menuTop, menuLeft + menu.getMeasuredWidth(), menuTop + menu.getMeasuredHeight());
                right = menuLeft + menu.getMeasuredWidth() + params.rightMargin;
            } else {
                int menuRight = left - params.rightMargin;
                menu.layout(menuRight - menu.getMeasuredWidth(), menuTop, menuRight, menuTop + menu.getMeasuredHeight());
                left = menuRight - menu.getMeasuredWidth() - params.leftMargin;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row cannot stay the open one.
        if (openView == this) {
            // Otherwise the next DOWN on any row would call smoothClose on this detached row and,
            // with ios set, swallow that gesture.
            openView = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Together with the overrides below, this makes every child carry MarginLayoutParams, which
     * the casts in onMeasure and onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
