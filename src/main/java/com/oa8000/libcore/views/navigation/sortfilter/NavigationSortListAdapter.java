/*
 * Supplies the rows of the sort dropdown: each row shows a SortModel title and a check icon that
 * is visible only when its chooseFlg is set. The adapter keeps the list it is given rather than a
 * copy. The owning fragment therefore changes flags or contents in that list and then calls
 * notifyDataSetChanged to redraw.
 */
package com.oa8000.libcore.views.navigation.sortfilter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.List;

/**
 * 排序筛选列表adapter
 */
public class NavigationSortListAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 按排序筛选列表数组
     */
    private List<SortModel> navigationSortList;

    /**
     * 按排序筛选列表
     *
     * @param context
     * @param navigationSortList
     */
    public NavigationSortListAdapter(Context context, List<SortModel> navigationSortList) {
        this.mContext = context;
        this.navigationSortList = navigationSortList;
    }

    /**
     * 获取列表数量
     *
     * @return
     */
    @Override
    public int getCount() {
        return navigationSortList.size();
    }

    /**
     * 获取指定位置的item内容
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return navigationSortList.get(position);
    }

    /**
     * 获取指定位置的列表视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortModel sortModel = navigationSortList.get(position);
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its child views are cached in a
        // ViewHolder stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.navigation_sort_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.navigationNameTextView = convertView.findViewById(R.id.navigation_sort_list_content);
            viewHolder.selectedImageView = convertView.findViewById(R.id.navigation_sort_choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.navigationNameTextView.setText(sortModel.getTitle());
        // Both branches are needed because a recycled row may still show the icon from the item it
        // displayed before.
        if (sortModel.isChooseFlg()) {
            viewHolder.selectedImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获取指定位置的item id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when the list is refilled.
        return position;
    }

    /**
     * 列表视图holder
     */
    public class ViewHolder {
        /**
         * 列表名称
         */
        public TextView navigationNameTextView;

        /**
         * 选中图标
         */
        public ImageView selectedImageView;
    }
}
