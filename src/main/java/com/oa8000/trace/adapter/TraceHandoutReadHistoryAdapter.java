/*
 * Binds reading-history entries to list rows through ArrayAdapter, which supplies the count and
 * the item for each position from the list passed to the constructor. Each row shows the reader's
 * name, the department in parentheses, the read time, the comment, and a status label whose text
 * and color depend on the entry's flag. Row views are inflated from the given layout only when no
 * recycled view is available. A holder is kept in the view's tag so later binds skip the lookups.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.oa8000.common.model.trace.TraceHandoutReadHistoryModel;
import com.oa8000.trace.R;

import java.util.ArrayList;
import java.util.List;

public class TraceHandoutReadHistoryAdapter extends ArrayAdapter<TraceHandoutReadHistoryModel> {

    private List<TraceHandoutReadHistoryModel> list = new ArrayList<>();
    /**
     * Layout inflated for each new row. It must contain all five read_history_list ids looked up
     * below, or the matching holder fields are null.
     */
    private int resourceId;

    private Context context;

    public TraceHandoutReadHistoryAdapter(Context context, int textViewResourceId, List<TraceHandoutReadHistoryModel> objects) {
        super(context, textViewResourceId, objects);
        list = objects;
        this.resourceId = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TraceHandoutReadHistoryModel traceListModel = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false lets the layout's own layout
            // params apply, while leaving attachment to the list view.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.userNameTextView = convertView.findViewById(R.id.read_history_list_name);
            viewHolder.deptnoTextView = convertView.findViewById(R.id.read_history_list_deptno);
            viewHolder.timeTextView = convertView.findViewById(R.id.read_history_list_time);
            viewHolder.opinionTextView = convertView.findViewById(R.id.read_history_list_opinion);
            viewHolder.isReadTextView = convertView.findViewById(R.id.read_history_list_isRead);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem reads the ArrayAdapter's backing list. For a null entry none of the row's views
        // is rebound.
        if (traceListModel != null) {
            viewHolder.userNameTextView.setText(traceListModel.getUser_name());
            viewHolder.deptnoTextView.setText("("+traceListModel.getUser_dept()+")");
            viewHolder.timeTextView.setText(traceListModel.getRead_time());
            viewHolder.opinionTextView.setText(traceListModel.getRead_mind());

            // Flag 1 shows the read text in text_red, and any other value, including 0, shows the
            // unread text in trace_noread. Both branches set text and color, so a recycled row
            // never keeps the other state's color.
            if (traceListModel.getFlag() == 1) {
                viewHolder.isReadTextView.setText(context.getString(R.string.trace_reviewed_read));
                viewHolder.isReadTextView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_red, null));
            } else {
                viewHolder.isReadTextView.setText(context.getString(R.string.trace_reviewed_unread));
                viewHolder.isReadTextView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.trace_noread, null));
            }
        }
        return convertView;
    }

    class ViewHolder {
        private TextView userNameTextView;
        private TextView deptnoTextView;
        private TextView timeTextView;
        private TextView opinionTextView;
        private TextView isReadTextView;
    }

}
