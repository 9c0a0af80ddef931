package com.oa8000.libcore.views.swipemenulistview;

/**
 * Fills a SwipeMenu with items for the row at the given position.
 */
public interface SwipeMenuCreator {
    /**
     * create
     *
     * @param menu     SwipeMenu
     * @param position 行数
     */
    void create(SwipeMenu menu, int position);
}
