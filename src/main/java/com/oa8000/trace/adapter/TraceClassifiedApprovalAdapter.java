/*
 * BaseAdapter over flow templates. Each row shows the nickname, falling back to the template title
 * when the nickname is empty, plus a count badge controlled by modelMark and the template's count.
 * modelMark is fixed at construction, so one adapter instance serves one list kind.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.trace.R;

import java.util.List;

/**
 * Flow templates of the classified approval list. In the to-approve list (modelMark 2) each row
 * also shows how many flows of the template wait.
 */
public class TraceClassifiedApprovalAdapter extends BaseAdapter {

    private Context context;
    private List<TraceTemplateModel> list;
    private int modelMark;

    public TraceClassifiedApprovalAdapter(Context context, List<TraceTemplateModel> list, int modelMark) {
        this.context = context;
        this.list = list;
        this.modelMark = modelMark;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TraceTemplateModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trace_classified_approval, parent, false);
        }
        // A null or empty nickname falls back to the template title.
        TraceTemplateModel model = list.get(position);
        ((TextView) convertView.findViewById(R.id.trace_classified_name)).setText(
                TextUtils.isEmpty(model.getNickName()) ? model.getTemplateTitle() : model.getNickName());
        TextView num = convertView.findViewById(R.id.trace_classified_num);
        // For example, modelMark 2 with num 0 hides the badge, and any modelMark other than 2
        // always hides it. The text is set in both cases.
        num.setVisibility(modelMark == 2 && model.getNum() > 0 ? View.VISIBLE : View.GONE);
        num.setText(String.valueOf(model.getNum()));
        return convertView;
    }
}
