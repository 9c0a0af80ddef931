/*
 * A ListView adapter with two modes switched by showHistory: when true it lists history strings,
 * each with a delete button; otherwise it lists contact names from the ContactModel list.
 * getCount, getItem and getView all read the same flag, so after setShowHistory the owner must
 * call notifyDataSetChanged for the list to redraw in the new mode. Deleting a history entry
 * changes the shared historyLists in place and reports it back to HtContactSearchActivity.
 */
package com.oa8000.main.contacts.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.contacts.oa.ui.HtContactSearchActivity;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {

	/**
	 * Both lists are the caller's own instances, not copies, so removals here are seen by the
	 * activity and the other way round.
	 */
	private List<ContactModel> lists;// 员工List
	private List<String> historyLists;// 历史记录List
	private HtContactSearchActivity contactSearchActivity;
	/**
	 * Starts true, so a new adapter shows history until setShowHistory(false) is called.
	 */
	private boolean showHistory = true; // 是否显示历史记录List
	private Context context;
	private boolean isNeedCheck;//是否需要checkBox

	public ContactSearchAdapter(List<ContactModel> lists,
			HtContactSearchActivity contactSearchActivity, Context context,
			List<String> historyLists) {
		this.contactSearchActivity = contactSearchActivity;
		this.historyLists = historyLists;
		this.lists = lists;
		this.context = context;

	}
	
	public boolean isNeedCheck() {
		return isNeedCheck;
	}

	public void setNeedCheck(boolean isNeedCheck) {
		this.isNeedCheck = isNeedCheck;
	}

	public boolean isShowHistory() {
		return showHistory;
	}

	public void setShowHistory(boolean showHistory) {
		this.showHistory = showHistory;
	}

	@Override
	public int getCount() {
		if (showHistory) {
			return historyLists.size();
		}
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		if (showHistory) {
			return historyLists.get(position);
		}
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		String historyData = "";
		ContactModel data = null;
		if (!showHistory) {

			data = lists.get(position);

		} else {
			// 历史记录为空时不取数据
			if (showHistory
					&& historyLists != null
					&& historyLists.size() != 0) {
				historyData = historyLists.get(position);
			}
		}

		// Each row is inflated once and reused through the ViewHolder tag; both branches below
		// reset the text and the delete button's visibility, so a reused row carries nothing over.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.contact_searchlist, null);
			viewHolder = new ViewHolder();
			viewHolder.searchName = (TextView) convertView
					.findViewById(R.id.searchName);
			viewHolder.deleteHistory = (LinearLayout) convertView
					.findViewById(R.id.deleteHistory);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (showHistory) {
			viewHolder.searchName.setText(historyData);
			viewHolder.deleteHistory.setVisibility(View.VISIBLE);
		} else {

			viewHolder.searchName.setText(data.getName());
			viewHolder.deleteHistory.setVisibility(View.GONE);
		}

		// The listener is set again on each bind so that it captures this call's position; a click
		// removes that entry, passes the shortened list to the activity with true, then redraws.
		viewHolder.deleteHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				historyLists.remove(position);
				contactSearchActivity.getHistoryLists(true, historyLists);
				ContactSearchAdapter.this.notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		TextView searchName;
		LinearLayout deleteHistory;

	}
}
