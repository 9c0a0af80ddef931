/*
 * Lets the pager's page swiping be turned off. When the flag is false, both touch handlers return
 * false without calling the pager's own handling.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off.
 */
public class MyViewPager extends ViewPager {
    private boolean mIsScrollEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmIsScrollEnabled(boolean scrollEnabled) {
        this.mIsScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager never intercepts, so touches go on to its children.
        return mIsScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the pager does not consume touches here, so dragging cannot change the
        // page.
        return mIsScrollEnabled && super.onTouchEvent(ev);
    }
}
