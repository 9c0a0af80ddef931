/*
 * Adapter that shows NavigationTitleModel entries as navigation_list_item rows, each with the
 * entry's title and a selection image visible only when the entry is selected. It reads the list
 * it was given on every call, so changes to that list appear once the adapter is notified.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;

import java.util.List;

public class NavigationListAdapter extends BaseAdapter {


    private Context mContext;
    private List<NavigationTitleModel> navigationList;

    /**
     * The list is kept by reference; getCount and getView throw NullPointerException if it is
     * null.
     */
    public NavigationListAdapter (Context context, List<NavigationTitleModel> navigationList) {
        this.mContext = context;
        this.navigationList = navigationList;
    }

    @Override
    public int getCount() {
        return this.navigationList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.navigationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated once and its views stored in a ViewHolder tag, while a reused
        // convertView gets its holder back from the tag. Visibility is set in both branches, so a
        // recycled row never keeps another entry's selection image.
        NavigationTitleModel navigationTitleModel = this.navigationList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.navigation_list_item, null);
            holder = new ViewHolder();
            holder.navigationNameTextView = (TextView) convertView.findViewById(R.id.navigation_list_content);
            holder.selectedImageView = (ImageView) convertView.findViewById(R.id.navigation_choose);
            holder.fillUpTextView = (TextView) convertView.findViewById(R.id.fill_up);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.navigationNameTextView.setText(navigationTitleModel.getTitleName());
        if (navigationTitleModel.isSelectedFlg()) {
            holder.selectedImageView.setVisibility(View.VISIBLE);
        }else {
            holder.selectedImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView navigationNameTextView;
        public ImageView selectedImageView;
        public TextView fillUpTextView;
    }

}
