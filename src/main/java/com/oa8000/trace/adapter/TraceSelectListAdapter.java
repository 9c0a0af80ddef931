/*
 * ArrayAdapter that shows each TraceTemplateModel's template title in a row inflated from the
 * constructor's layout, reusing convertView when one is passed.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.trace.R;

import java.util.List;

public class TraceSelectListAdapter extends ArrayAdapter<TraceTemplateModel> {

    private int resourceId;
    private TextView textView;

    public TraceSelectListAdapter(Context context, int textViewResourceId, List<TraceTemplateModel> list) {
        super(context, textViewResourceId, list);
        this.resourceId = textViewResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the list given to the superclass.
        TraceTemplateModel model = getItem(position);
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);

        } else {
            view = convertView;
        }
        // The lookup runs on every call, because the field holds only the most recently bound
        // row's text view.
        textView=view.findViewById(R.id.trace_select_list_name);
        textView.setText(model.getTemplateTitle());
        return view;

    }
}
