/*
 * Supplies rows for a ListView from a list of NavigationTitleModel, showing each item's title
 * name. getView reuses recycled rows, keeping their looked-up child views in a ViewHolder stored
 * as the row's tag, so findViewById runs only when a new row is inflated.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;

import java.util.List;

/**
 * 导航搜索列表adapter
 */

public class NavigationSearchListAdapter extends BaseAdapter {

    private Context mContext; // 上下文
    private List<NavigationTitleModel> navigationSearchList; // 数据列表

    public NavigationSearchListAdapter(Context mContext, List<NavigationTitleModel> navigationSearchList) {
        this.mContext = mContext;
        this.navigationSearchList = navigationSearchList;
    }


    @Override
    public int getCount() {
        return navigationSearchList.size();
    }

    @Override
    public Object getItem(int position) {
        return navigationSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across changes to the list.
        return position;
    }

    public class ViewHolder {
        public LinearLayout navigationSearchListContentLayout;
        public TextView navigationSearchListContent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NavigationTitleModel emailListModel = navigationSearchList.get(position);
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is attached as the tag; a recycled row returns its holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.navigation_search_list_item, null);
            holder = new ViewHolder();
            holder.navigationSearchListContentLayout = (LinearLayout) convertView.findViewById(R.id.navigation_search_list_content_layout);
            holder.navigationSearchListContent = (TextView) convertView.findViewById(R.id.navigation_search_list_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the text is rebound, since the layout container in the holder is not changed here.
        holder.navigationSearchListContent.setText(emailListModel.getTitleName());
        return convertView;
    }


}
