/*
 * Turns the reject flags of a TraceData into a short menu, shows it upward from an anchor layout,
 * and on a choice writes that entry's code into the data's link type before passing the data to a
 * callback. setTraceData must run before showPop, because it fills the menu list and stores the
 * callback that the selection listener uses.
 */
package com.oa8000.libcore.views.tracedetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.oa8000.common.model.trace.PopDataCallback;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;
import com.oa8000.libcore.views.popmenu.PopMenuList;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹页面/驳回  弹框
 */
public class TraceRejectPop {

	private Context mContext;
	private List<DropDownModel> list = new ArrayList<DropDownModel>();
	private LinearLayout belowView;
	private ListView listView;
	private int position;
	private TraceData traceData;//数据
	private PopDataCallback popDataCallback;


	public TraceRejectPop(Context mContext,LinearLayout belowView) {
		this.mContext = mContext;
		this.belowView = belowView;

	}

	public void setTraceData(TraceData traceData,PopDataCallback popDataCallback) {
		// A null argument keeps the previously stored data, and the menu is rebuilt from that.
		if (null!=traceData) {
			this.traceData = traceData;
		}
		this.popDataCallback = popDataCallback;
		init();
	}

	private void init() {

		initData();
	}
	protected void initView(View parent) {

	}
	protected void initData() {

		// Clearing first means repeated setTraceData calls don't duplicate entries; the order is
		// always retreat, back to last, then disagree.
		list.clear();
		if (traceData.isBackflag()) {
			list.add(new DropDownModel(mContext.getResources().getString(R.string.traceRetreat), "BACKBEFORE"));
		}
		if (traceData.isBackToLast()) {
			list.add(new DropDownModel(mContext.getResources().getString(R.string.traceBackToLast), "BackToLast"));
		}
		if (traceData.isNoFlag()) {
			list.add(new DropDownModel(mContext.getResources().getString(R.string.traceNoAgree), "NO"));
		}
	}

	public void showPop(){

		PopMenuList popMenuList = new PopMenuList(mContext, list);
		int offset = 0;
		if (list!=null) {
			// The vertical offset grows by 50 for each entry, so three entries give 150; it is
			// passed with a horizontal value of 130.
			offset = list.size() * 50;
		}

		//向上弹出 list
		popMenuList.showUp(belowView, 130, offset);

		// Each showPop builds a new PopMenuList, so the listener belongs only to this instance of
		// the menu.
		popMenuList.setOnItemChooseistener(new DropDownSelectedInterface() {

			@Override
			public void selectedCall(DropDownModel dropDownModel) {
				traceData.setLinkType(dropDownModel.getRealValue());
				popDataCallback.popDataCallback(traceData);
			}
		});
	}
}
