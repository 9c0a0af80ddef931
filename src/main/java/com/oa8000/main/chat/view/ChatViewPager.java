package com.oa8000.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the chat picture viewer. A pinch that ends over the pager can make ViewPager's
 * intercept fail on a lost pointer; that touch is then ignored.
 */
public class ChatViewPager extends ViewPager {

    public ChatViewPager(Context context) {
        super(context);
    }

    public ChatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
