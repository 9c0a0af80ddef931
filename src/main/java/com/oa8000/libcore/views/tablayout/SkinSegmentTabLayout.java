/*
 * Rebuilds its children as equal-width TextView tabs whenever titles are set, then marks tab 0 as
 * current. setCurrentTab repaints every child, so every child must be a TextView, as setTitles
 * makes them. A click records whether the tab was already current, makes it current, then tells
 * the listener whether it was a select or a reselect.
 */
package com.oa8000.libcore.views.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.views.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs given by their titles; the chosen tab is filled. A click chooses a tab and tells
 * the listener.
 */
public class SkinSegmentTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    /**
     * Stays -1 until titles are first set; setTitles then makes it 0, even for an empty list.
     */
    private int currentTab = -1;

    public SkinSegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        List<String> list = new ArrayList<>();
        for (String title : titles) {
            list.add(title);
        }
        setTitles(list);
    }

    protected void setTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 16, 16, 16);
            tab.setOnClickListener(v -> {
                // Read before setCurrentTab overwrites currentTab; if it were read afterwards,
                // every click would count as a reselect.
                boolean again = position == currentTab;
                setCurrentTab(position);
                if (listener != null) {
                    if (again) {
                        listener.onTabReselect(position);
                    } else {
                        listener.onTabSelect(position);
                    }
                }
            });
            // Zero width with weight 1 shares the row equally between the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentTab(0);
    }

    /**
     * Does not check the range and does not call the listener; a position with no tab leaves every
     * tab unfilled.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? 0xFF3296FA : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : 0xFF3296FA);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
