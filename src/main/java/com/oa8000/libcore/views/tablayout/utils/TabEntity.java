package com.oa8000.libcore.views.tablayout.utils;

/**
 * One tab: its title and the icons shown when it is chosen or not.
 */
public class TabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getTabTitle() {
        return title;
    }
}
