/*
 * Shows location choices in a list, each row with the place title, its address and a mark that
 * only the checked item displays. Rows are inflated once and reused through a ViewHolder stored in
 * the view's tag.
 */
package com.oa8000.main.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatLocShareModel;

import java.util.List;

public class ChatShareLocAdapter extends BaseAdapter {
    private List<ChatLocShareModel> chatLocList;
    private Context mContext;

    public ChatShareLocAdapter(List<ChatLocShareModel> chatLocList, Context mContext) {
        this.chatLocList = chatLocList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return chatLocList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatLocList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binds only when position lies inside the list; otherwise convertView is returned as
        // passed in, unbound.
        if (chatLocList.size() > position) {
            ChatLocShareModel model = chatLocList.get(position);
            ViewHolder holder = null;
            // With no row to reuse, one is inflated and its three child views are cached in the
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_share_loc_item, null);
                holder.locAddTextView = (TextView) convertView.findViewById(R.id.loc_add);
                holder.locNameTextView = (TextView) convertView.findViewById(R.id.loc_name);
                holder.selectedImageView = (ImageView) convertView.findViewById(R.id.selected_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.locNameTextView.setText(model.getTitle());
            holder.locAddTextView.setText(model.getAddString());
            //只有选中的item才显示选中标志
            if (model.isCheckFlg()) {
                holder.selectedImageView.setVisibility(View.VISIBLE);
            } else {
                // Set explicitly because a reused row keeps the previous item's visibility; GONE
                // also removes the mark's space from the row.
                holder.selectedImageView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Its fields are private, but getView can still read them because an enclosing class can reach
     * an inner class's private members.
     */
    public class ViewHolder {
        private TextView locNameTextView;
        private TextView locAddTextView;
        private ImageView selectedImageView;
    }
}
