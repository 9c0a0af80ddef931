/*
 * ArrayAdapter for retreat steps with a single selection. Each row shows the step title and a
 * check view bound to the model's choiceFlg; tapping one clears every flag, sets the tapped one
 * and redraws the list.
 */
package com.oa8000.libcore.views.tracedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceRetreatModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

public class TraceRetreatAdapter extends ArrayAdapter<TraceRetreatModel>{

	private int resourceId;
	private Context context;
	private CheckView popChoose;
	/**
	 * The same list object the superclass holds, so the flags set in the click listener are the
	 * ones getItem returns.
	 */
	private List<TraceRetreatModel> list = new ArrayList<TraceRetreatModel>();
	private TextView textView;
	public TraceRetreatAdapter(Context context, int textViewResourceId, List<TraceRetreatModel> objects) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
		this.context = context;
		this.list = objects;
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		TraceRetreatModel pro = getItem(position);
		
		// A new row is inflated on every call, and textView and popChoose keep only the latest
		// row's views.
		View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
		textView = (TextView)view.findViewById(R.id.more_trace_path_title);
		textView.setText(pro.getStepTitle());
		//选中
		popChoose = (CheckView)view.findViewById(R.id.more_trace_path_choose);
		popChoose.setState(pro.getChoiceFlg());
		popChoose.setPopChooseClick( new CheckView.CheckViewListener(){
			
			@Override
			public void clickCall(CheckView pickView) {
				
				// Tapping an already selected row keeps it selected. With rows A (selected) and B,
				// tapping B clears A and selects B.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setChoiceFlg(false);
				}
				list.get(position).setChoiceFlg(true);
				notifyDataSetChanged();
			}
			});
		return view;
	}
	
	
	
}
