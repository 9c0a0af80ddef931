/*
 * Lists recent chat-meeting contacts, either groups or single users, filling each row's name and
 * head image from group or contact data looked up asynchronously. The row first shows the item's
 * own name, and a non-empty looked-up name replaces it when the lookup returns.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPersonBean;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;

import java.util.ArrayList;
import java.util.List;

public class HtChatMeetingPersonAdapter extends BaseQuickAdapter<ChatMeetingPersonBean, BaseViewHolder> {

    public HtChatMeetingPersonAdapter(List<ChatMeetingPersonBean> data) {
        super(R.layout.item_contact_recent_chat_meeting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMeetingPersonBean item) {
        helper.setText(R.id.contactName, item.getUserName());

        GroupHeadImageView headerImage = helper.getView(R.id.contactHeader);
        // The item is stored on the row so each lookup callback returns early once the row has
        // been bound to another item.
        helper.itemView.setTag(R.id.contactHeader, item);

        // Group ids go through the group lookup: its avatar is shown if set, else a composite of
        // member heads, else the default header, which also covers a null group.
        if (ChatUtils.isGroupId(item.getUserId())) {
            new ImSessionUtil(mContext).getImGroupByUuid(item.getUserId(), imGroup -> {
                if (helper.itemView.getTag(R.id.contactHeader) != item) {
                    return;
                }
                if (null != imGroup) {
                    if (!StringUtils.isEmpty(imGroup.getName())) {
                        helper.setText(R.id.contactName, imGroup.getName());
                    }

                    if (StringUtils.isEmpty(imGroup.getAvator())) {
                        List<CachedContact> personList = imGroup.getPersonList();
                        if (null != personList && personList.size() > 0) {
                            headerImage.setContactData(personList);
                        } else {
                            headerImage.setEmptyData(R.mipmap.default_user_header);
                        }
                    } else {
                        // 显示群头像
                        headerImage.setGroupImage(imGroup.getAvator());
                    }
                } else {
                    headerImage.setEmptyData(R.mipmap.default_user_header);
                }
            });
        } else {
            // A single contact is passed as a one-element list so the same composite head view can
            // show it.
            new ImSessionUtil(mContext).getImContactByUuid(item.getUserId(), imContact -> {
                if (helper.itemView.getTag(R.id.contactHeader) != item) {
                    return;
                }
                if (null != imContact) {
                    if (!StringUtils.isEmpty(imContact.getName())) {
                        helper.setText(R.id.contactName, imContact.getName());
                    }

                    List<CachedContact> personList = new ArrayList<>();
                    personList.add(imContact);

                    headerImage.setContactData(personList);
                } else {
                    headerImage.setEmptyData(R.mipmap.default_user_header);
                }
            });
        }

        // Taps on the delete button reach the adapter's child click listener.
        helper.addOnClickListener(R.id.contactDelete);
    }
}
