/*
 * Lists read-record entries, each showing the operator's name, the time and, when present, an
 * opinion. getView reuses rows through a ViewHolder kept in the view's tag. It then sets every
 * field of the row from the item, including the name block's layout params and the opinion's
 * visibility.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceUndertakeAlreadyReadViewHistoryModel;
import com.oa8000.trace.R;

import java.util.List;

/**
 * 已阅记录适配器
 */

public class TraceUndertakeAlreadyReadViewHistoryAdapter extends ArrayAdapter<TraceUndertakeAlreadyReadViewHistoryModel> {
    private int resourceId;

    public TraceUndertakeAlreadyReadViewHistoryAdapter(Context context, int textViewResourceId, List<TraceUndertakeAlreadyReadViewHistoryModel> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TraceUndertakeAlreadyReadViewHistoryModel traceUndertakeAlreadyReadViewHistoryModel = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up once; a recycled row gets them back from
        // the tag set here.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.userNameTextView = (TextView) view.findViewById(R.id.undertake_history_list_name);
            viewHolder.timeTextView = (TextView) view.findViewById(R.id.undertake_history_list_time);
            viewHolder.userNameRelativeLayout = (RelativeLayout) view.findViewById(R.id.undertake_history_list_name_part);
            viewHolder.opinionTextView = (TextView) view.findViewById(R.id.undertake_history_list_opinion);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Because rows are recycled, every branch below sets both the layout params and the
        // opinion visibility, so nothing from the row's previous item is left behind.
        viewHolder.userNameTextView.setText(traceUndertakeAlreadyReadViewHistoryModel.getUser_name());
        viewHolder.timeTextView.setText(traceUndertakeAlreadyReadViewHistoryModel.getUndertake_time());
        // The name block's current params are copied with vertical centering added, and they are
        // applied when no opinion is shown; otherwise the centering is taken off the block.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(viewHolder.userNameRelativeLayout.getLayoutParams());
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A null remark and an empty remark are handled the same way: centered name block, opinion
        // hidden.
        if (traceUndertakeAlreadyReadViewHistoryModel.getUndertake_remark() == null){
            viewHolder.userNameRelativeLayout.setLayoutParams(relativeParams);
            viewHolder.opinionTextView.setVisibility(View.GONE);
        }else {
            if (traceUndertakeAlreadyReadViewHistoryModel.getUndertake_remark().length() == 0) {
                viewHolder.userNameRelativeLayout.setLayoutParams(relativeParams);
                viewHolder.opinionTextView.setVisibility(View.GONE);
            }else {
                RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) viewHolder.userNameRelativeLayout.getLayoutParams();
                // Passing 0 as the rule's subject removes CENTER_VERTICAL from the block's own
                // params before the opinion is shown.
                currentParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                viewHolder.userNameRelativeLayout.setLayoutParams(currentParams);
                viewHolder.opinionTextView.setVisibility(View.VISIBLE);
                viewHolder.opinionTextView.setText(traceUndertakeAlreadyReadViewHistoryModel.getUndertake_remark());
            }
        }
        return view;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView userNameTextView; // 操作人
        private TextView timeTextView; // 操作时间
        private RelativeLayout userNameRelativeLayout;// 操作人信息框，为了调整控件高度，让操作人在框内垂直居中
        private TextView opinionTextView; // 意见
    }
}
