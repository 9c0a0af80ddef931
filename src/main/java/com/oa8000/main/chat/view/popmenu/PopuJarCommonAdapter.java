/*
 * Supplies rows for the popup list from either a list of titles or a list of PopuItem entries;
 * when both are present, titles decide the count and lookup. Single-select rows show text only and
 * can highlight one position. Multi-select rows also show each item's icon and a check mark read
 * from its selected flag, so callers toggle flags and call notifyDataSetChanged to redraw.
 */
package com.oa8000.main.chat.view.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.main.R;

import java.util.ArrayList;
import java.util.List;

public class PopuJarCommonAdapter extends BaseAdapter{

	private Context context;
	private List<String> titleList = new ArrayList<String>();
	private boolean isSingleSelect=true;
	private List<PopuItem> PopuItems = new ArrayList<PopuItem>();
	private boolean showSelect;
	/**
	 * Defaults to 0, so with showSelect on, the first row is highlighted until another position is
	 * set.
	 */
	private int selectPosition;

	public PopuJarCommonAdapter(Context context,List<String> titleList){
		this(context,titleList,true);
	}
	
	public PopuJarCommonAdapter(Context context,List<String> titleList,boolean isSingleSelect){
		this(context,titleList,isSingleSelect,null);
	}
	
	public PopuJarCommonAdapter(Context context,List<String> titleList,boolean isSingleSelect,List<PopuItem> PopuItems){
		this.context = context;
		this.titleList = titleList;
		this.isSingleSelect = isSingleSelect;
		this.PopuItems = PopuItems;
	}
	
	public PopuJarCommonAdapter(Context context,List<String> titleList,boolean isSingleSelect,List<PopuItem> PopuItems,boolean showSelect){
		this.context = context;
		this.titleList = titleList;
		this.isSingleSelect = isSingleSelect;
		this.showSelect = showSelect;
		this.PopuItems = PopuItems;
	}
	
	public void setShowSelectFlg(boolean showSelect){
		this.showSelect = showSelect;
	}
	
	/**
	 * 设置选中的位置
	 * @param position
	 */
	public void setSelectPosition(int position){
		selectPosition = position;
	}
	
	@Override
	public int getCount() {
		// Titles take precedence when present; with both lists null this fails, so at least one
		// must be supplied.
		if(titleList==null){
			return PopuItems.size();
		}else{
			return titleList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(titleList==null){
			return PopuItems.get(position);
		}else{
			return titleList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	public void setData(List<PopuItem> PopuItems){
		this.PopuItems = PopuItems;
	}
	
	public void setData(List<PopuItem> PopuItems,List<String> titleList){
		this.PopuItems = PopuItems;
		this.titleList = titleList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Recycled rows keep their holder in the tag, so each branch below sets visibility and
		// background both ways to clear the previous row's state.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			 convertView = View.inflate(context, R.layout.popu_jar_common_item, null);   
			 viewHolder.selectedSignLayout = (LinearLayout) convertView.findViewById(R.id.selected_sign_layout);
			 viewHolder.selectedSignTextView = (ImageView)convertView.findViewById(R.id.selected_sign);
			 viewHolder.selectedTitleTextView = (TextView)convertView.findViewById(R.id.selected_name);
			 viewHolder.iconImageView = (ImageView) convertView.findViewById(R.id.icon_img);
			 viewHolder.iconLayout = (LinearLayout) convertView.findViewById(R.id.icon_layout);
			 convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if(titleList!=null){
			viewHolder.selectedTitleTextView.setText(titleList.get(position));
		}
		
		// Example: selectPosition 2 with showSelect true tints row 2 only; with showSelect false
		// no row is tinted.
		if((position==selectPosition)&&showSelect){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.pop_item_bg));
		}else{
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		
		if(!isSingleSelect){
			viewHolder.selectedSignLayout.setVisibility(View.VISIBLE);
			// Multi-select reads PopuItems even when titles exist, so that list must be at least
			// as long as the row count; a non-null item title overrides the title text.
			PopuItem PopuItem = PopuItems.get(position);
			if(PopuItem.getIcon()!=null){
				viewHolder.iconLayout.setVisibility(View.VISIBLE);
				viewHolder.iconImageView.setImageDrawable(PopuItem.getIcon());
			}else{
				viewHolder.iconLayout.setVisibility(View.GONE);
			}
			if(PopuItem.isSelected()){
				viewHolder.selectedSignTextView.setImageResource(R.mipmap.yes);
			}else{
				viewHolder.selectedSignTextView.setImageResource(R.mipmap.radio_no_select);
			}
			if(PopuItem.getTitle()!=null){
				viewHolder.selectedTitleTextView.setText(PopuItem.getTitle());
			}
		}else{
			viewHolder.selectedSignLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public class  ViewHolder {
		private LinearLayout selectedSignLayout;
		private ImageView  selectedSignTextView;
		private TextView  selectedTitleTextView;
		private ImageView iconImageView;
		private LinearLayout iconLayout;
	}

}
