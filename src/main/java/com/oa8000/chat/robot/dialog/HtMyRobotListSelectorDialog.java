/*
 * Shows a bottom-anchored, full-width dialog that lists ImRobotListSelectBean items for single or
 * multiple selection. Set the title, list, mode and listeners before the dialog is first shown,
 * because onCreate reads them once to build the views. In single mode a tap marks only that item
 * as checked, reports the list, the item and its position, then closes the dialog. In multi mode
 * each tap toggles the item's check flag, and the confirm button gathers the checked items into
 * selectList, reports them and closes.
 */
package com.oa8000.chat.robot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.robot.adapter.HtMyRobotSelectorListAdapter;
import com.oa8000.chat.robot.bean.ImRobotListSelectBean;
import com.oa8000.libcore.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class HtMyRobotListSelectorDialog extends Dialog {
	private HtMyRobotSelectorListAdapter selectorListAdapter;
	private RecyclerView itemRecyclerView;
	private TextView itemTitle;
	/**
	 * The adapter shares this list, and check flags are written straight onto the caller's beans,
	 * because setList keeps the reference it is given.
	 */
	private List<ImRobotListSelectBean> list = new ArrayList<>();
	private String title;
	private OnSelectItemListener onSelectItemListener;
	private OnMultiSelectItemListener onMultiSelectItemListener;
	/**
	 * This list is reused: it is cleared and refilled on each confirm, so the multi-select
	 * listener always receives this same instance.
	 */
	private List<ImRobotListSelectBean> selectList= new ArrayList<>();
	private boolean isMultiSelect=false;
	private Context context;
	public HtMyRobotListSelectorDialog(@NonNull Context context) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * A null list becomes an empty one, so the size check and the loops in onCreate need no null
	 * guard.
	 */
	public void setList(List<ImRobotListSelectBean> list) {
		if(list == null){
			this.list = new ArrayList<>();
		}else {
			this.list = list;
		}
	}

	/**
	 * Read only in onCreate, so changing it after the dialog is built has no effect on the confirm
	 * button or on tap handling.
	 */
	public void setMultiSelect(boolean multiSelect) {
		isMultiSelect = multiSelect;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ht_my_robot_list_selector);
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.Animation_Bottom);
		// Removing the decor padding and forcing MATCH_PARENT width lets the sheet reach both
		// screen edges, and WRAP_CONTENT keeps it as tall as its content.
		window.getDecorView().setPadding(0,0,0,0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		findViewById(R.id.item_cancel).setOnClickListener(v -> {
			dismiss();
		});
		TextView confirm = findViewById(R.id.item_confirm);
		if (isMultiSelect){
			confirm.setText(context.getString(R.string.oa_confirm));
			confirm.setVisibility(View.VISIBLE);
			confirm.setOnClickListener(v -> {
				selectList.clear();
				for (ImRobotListSelectBean bean : list) {
					if (bean.isCheck())
						selectList.add(bean);
				}
				if (onMultiSelectItemListener!=null)
					onMultiSelectItemListener.onMultiSelectItem(selectList);
				dismiss();
			});
		}else {
			confirm.setVisibility(View.GONE);
		}
		itemTitle = findViewById(R.id.item_title);
		if (title != null) {
			itemTitle.setText(title);
		}
		itemRecyclerView = findViewById(R.id.item_recyclerview);
		// Above six items the list height is capped at 320dp so it scrolls instead of growing,
		// e.g. 7 items gives 320dp and 6 keeps the layout's own height. The cast requires the
		// RecyclerView's parent to be a LinearLayout.
		if (list.size() > 6) {
			LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)itemRecyclerView.getLayoutParams();
			layoutParam.height = ConvertUtils.dp2px(320f);
			itemRecyclerView. setLayoutParams(layoutParam);
		}
		itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		selectorListAdapter = new HtMyRobotSelectorListAdapter(list);
		itemRecyclerView.setAdapter(selectorListAdapter);
		selectorListAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (position < 0 || position >= list.size()) {
				return;
			}
			if (isMultiSelect){
				// Multi mode only toggles the tapped item and redraws. No listener fires until
				// confirm.
				list.get(position).setCheck(!list.get(position).isCheck());
				selectorListAdapter.notifyDataSetChanged();
			}else {
				// For example, a tap at position 2 of 4 sets index 2 to true and the other three
				// to false, so any earlier selection is dropped.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setCheck(i == position);
				}
				if (onSelectItemListener != null) {
					onSelectItemListener.onSelectItem(list,list.get(position), position);
				}
				dismiss();
			}
		});
	}

	public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
		this.onSelectItemListener = onSelectItemListener;
	}

	public void setOnMultiSelectItemListener(OnMultiSelectItemListener onMultiSelectItemListener) {
		this.onMultiSelectItemListener = onMultiSelectItemListener;
	}

	public interface OnSelectItemListener {

		/**
		 * The first argument is the whole list, with check flags already updated so that only
		 * selectBean is checked.
		 */
		void onSelectItem(List<ImRobotListSelectBean> bean, ImRobotListSelectBean selectBean, int position);
	}

	public interface OnMultiSelectItemListener {

		void onMultiSelectItem(List<ImRobotListSelectBean> bean);
	}
}
