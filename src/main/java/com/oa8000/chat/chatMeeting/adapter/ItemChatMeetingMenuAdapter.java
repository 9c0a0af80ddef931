/*
 * Fills each more-menu row with the icon resource and label carried by its menu item.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ItemMenuBean;

import java.util.List;

public class ItemChatMeetingMenuAdapter extends BaseQuickAdapter<ItemMenuBean, BaseViewHolder> {

    public ItemChatMeetingMenuAdapter(List<ItemMenuBean> data) {
        super(R.layout.item_chat_meeting_more_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMenuBean item) {
        // The icon id is used as a drawable resource id.
        helper.setImageResource(R.id.meeting_image,item.getIconResId());
        helper.setText(R.id.meeting_text,item.getIconName());
    }
}
