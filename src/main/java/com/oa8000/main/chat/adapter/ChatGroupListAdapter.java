/*
 * Fills a list with one row per ContactModel, showing the contact's head image and name. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag. getView then only rebinds
 * the image, the name and the click listener for the current position.
 */
package com.oa8000.main.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.entity.ContactModel;

import java.util.List;

public class ChatGroupListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ContactModel> dataList;
	private boolean isRefreshFlg = false;
	private String contactInfo;

	public ChatGroupListAdapter(Context context,List<ContactModel> dataList) {
		this.mContext = context;
		this.dataList = dataList;
	}

	public void setRefreshList(boolean isRefreshFlg,String contactInfo){
		this.isRefreshFlg = isRefreshFlg;
		this.contactInfo = contactInfo;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContactModel item = dataList.get(position);
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// child views are cached in a ViewHolder on its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_group_user_item, null);
			// 用户头像
			viewHolder.userImage = (HeadImageView) convertView.findViewById(R.id.chat_item_image);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.chat_item_name);
			viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.chat_image_layout);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 用户头像
		viewHolder.userImage.showHeadImage(item.getId(), item.getName());
		viewHolder.userName.setText(item.getName());
		// A new listener is attached on every bind, replacing the one left from the row's previous
		// item.
		viewHolder.imageLayout.setOnClickListener(new ChatGroupImagOnClickListener());
		return convertView;
	}
	public class ViewHolder{
		// 用户头像
		public HeadImageView userImage;
		public TextView userName;
		public LinearLayout imageLayout;
	}
	private class ChatGroupImagOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
		}
	}

}
