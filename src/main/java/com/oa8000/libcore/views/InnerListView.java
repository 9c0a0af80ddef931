/*
 * Keeps a touch gesture that starts on this list away from its parent. On press it asks the parent
 * to stop intercepting, and on release or cancel it allows interception again. It still returns
 * the normal ListView interception result.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InnerListView extends ListView {
    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //通知父类不要拦截我！！！
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //通知父类可以拦截我
                setParentScrollAble(true);
                break;
            case MotionEvent.ACTION_MOVE:

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 通知父View是否拦截我
     *
     * @param flag true，父View拦截我，false，父View不能拦截
     */
    private void setParentScrollAble(boolean flag) {
        // The flag is inverted because the parent call takes whether to disallow interception;
        // getParent is used without a null check, so the list must be attached.
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }

}
