/*
 * Builds a horizontal row with one centred TextView per menu item, styled from that item, in the
 * menu's order. A click on a button passes this view, the menu and that button's index to whatever
 * listener is set at that moment; with no listener set, the click does nothing.
 */
package com.oa8000.libcore.views.swipemenulistview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of buttons of one SwipeMenu; a click reports the menu and the button's index.
 */
public class SwipeMenuView extends LinearLayout {

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu mMenu;
    private OnSwipeItemClickListener onItemClickListener;
    /**
     * A row number kept for the caller; nothing in this class reads or changes it besides the
     * getter and setter.
     */
    private int position;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        mMenu = menu;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            addItem(menu.getMenuItem(i), i);
        }
    }

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        this(menu);
    }

    private void addItem(SwipeMenuItem item, final int index) {
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(item.getTitle());
        title.setTextColor(item.getTitleColor());
        title.setTextSize(item.getTitleSize());
        title.setBackgroundColor(item.getBgColor());
        // The index is captured for each button, but the listener is read at click time, so the
        // listener may be set after the buttons exist.
        title.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, mMenu, index);
            }
        });
        // The width comes from the item; the height fills the row.
        addView(title, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
