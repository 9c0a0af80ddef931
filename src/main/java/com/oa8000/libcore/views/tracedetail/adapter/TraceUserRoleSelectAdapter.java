/*
 * BaseAdapter that lists role names, each beside a check view that shows the model's isChecked
 * flag. Rows are reused through a ViewHolder stored as the view tag, so each getView call only
 * rebinds the state and the text for the given position.
 */
package com.oa8000.libcore.views.tracedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceUserRoleModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

/**
 * DESC: 转入页面用户角色
 */
public class TraceUserRoleSelectAdapter extends BaseAdapter {

	private Context context;
	private List<TraceUserRoleModel> lists;

	/**
	 * Leaves context and lists unset; lists must be non-null before the adapter is used, since
	 * getCount calls lists.size().
	 */
	public TraceUserRoleSelectAdapter() {
	}

	public TraceUserRoleSelectAdapter(Context context, List<TraceUserRoleModel> lists) {
		this.lists = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new view and holder are built only when there is no view to reuse; a reused view
		// brings back its holder from the tag.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.trace_morejob_item, null);
			viewHolder = new ViewHolder();
			viewHolder.traceChoose = (CheckView)convertView.findViewById(R.id.trace_choose_all);
			viewHolder.jobName = (TextView)convertView.findViewById(R.id.jobName);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The state is set on every call because a reused row may still show another role's check.
		viewHolder.traceChoose.setState(lists.get(position).isChecked());
		// The check view is made non-clickable and disabled, so it only displays isChecked and
		// does not react to touches.
		viewHolder.traceChoose.setClickable(false);
		viewHolder.traceChoose.setPressed(false);
		viewHolder.traceChoose.setEnabled(false);
		//角色名称
		viewHolder.jobName.setText(lists.get(position).getRoleName());
		return convertView;
	}

	/**
	 * Caches the two child views of a row so they are looked up only once.
	 */
	public class ViewHolder{
		CheckView traceChoose;//选择框
		TextView jobName;//角色名称
	}
}
