/*
 * ArrayAdapter that shows concurrent path rows with a title, a name, a check view and an optional
 * pick-user area. Selection is stored in each model's choiceFlg, and every click changes the flags
 * and then calls notifyDataSetChanged to redraw. isConFlag allows several rows to be selected,
 * otherwise one; mustConFlg hides the check views and ignores their clicks.
 * setConcurrentTracePathFragment must be called before a pick area is tapped, since that tap goes
 * to the fragment.
 */
package com.oa8000.libcore.views.tracedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.ConcurrentTracePathModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.tracedetail.fragment.ConcurrentTracePathFragment;

import java.util.ArrayList;
import java.util.List;

//并发
public class ConcurrentTracePathAdapter extends ArrayAdapter<ConcurrentTracePathModel> {
	private int resourceId;
	private TextView name;
	private TextView textView;
	private Context context;
	private ConcurrentTracePathFragment concurrentTracePathFragment;
	private CheckView popChoose;
	/**
	 * Holds the same list object passed to the superclass, so choiceFlg changes made through it
	 * show in getItem.
	 */
	private List<ConcurrentTracePathModel>list = new ArrayList<ConcurrentTracePathModel>();
	private RelativeLayout pickPart;
	private boolean isConFlag ;
	private boolean mustConFlg ;

	public ConcurrentTracePathAdapter(Context context, int textViewResourceId, List<ConcurrentTracePathModel> objects) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
		this.context = context;
		this.list = objects;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){

		ConcurrentTracePathModel pro = getItem(position);
		// A new row is inflated on every call without using convertView, so name, textView,
		// popChoose and pickPart always point at the row built most recently.
		View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
		textView = (TextView)view.findViewById(R.id.concurrent_follow_list_name);
		textView.setText(pro.getPathTitle());
		name = (TextView)view.findViewById(R.id.concurrent_path_name);
		name.setText(pro.getNameStr());
		name.setTextColor(context.getResources().getColor(R.color.text_black));
		pickPart = (RelativeLayout)view.findViewById(R.id.concurrent_follow_list_pick);
		//选中
		popChoose = (CheckView)view.findViewById(R.id.concurrent_follow_choose);
		if (mustConFlg) {
			popChoose.setVisibility(View.GONE);
		} else {
			popChoose.setVisibility(View.VISIBLE);
		}
		popChoose.setState(pro.getChoiceFlg());
		popChoose.setPopChooseClick(new CheckView.CheckViewListener() {

			@Override
			public void clickCall(CheckView pickView) {
				if (mustConFlg) {
					return;
				}
				// In multi-select mode the tapped row's flag is flipped. In single-select mode
				// every flag is cleared and the tapped row is set, so with A selected, tapping B
				// leaves only B selected, and tapping A again keeps A selected.
				if (isConFlag) {//是否可以多选
					if (list.get(position).getChoiceFlg()) {
						list.get(position).setChoiceFlg(false);
					} else {
						list.get(position).setChoiceFlg(true);
					}
				} else {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChoiceFlg(false);
					}
					list.get(position).setChoiceFlg(true);

				}
				notifyDataSetChanged();
			}
		});
		// The pick area is only made visible here; rows without the flag keep the layout's default
		// visibility and get no listener.
		if (pro.getShowSelectUserFlg()) {
			pickPart.setVisibility(View.VISIBLE);
			pickPart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SingleClickSync.clickLock(v)) {
						return;
					}
					// Passes the row position so the fragment knows which path's users to pick.
					concurrentTracePathFragment.getSelectUser(position);

				}
			});
		}
		return view;
	}

	/**
	 * mustConFlg is read when each row is drawn, so call this before the list renders.
	 */
	public void setConcurrentTracePathFragment(ConcurrentTracePathFragment concurrentTracePathFragment, boolean isConFlag ,boolean mustConFlg) {
		this.concurrentTracePathFragment = concurrentTracePathFragment;
		this.isConFlag = isConFlag;
        this.mustConFlg = mustConFlg;
	}
	
}
