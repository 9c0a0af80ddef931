/*
 * Lists shared locations by address, with a row's load label visible only when that item is
 * checked. Tapping a row's load layout passes its address to the NavLoadOnClickInterface set
 * through setNavLoadOnClickInterface. Taps made before one is set do nothing. Rows are reused
 * through a ViewHolder kept in each view's tag.
 */
package com.oa8000.main.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatLocShareModel;

import java.util.List;

public class ChatLocNavListAdapter extends BaseAdapter {
    private List<ChatLocShareModel> dataList;
    private Context context;

    /**
     * Null until setNavLoadOnClickInterface is called; it may be replaced at any time, and each
     * click reads the current value.
     */
    private NavLoadOnClickInterface navLoadOnClickInterface;

    public ChatLocNavListAdapter(List<ChatLocShareModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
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
        ChatLocShareModel item = dataList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_loc_nav_list_item, null);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.loc_name);
            viewHolder.loadTextView = (TextView) convertView.findViewById(R.id.chat_loc_load);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleTextView.setText(item.getAddString());
        // Both branches set visibility because a reused row still carries the last item's state.
        if (item.isCheckFlg()) {
            viewHolder.loadTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.loadTextView.setVisibility(View.GONE);
        }
        // Looked up on every bind rather than cached with the other views when the row is created.
        viewHolder.loadLayout = (LinearLayout) convertView.findViewById(R.id.chat_loc_load_layout);
        // The listener holds this item's address, so a reused row reports the address it now
        // shows.
        viewHolder.loadLayout.setOnClickListener(new LoadOnClickListener(item.getAddString()));
        return convertView;
    }

    public class ViewHolder {
        public TextView titleTextView;
        public TextView loadTextView;
        public LinearLayout loadLayout;
    }

    private class LoadOnClickListener implements View.OnClickListener {
        private String addStr;

        public LoadOnClickListener(String addStr) {
            this.addStr = addStr;
        }

        @Override
        public void onClick(View view) {
            if (navLoadOnClickInterface != null) {
                navLoadOnClickInterface.navLoadOnClick(addStr);
            }
        }
    }


    /**
     * Receives the address string of the row whose load layout was tapped.
     */
    public interface NavLoadOnClickInterface {
        void navLoadOnClick(String addr);
    }

    public void setNavLoadOnClickInterface(NavLoadOnClickInterface navLoadOnClickInterface) {
        this.navLoadOnClickInterface = navLoadOnClickInterface;
    }
}
