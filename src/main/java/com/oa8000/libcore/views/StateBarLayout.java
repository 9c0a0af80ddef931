package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A strip as tall as the system status bar, placed at the top of screens drawn under it. Its
 * colour is that of bgLayout, which fills it: white or see-through, or set by the screen.
 */
public class StateBarLayout extends LinearLayout {
    public final LinearLayout bgLayout;

    public StateBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgLayout = new LinearLayout(context);
        addView(bgLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void showWhiteBar() {
        bgLayout.setBackgroundColor(Color.WHITE);
    }

    public void showTransport() {
        bgLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
