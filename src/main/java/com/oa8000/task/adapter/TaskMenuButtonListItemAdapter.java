/*
 * Backs a plain ListView-style menu: each item's name and image resource are bound into a cached
 * ViewHolder. Row views are inflated once and reused through their tags, and the item id is simply
 * the position.
 */
package com.oa8000.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.task.R;
import com.oa8000.task.bean.TaskMenuButtonModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 菜单适配器<br>
 *
 */
public class TaskMenuButtonListItemAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with its argument. getCount treats a null list as
	 * an empty one.
	 */
	private List<TaskMenuButtonModel> list = new ArrayList<>();
	private Context context;


	public TaskMenuButtonListItemAdapter(List<TaskMenuButtonModel> list, Context context) {
		super();
		this.context = context;
		this.list = list;
	}



	@Override
	public int getCount() {
		if(list!=null){
			return list.size();
		}
		return 0;
	}


	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id changes whenever items are inserted or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// A new row inflates the layout once and caches its child views in the tag. A recycled row
		// reads them back, which saves a findViewById call on every bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.task_menu_button_list_item, null);

			viewHolder.buttonName = (TextView) convertView.findViewById(R.id.buttonName);
			viewHolder.buttonImg = (ImageView) convertView.findViewById(R.id.buttonImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TaskMenuButtonModel listModel = list.get(position);

		viewHolder.buttonName.setText(listModel.getName());
		// getImgPath must return a drawable resource id, because it is passed to setImageResource.
		viewHolder.buttonImg.setImageResource(listModel.getImgPath());

		return convertView;
	}


	/**
	 * Holds the two child views of one row so they are looked up only when the row is inflated.
	 */
	class ViewHolder {

		public TextView buttonName;
		public ImageView buttonImg;
	}

}
