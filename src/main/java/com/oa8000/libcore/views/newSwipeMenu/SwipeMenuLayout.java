/*
 * Lays out one row as a content view followed by a strip of menu buttons past its right edge, and
 * scrolls the whole row left under the finger to uncover them. onMeasure sums the button widths
 * into menuWidth, onLayout places the buttons after the content, and the touch methods clamp the
 * scroll to between 0 and menuWidth. onInterceptTouchEvent records the down point that
 * onTouchEvent later uses to compute each move.
 */
package com.oa8000.libcore.views.newSwipeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose further children are menu buttons laid out to
 * its right; swiping left (while swiping is enabled) uncovers the buttons.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * While false, touches pass straight to the children and the row stays scrolled to 0.
     */
    private boolean swipeEnable = true;
    /**
     * Total measured width of every child after the first, recomputed on each measure; this is the
     * furthest the row can scroll.
     */
    private int menuWidth;
    private float downX, lastX;
    private boolean swiping;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Snaps an open menu shut so a row that can no longer be swiped is never left half open.
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Each button takes the width it asks for, but exactly the content's height, so
                // the strip lines up with the row.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills the whole row, so each button starts at or beyond the right edge
            // and only a left scroll brings it into view.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + width, child.getMeasuredHeight());
            x += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            swiping = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            swiping = true;
            // Keeps an enclosing list from taking over the gesture once the swipe has started.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The finger moving left lowers x and raises the scroll; with menuWidth 240,
                // scroll 0, lastX 300 and x 250, the scroll becomes 50. lastX still holds the down
                // point on the first move, so that move applies the slop distance as well.
                int x = (int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX()));
                scrollTo(x, 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to whichever end is nearer; with menuWidth 240, a scroll of 130 opens
                // fully and 110 closes.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                break;
            default:
                break;
        }
        return true;
    }
}
