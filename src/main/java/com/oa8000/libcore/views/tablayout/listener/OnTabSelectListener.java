package com.oa8000.libcore.views.tablayout.listener;

/**
 * Told which tab was chosen, or chosen again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
