/*
 * Stores a height and a flipper top offset, and writes each one into real layout params when it is
 * set. The height goes into this layout's own RelativeLayout params, and the offset becomes the
 * top margin of a registered ViewFlipper. Call setFlipper before setFlipperTop, or the offset is
 * only stored.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

public class HrworkMonthRelativeLayout extends RelativeLayout {

    private int paramHeight;
    private ViewFlipper flipper;
    private int flipperTop;

    public HrworkMonthRelativeLayout(Context context) {
        super(context);
    }

    public HrworkMonthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getParamHeight() {
        return paramHeight;
    }

    public void setFlipper(ViewFlipper viewFlipper) {
        flipper = viewFlipper;
    }

    public int getFlipperTop() {
        return flipperTop;
    }

    public void setFlipperTop(int flipperTop) {
        this.flipperTop = flipperTop;
        if (flipper != null) {
            // New LinearLayout params replace whatever the flipper had, so its parent is expected
            // to be a LinearLayout; the width matches the parent and the height wraps.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, flipperTop, 0, 0);
            flipper.setLayoutParams(layoutParams);
        }

    }

    public void setParamHeight(int paramHeight) {
        this.paramHeight = paramHeight;
        // Run this only after a RelativeLayout parent has given this view its params; otherwise
        // the cast or the field write fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.height = paramHeight;
        this.setLayoutParams(layoutParams);
    }

}
