/*
 * Creates the empty-state TextView once, in the constructor, and getEmptyView returns that same
 * instance on each call, so it can sit in only one parent at a time.
 */
package com.oa8000.libcore.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The view a list shows while it holds no rows: the given message, centred.
 */
public class EmptyViewHelper {

    private final TextView emptyView;

    public EmptyViewHelper(Context context, String message) {
        emptyView = new TextView(context);
        // Fills the parent both ways so the centred text sits in the middle of the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setText(message);
    }

    public View getEmptyView() {
        return emptyView;
    }
}
