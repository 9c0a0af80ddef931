package com.oa8000.libcore.views;

import android.content.Context;

/**
 * The popup shown on a long press of a workflow row: one button, whose title the caller sets.
 */
public class TraceLongPressPop extends LongPressPop {

    public TraceLongPressPop(Context context) {
        super(context, new int[0]);
    }

    public void setTitle(String title) {
        buttons.removeAllViews();
        addButton(title, 0);
    }
}
