/*
 * ArrayAdapter with one row per history step. getView reuses the row view, sets the step title,
 * and shows the flow state only on the last row. It then rebuilds the handler container by
 * inflating one item_trace_circulation_record_user view for each user model. The flow state is
 * fixed at construction and applies to the whole list.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceViewHistoryStepModel;
import com.oa8000.common.model.trace.TraceViewHistoryStepUserModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.trace.R;

import java.util.List;

/**
 * One row per step of the circulation record: the step title, then one block per handler with
 * name, state, time and opinion. The last step also shows the state of the whole flow.
 */
public class TraceCirculationRecordAdapter extends ArrayAdapter<TraceViewHistoryStepModel> {

    private int resourceId;
    private String traceState;

    public TraceCirculationRecordAdapter(Context context, int resourceId, List<TraceViewHistoryStepModel> objects, String traceState) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        this.traceState = traceState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the layout is inflated only when no view is handed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        TraceViewHistoryStepModel step = getItem(position);
        ((TextView) convertView.findViewById(R.id.trace_record_step_title)).setText(step.getPathTitle());
        TextView stateText = convertView.findViewById(R.id.trace_record_step_state);
        // For example, with 3 steps only position 2 counts as last.
        boolean last = position == getCount() - 1;
        // Hidden on every other row, and also on the last row when the state is empty. The text is
        // still set either way.
        stateText.setVisibility(last && !StringUtils.isEmpty(traceState) ? View.VISIBLE : View.GONE);
        stateText.setText(traceState);
        LinearLayout userLayout = convertView.findViewById(R.id.trace_record_user_layout);
        // A reused row still holds the previous step's handler blocks. Clearing them first stops
        // blocks from piling up across steps.
        userLayout.removeAllViews();
        // A null user list leaves the container empty.
        if (step.getUserModelList() != null) {
            for (TraceViewHistoryStepUserModel user : step.getUserModelList()) {
                // Inflated against userLayout for its layout params but attached only by addView
                // below. For the time shown, an empty end time falls back to the start time.
                View userView = LayoutInflater.from(getContext()).inflate(R.layout.item_trace_circulation_record_user, userLayout, false);
                ((TextView) userView.findViewById(R.id.trace_record_user_name)).setText(user.getUserName());
                ((TextView) userView.findViewById(R.id.trace_record_user_state)).setText(user.getRemarkState());
                ((TextView) userView.findViewById(R.id.trace_record_user_time)).setText(
                        StringUtils.isEmpty(user.getEndTime()) ? user.getStartTime() : user.getEndTime());
                TextView mind = userView.findViewById(R.id.trace_record_user_mind);
                // The opinion line is hidden when the opinion is empty, so a handler without one
                // takes no extra space.
                mind.setVisibility(StringUtils.isEmpty(user.getTraceMind()) ? View.GONE : View.VISIBLE);
                mind.setText(user.getTraceMind());
                userLayout.addView(userView);
            }
        }
        return convertView;
    }
}
