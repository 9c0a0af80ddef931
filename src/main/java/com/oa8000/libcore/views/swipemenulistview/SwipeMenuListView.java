/*
 * Wraps the caller's adapter in a SwipeMenuAdapter whose rows are SwipeMenuLayouts with menus
 * filled by the menu creator. Touch handling picks the row under a new press as mTouchView and
 * closes any other row left open. Once the finger has moved sideways past the touch slop, the list
 * takes the gesture and passes each move to that row, then settles it on release. Menu item clicks
 * go to the listener, and its return value decides whether the row stays open.
 */
package com.oa8000.libcore.views.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows open a menu, made by the menu creator, when swiped to the left.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returning true keeps the row's menu open; returning false, or having no listener, closes
         * it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Read each time a menu is created, not when the adapter is set, so it can be set after
     * setAdapter.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private Interpolator mCloseInterpolator;
    private Interpolator mOpenInterpolator;
    /**
     * The row under the current gesture; null when the press did not land on a swipe row.
     */
    private SwipeMenuLayout mTouchView;
    private float mDownX, mLastX;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        SwipeMenuAdapter menuAdapter = new SwipeMenuAdapter(getContext(), adapter) {
            @Override
            public void createMenu(SwipeMenu menu, int position) {
                // Without a creator, the menu is left empty.
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu, position);
                }
            }
        };
        menuAdapter.setOnMenuItemClickListener((position, menu, index) -> {
            boolean keepOpen = mOnMenuItemClickListener != null
                    && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
            if (mTouchView != null && !keepOpen) {
                mTouchView.closeMenu();
            }
            return keepOpen;
        });
        super.setAdapter(menuAdapter);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    public Interpolator getCloseInterpolator() {
        return mCloseInterpolator;
    }

    public Interpolator getOpenInterpolator() {
        return mOpenInterpolator;
    }

    public SwipeMenuLayout getTouchView() {
        return mTouchView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mSwiping = false;
            // When no row is under the press, pointToPosition gives −1, the index falls out of
            // range and getChildAt returns null.
            View row = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
            // Only one row stays open: pressing any other spot closes the row that is open.
            if (mTouchView != null && mTouchView != row && mTouchView.isOpen()) {
                mTouchView.closeMenu();
            }
            mTouchView = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mTouchView != null
                && Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mSwiping = true;
            // Returning true takes the rest of the gesture from the row's children, and they
            // receive a cancel.
            return true;
        }
        // Without a swipe, the ListView handles the event as usual, so vertical scrolling and item
        // clicks still work.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mSwiping && mTouchView != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // Each move applies only the change since the last event, so the row follows the
                // finger.
                mTouchView.swipeBy(ev.getX() - mLastX);
                mLastX = ev.getX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mTouchView.settle();
                // The next gesture starts over from ACTION_DOWN in onInterceptTouchEvent.
                mSwiping = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
