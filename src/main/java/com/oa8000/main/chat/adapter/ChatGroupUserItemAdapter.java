/*
 * Binds group rows in a BaseQuickAdapter: each shows a fixed group icon and the group name, and
 * the visibility of the rename and exit buttons is set from viewType.
 */
package com.oa8000.main.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;

import java.util.List;

public class ChatGroupUserItemAdapter extends BaseQuickAdapter<ChatNewItemModel, BaseViewHolder> {
    /**
     * 0 by default; the value 1 gives the rename and exit buttons the opposite visibility to every
     * other value.
     */
    private int viewType;

    public ChatGroupUserItemAdapter(List<ChatNewItemModel> data) {
        super(R.layout.chat_group_user_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatNewItemModel item) {
        if (viewType == 1) {
            holder.setGone(R.id.chat_item_rename, true);
            holder.setGone(R.id.chat_item_exit, true);
        } else {
            holder.setGone(R.id.chat_item_rename, false);
            holder.setGone(R.id.chat_item_exit, false);
        }
        HeadImageView userImage = holder.getView(R.id.chat_item_image);
        userImage.setImageResource(R.mipmap.my_chat_groups);
        holder.setText(R.id.chat_item_name, item.getGroupName());
        // Clicks on the body, rename and exit views are reported as child clicks, so a listener
        // can tell them apart by view id.
        holder.addOnClickListener(R.id.itemBody, R.id.chat_item_rename, R.id.chat_item_exit);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
