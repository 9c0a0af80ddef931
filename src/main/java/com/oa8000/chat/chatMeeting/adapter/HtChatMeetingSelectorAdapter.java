/*
 * Shows selectable names with a check mark visible only for checked items.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingSelectorBean;

import java.util.List;

public class HtChatMeetingSelectorAdapter extends BaseQuickAdapter<ChatMeetingSelectorBean, BaseViewHolder> {
    public HtChatMeetingSelectorAdapter(List<ChatMeetingSelectorBean> data) {
        super(R.layout.item_chat_meeting_selector_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMeetingSelectorBean item) {
        holder.setText(R.id.item_name, item.getName());
        // setVisible hides the check mark without removing its space from the layout, unlike
        // setGone.
        holder.setVisible(R.id.item_check, item.isCheck());
    }
}
