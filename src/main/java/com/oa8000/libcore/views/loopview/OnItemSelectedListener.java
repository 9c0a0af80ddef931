package com.oa8000.libcore.views.loopview;

/**
 * Told the index of the item a LoopView comes to rest on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
