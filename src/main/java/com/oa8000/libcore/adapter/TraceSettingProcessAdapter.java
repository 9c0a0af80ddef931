/*
 * Shows the people in a step-by-step process setup, one row each with avatar, name and arrow. A
 * model whose isFlg is true is drawn as an add button instead. Tapping an avatar calls back into
 * the fragment set through setTraceFreeOrderSelectUserActivity. On the add row it asks the
 * fragment to pick a user; on any other row it asks it to delete the person at that position. That
 * fragment must be set before any avatar is tapped.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceSettingProcessModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.tracedetail.fragment.TraceSettingProcessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 逐条编辑流程中 从第二条向后的list
 */
public class TraceSettingProcessAdapter extends BaseAdapter {

	private TraceSettingProcessFragment fragment;

	private Context context;
	// 存储一级的数据 顶层的节点
	private List<TraceSettingProcessModel> list = new ArrayList<>();

	/**
	 * These three fields are overwritten on every getView, so they only hold the views of the row
	 * bound last. The click listener does not read them.
	 */
	HeadImageView headImageView;

	TextView userName;

	ImageView arrowImageView;

	public TraceSettingProcessAdapter(Context context, List<TraceSettingProcessModel> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TraceSettingProcessModel model = list.get(position);
		// A new row is inflated on every call and convertView is ignored, so no state carries over
		// from a previous row.
		View view = LayoutInflater.from(context).inflate(R.layout.trace_setting_process_item, null);// 自定义的listview item 布局
		headImageView = view.findViewById(R.id.trace_free_select_headImg);
		userName = view.findViewById(R.id.trace_free_select_name);
		arrowImageView = view.findViewById(R.id.trace_free_select_arrow);
		if(!model.isFlg()) {
			//如果列表的元素不是最后一个
			headImageView.showHeadImage(model.getUserId(), model.getUserName());
			userName.setVisibility(View.VISIBLE);
			userName.setText(model.getUserName());
			arrowImageView.setVisibility(View .VISIBLE);
		}else {
			//如果列表的元素是最后一个，显示添加操作
			headImageView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.add_blue));
			arrowImageView.setVisibility(View.GONE);
			userName.setVisibility(View.GONE);
		}

		// 当前头像点击的时候如果是+号表示添加人，否则表示删除代办人
		headImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A true result from SingleClickSync.clickLock drops this tap before either action
				// runs.
				if (SingleClickSync.clickLock(v)) {
					return;
				}
				// 当前头像点击的时候如果是+号表示添加人，否则表示删除代办人
				if (model.isFlg() ) {
					// 添加人的操作
					fragment.getSelectUser();

				}else {
				    // 删除代办人操作
					fragment.deleteUser(position);
				}
			}
		});
		return view;
	}

	public void setTraceFreeOrderSelectUserActivity(TraceSettingProcessFragment fragment) {
		this.fragment = fragment;
	}
}
