/*
 * Stacks a row's content view over its menu in a FrameLayout and slides the content sideways to
 * show the menu beneath it. SwipeMenuListView drives it through swipeBy during a drag and settle
 * on release, while openMenu and closeMenu animate the content to either end. The open flag and
 * the position are handed down to the menu view so it knows which row it belongs to.
 */
package com.oa8000.libcore.views.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * One row of a SwipeMenuListView: the adapter's content view over its menu, which a swipe to
 * the left uncovers.
 */
public class SwipeMenuLayout extends FrameLayout {
    private final View mContentView;
    private SwipeMenuView mMenuView;
    private final Interpolator mCloseInterpolator;
    private final Interpolator mOpenInterpolator;
    private int position;
    /**
     * Set as soon as an open or close animation starts, not when it ends.
     */
    private boolean open;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
                           Interpolator openInterpolator) {
        super(contentView.getContext());
        mContentView = contentView;
        mCloseInterpolator = closeInterpolator;
        mOpenInterpolator = openInterpolator;
        // The content fills the width and sets the row's height.
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMenuView(menuView);
    }

    private void setMenuView(SwipeMenuView menuView) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = menuView;
        // The menu view learns the row's position at once, and setPosition keeps it up to date
        // afterwards.
        menuView.setPosition(position);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = android.view.Gravity.END;
        // Index 0 draws the menu first, under the content, and END gravity keeps it at the right
        // edge.
        addView(menuView, 0, params);
    }

    public void reInitData(SwipeMenuView menuView) {
        // Replaces the old menu view with a new one for a recycled row.
        setMenuView(menuView);
    }

    public View getContentView() {
        return mContentView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        mMenuView.setPosition(position);
    }

    public boolean isOpen() {
        return open;
    }

    /** Moves the content left by dx pixels at most the menu's width (a swipe in progress). */
    void swipeBy(float dx) {
        // The translation stays between −menuWidth and 0. With a 200 px menu at −150, a dx of −80
        // gives −230, which is clamped to −200.
        float x = Math.max(-mMenuView.getWidth(), Math.min(0, mContentView.getTranslationX() + dx));
        mContentView.setTranslationX(x);
    }

    /** Ends a swipe: open when more than half the menu shows, else closed. */
    void settle() {
        // With a 200 px menu, a translation of −120 opens the menu, because 120 is more than 100.
        if (-mContentView.getTranslationX() > mMenuView.getWidth() / 2f) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        open = true;
        mContentView.animate().translationX(-mMenuView.getWidth()).setInterpolator(mOpenInterpolator).start();
    }

    public void closeMenu() {
        open = false;
        mContentView.animate().translationX(0).setInterpolator(mCloseInterpolator).start();
    }
}
