/*
 * Builds a vertical list of text rows from the given models, inside a focusable PopupWindow that
 * closes when touched outside. Every row's click handler closes the window and then passes that
 * row's model to the listener set by setOnItemChooseistener. show drops the menu below its anchor,
 * and showUp measures the menu first so it can be placed above the anchor.
 */
package com.oa8000.libcore.views.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;

import java.util.List;

/**
 * A popup menu of choices, shown below a view (show) or above it (showUp); picking one closes
 * it and hands the choice to the listener.
 */
public class PopMenuList extends PopupWindow {
    private final Context context;
    private final LinearLayout menu;
    private DropDownSelectedInterface listener;

    public PopMenuList(Context context, List<DropDownModel> list) {
        // The content view is made here and cast back to menu below; passing true makes the window
        // focusable.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        menu = (LinearLayout) getContentView();
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // A background drawable is set so that touches outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        for (final DropDownModel model : list) {
            TextView item = new TextView(context);
            item.setText(model.getShowValue());
            item.setTextColor(Color.BLACK);
            item.setPadding(32, 24, 32, 24);
            // The window closes before the listener runs, and a choice with no listener set only
            // closes the menu.
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.selectedCall(model);
                }
            });
            menu.addView(item);
        }
    }

    public void setOnItemChooseistener(DropDownSelectedInterface listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    /** Shows the menu widthDp wide, its bottom offsetDp above the anchor's top. */
    public void showUp(View anchor, int widthDp, int offsetDp) {
        // Both arguments are in dp and are turned into pixels with the display density.
        float density = context.getResources().getDisplayMetrics().density;
        setWidth((int) (widthDp * density));
        // The menu is not laid out before it first shows, so it is measured here to get a height
        // for the offset.
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // With density 3, a 100 px anchor, a 300 px menu and offsetDp 20, the offset is 20 × 3 /
        // 10 = 6, so yoff = −406.
        showAsDropDown(anchor, 0, -anchor.getHeight() - menu.getMeasuredHeight() - (int) (offsetDp * density / 10));
    }
}
