package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A strip as tall as the system status bar, placed at the top of screens drawn under it; white
 * or see-through.
 */
public class StateBarLayout extends LinearLayout {

    public StateBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void showWhiteBar() {
        setBackgroundColor(Color.WHITE);
    }

    public void showTransport() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
