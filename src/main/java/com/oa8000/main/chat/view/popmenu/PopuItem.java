package com.oa8000.main.chat.view.popmenu;

import android.graphics.drawable.Drawable;

import lombok.Data;

/**
 * An entry of a PopuJar list: title, optional icon and whether it is selected.
 */
@Data
public class PopuItem {
    private String title;
    private Drawable icon;
    private boolean selected;
}
