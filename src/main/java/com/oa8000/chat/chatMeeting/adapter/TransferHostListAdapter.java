/*
 * Reuses the member row layout as a single-choice list for handing the host role to another
 * member. The item's host flag serves as the selection mark shown by the check icon.
 * checkOneByPosition moves that flag and redraws the list.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class TransferHostListAdapter  extends BaseQuickAdapter<ChatMeetingPeerBean,BaseViewHolder> {

    public TransferHostListAdapter(List<ChatMeetingPeerBean> data) {
        super(R.layout.item_chat_meeting_member_manager_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMeetingPeerBean item) {
        helper.setGone(R.id.member_identity,false);
        helper.setGone(R.id.member_camera_status,false);
        helper.setGone(R.id.member_mic_status,false);
        // setVisible keeps the check icon's space when it is unchecked, so names stay aligned.
        helper.setVisible(R.id.iv_check,item.isHost());

        HeadImageView headImageView = helper.getView(R.id.member_header);
        helper.setText(R.id.member_name,item.getName());
        headImageView.showHeadImage(item.getUuid(),item.getName(),item.getAvatar());
    }

    /**
     * Clears the host flag on every item and sets it on the chosen one. A position at or beyond
     * the list size does nothing. The flag is changed on the bean objects passed in to the
     * adapter.
     */
    public void checkOneByPosition(int position){
        if(getData().size() > position){
            for (ChatMeetingPeerBean item : getData()) {
                item.setHost(false);
            }
            getData().get(position).setHost(true);
            notifyDataSetChanged();
        }
    }

}
