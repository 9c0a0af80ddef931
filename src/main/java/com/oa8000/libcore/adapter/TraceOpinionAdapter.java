/*
 * Shows saved quick opinions in a picker, one text row per model, using the row layout passed to
 * the constructor. Rows read their models through ArrayAdapter's getItem, so the list handed to
 * super is what gets shown. Recycled rows are reused through a ViewHolder kept in the tag.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceOpinionModel;
import com.oa8000.libcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情内 历史点评选择组件
 */
public class TraceOpinionAdapter extends ArrayAdapter<TraceOpinionModel> {
	private int resourceId;

	private Context context;

	private List<TraceOpinionModel> list = new ArrayList<>();

	public TraceOpinionAdapter(Context context, int resourceId, List<TraceOpinionModel> list) {
		super(context, resourceId, list);
		this.resourceId = resourceId;
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		TraceOpinionModel traceOpinionModel = getItem(position);
		View view = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with the parent and false lets the layout's own size parameters apply
			// without attaching the row. The list view attaches it when the row is returned.
			view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
			viewHolder.title = view.findViewById(R.id.trace_opinion_item_title);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.title.setText(traceOpinionModel.getQuicklyIdea());
		return view;
	}

	class ViewHolder {
		private TextView title;
	}
}
