/*
 * Turns a list of TabEntity objects into tab titles, taken in order through getTabTitle, and hands
 * them to the parent's setTitles, which rebuilds every tab and selects the first; selection and
 * clicks then behave as in the parent.
 */
package com.oa8000.libcore.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.oa8000.libcore.views.tablayout.utils.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs given by TabEntity items; otherwise as SkinSegmentTabLayout.
 */
public class SkinCommonTabLayout extends SkinSegmentTabLayout {

    public SkinCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<TabEntity> tabEntities) {
        List<String> titles = new ArrayList<>();
        for (TabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        setTitles(titles);
    }
}
