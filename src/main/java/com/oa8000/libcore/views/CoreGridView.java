/*
 * Grid view that measures tall enough to show all of its rows instead of a scrolling window of
 * them.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 继承GridView设置高度自适应
 */
public class CoreGridView extends GridView {

    public CoreGridView(Context context) {
        super(context);
    }

    public CoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoreGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoreGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces any parent height limit with AT_MOST and a huge size. The shift by two keeps
        // the size inside the 30 size bits of a MeasureSpec, clear of the two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

}
