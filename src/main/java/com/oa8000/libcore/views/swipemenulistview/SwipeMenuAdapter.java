/*
 * Wraps another ListAdapter so that each row is shown inside a SwipeMenuLayout, which pairs the
 * row's content with a swipe menu. Every data and type query goes straight to the wrapped adapter,
 * and only getView adds the menu layer. For each bind, a fresh SwipeMenu is filled by the
 * createMenu hook. Taps on its items reach the OnMenuItemClickListener together with the row
 * position.
 */
package com.oa8000.libcore.views.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class SwipeMenuAdapter implements WrapperListAdapter,
		SwipeMenuView.OnSwipeItemClickListener {
    /** Adapter */
	private ListAdapter mAdapter;
    /** Context */
	private Context mContext;
    /** 菜单点击监听 */
	private SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener;
    /** Menu是否可以刷新 */
	private boolean canRefreshFlg;

    /**
     * 构造方法
     * @param adapter Adapter
     * @param context Context
     * @param canRefresh Menu是否可以刷新标志
     */
	public SwipeMenuAdapter(ListAdapter adapter, Context context, boolean canRefresh) {
		mAdapter = adapter;
		mContext = context;
		canRefreshFlg = canRefresh;
	}

    /**
     * 构造方法
     * @param context Context
     * @param adapter Adapter
     */
	public SwipeMenuAdapter(Context context, ListAdapter adapter) {
		// This constructor leaves canRefreshFlg false, so getView builds menu views that are also
		// given the parent list.
		mAdapter = adapter;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mAdapter.getItemId(position);
	}

	/**
	 * 创建菜单
	 * @param menu SwipeMenu
	 * @param position 行数
	 */
	public void createMenu(SwipeMenu menu, int position) {

	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        SwipeMenuLayout layout = null;
        if (convertView == null) {
			View contentView = mAdapter.getView(position, convertView, parent);

			SwipeMenu menu = new SwipeMenu(mContext);
			menu.setViewType(mAdapter.getItemViewType(position));
			// createMenu does nothing in this class, so the menu stays empty unless a subclass
			// overrides it to add items for this row and view type.
			createMenu(menu, position);
            SwipeMenuView menuView = null;

			// With canRefreshFlg the menu view is built without a list reference; otherwise it
			// also gets the parent list. Both branches cast parent, so this adapter must be set on
			// a SwipeMenuListView.
			if (canRefreshFlg) {
				menuView = new SwipeMenuView(menu);
				menuView.setOnSwipeItemClickListener(this);
				layout = new SwipeMenuLayout(contentView, menuView, ((SwipeMenuListView) parent).getCloseInterpolator(), ((SwipeMenuListView) parent).getOpenInterpolator());
			} else {
				menuView = new SwipeMenuView(menu, (SwipeMenuListView) parent);
				menuView.setOnSwipeItemClickListener(this);
				layout = new SwipeMenuLayout(contentView, menuView, ((SwipeMenuListView) parent).getCloseInterpolator(), ((SwipeMenuListView) parent).getOpenInterpolator());
			}
			layout.setPosition(position);
		} else {
			// A recycled view came from this method, so it is a SwipeMenuLayout; any open menu is
			// closed before the row is reused for another position.
			layout = (SwipeMenuLayout) convertView;
			layout.closeMenu();
			SwipeMenu menu = new SwipeMenu(mContext);
			menu.setViewType(mAdapter.getItemViewType(position));
			createMenu(menu, position);
			if (canRefreshFlg) {
				SwipeMenuView menuView = new SwipeMenuView(menu);
				menuView.setOnSwipeItemClickListener(this);
				// The menu is rebuilt on every bind, since the new position may need different
				// items.
				layout.reInitData(menuView);
			} else {
				SwipeMenuView menuView = new SwipeMenuView(menu, (SwipeMenuListView) parent);
				menuView.setOnSwipeItemClickListener(this);
				layout.reInitData(menuView);
			}
			layout.setPosition(position);
			// The returned view is ignored, so the wrapped adapter must bind into the content view
			// it is passed rather than return a new one.
			mAdapter.getView(position, layout.getContentView(), parent);
		}
		return layout;
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// Without a listener, menu taps do nothing.
		if (onMenuItemClickListener != null) {
			onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
		}
	}

	/**
	 * 菜单点击监听设置
	 * @param onMenuItemClickListener 菜单点击监听
	 */
	public void setOnMenuItemClickListener(
			SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mAdapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return mAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return mAdapter.isEnabled(position);
	}

	@Override
	public boolean hasStableIds() {
		return mAdapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return mAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return mAdapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return mAdapter.isEmpty();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return mAdapter;
	}

}
