/*
 * Lists trace templates by owner. Each row shows the owner's name and a head image built from the
 * owner id and name. Rows are inflated once and recycled, with a holder kept in the view tag. The
 * list passed in is kept by reference and read on every call.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.trace.R;

import java.util.ArrayList;
import java.util.List;

public class TraceAgencyAdapter extends BaseAdapter {
    private List<TraceTemplateModel> lists;
    private List<TraceTemplateModel> showLists = new ArrayList<>();
    private Context context;

    public TraceAgencyAdapter(List<TraceTemplateModel> objects, Context context) {
        lists = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list throws here, because there is no fallback to empty.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TraceTemplateModel item = lists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the list view supplies default layout params for the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item_trace_agency_list, null);
            holder = new ViewHolder();
            holder.personDividerLine = convertView.findViewById(R.id.personDividerLine);
            holder.tvName = convertView.findViewById(R.id.tv_Name);
            holder.headImageView = convertView.findViewById(R.id.headimageId);
            holder.agencyList = convertView.findViewById(R.id.agencylist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.personDividerLine.setVisibility(View.VISIBLE);

        holder.tvName.setText(item.getOwnerName());
        // The head image is drawn from both the owner id and the owner name taken from the same
        // item.
        holder.headImageView.showHeadImage(item.getOwnerId(), item.getOwnerName());
        return convertView;
    }

    /**
     * Declared static, so a holder keeps no hidden reference to the adapter.
     */
    private static class ViewHolder {
        TextView personDividerLine;
        TextView tvName;
        HeadImageView headImageView;
        LinearLayout agencyList;
    }
}
