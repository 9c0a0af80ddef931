// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): one listener for refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
