/*
 * Stores two layout values for a month calendar, a top margin for a ViewFlipper and this layout's
 * own height, and applies each to layout params as soon as it is set.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

/**
 * 日历（月）动画记录layout
 */
public class CalendarMonthRelativeLayout extends RelativeLayout {


    /**
     * Last top margin in pixels given to the flipper; getFlipperTop reads it back.
     */
    private int flipperTop;
    private int paramHeight;
    private ViewFlipper flipper;


    public CalendarMonthRelativeLayout(Context context) {
        super(context);
    }

    public CalendarMonthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getParamHeight() {
        return paramHeight;
    }

    public void setFlipper(ViewFlipper flipper) {
        this.flipper = flipper;
    }

    public int getFlipperTop() {
        return flipperTop;
    }

    public void setFlipperTop(int flipperTop) {
        this.flipperTop = flipperTop;

        // Before setFlipper has been called, the value is only stored and no view changes.
        if (flipper != null) {
            // New params replace the flipper's existing ones, so any other margins it had are
            // dropped and its width becomes match parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, flipperTop, 0, 0);
            flipper.setLayoutParams(layoutParams);
        }

    }

    public void setParamHeight(int paramHeight) {
        this.paramHeight = paramHeight;

        // Needs this layout to already hold RelativeLayout params, that is, to be attached to a
        // RelativeLayout parent; setLayoutParams then asks for a relayout at the new height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.height = paramHeight;
        setLayoutParams(layoutParams);

    }
}
