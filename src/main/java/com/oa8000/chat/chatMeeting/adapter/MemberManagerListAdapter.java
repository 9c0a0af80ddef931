/*
 * Binds meeting participants to management rows. Each row shows avatar, name, and mic and camera
 * icons for members whose join type is 1. It also shows an identity label marking the host and the
 * current user. Taps on the row and on the mic and camera icons go to the adapter's child click
 * listener.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class MemberManagerListAdapter extends BaseQuickAdapter<ChatMeetingPeerBean, BaseViewHolder> {

    public MemberManagerListAdapter(List<ChatMeetingPeerBean> data) {
        super(R.layout.item_chat_meeting_member_manager_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMeetingPeerBean item) {
        HeadImageView headImageView = helper.getView(R.id.member_header);
        helper.setText(R.id.member_name,item.getName());
        headImageView.showHeadImage(item.getUuid(),item.getName(),item.getAvatar());

        // Mic and camera icons appear only for join type 1. A present audio or video track gives
        // the normal icon, and a null track gives the muted one.
        if(item.getJoinType() == 1){
            helper.setGone(R.id.member_mic_status,true);
            helper.setGone(R.id.member_camera_status,true);

            if(item.getAudioPeerTrack() != null){
                helper.setImageResource(R.id.member_mic_status,R.mipmap.icon_mic_black);
            }else{
                helper.setImageResource(R.id.member_mic_status,R.mipmap.icon_mic_mute_black);
            }

            if(item.getVideoPeerTrack() != null){
                helper.setImageResource(R.id.member_camera_status,R.mipmap.icon_video_black);
            }else{
                helper.setImageResource(R.id.member_camera_status,R.mipmap.icon_video_mute_black);
            }
        }else{
            helper.setGone(R.id.member_mic_status,false);
            helper.setGone(R.id.member_camera_status,false);
        }

        // Identity labels: a host who is the current user gets "(host , me)", any other host
        // "(host)", a plain current user "(me)". Other members have the label cleared and hidden,
        // so a recycled row cannot keep an old label.
        if(item.isHost()){
            if(item.getUuid().equals(App.Uuid())){
                helper.setText(R.id.member_identity,"(" + mContext.getString(R.string.meetingHost) + " , " + mContext.getString(R.string.chat_msg_alt_me) + ")");
            }else{
                helper.setText(R.id.member_identity,"(" + mContext.getString(R.string.meetingHost) + ")");
            }
            helper.setGone(R.id.member_identity,true);
        }else{
            if(item.getUuid().equals(App.Uuid())){
                helper.setText(R.id.member_identity,"(" + mContext.getString(R.string.chat_msg_alt_me) + ")");
                helper.setGone(R.id.member_identity,true);
            }else{
                helper.setText(R.id.member_identity,"");
                helper.setGone(R.id.member_identity,false);
            }
        }

        // Mic and camera taps are registered even when those icons are hidden.
        helper.addOnClickListener(R.id.member_mic_status,R.id.member_camera_status);
        helper.addOnClickListener(R.id.item_root);
    }
}
