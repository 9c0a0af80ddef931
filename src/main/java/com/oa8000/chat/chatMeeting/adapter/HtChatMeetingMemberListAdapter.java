/*
 * Binds meeting participants to rows with name and head image, and starts each participant's video
 * and audio tracks when the row is bound.
 */
package com.oa8000.chat.chatMeeting.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class HtChatMeetingMemberListAdapter extends BaseQuickAdapter<ChatMeetingPeerBean, BaseViewHolder> {
    public HtChatMeetingMemberListAdapter(int layoutResId, List<ChatMeetingPeerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMeetingPeerBean item) {
        HeadImageView headerImage = holder.getView(R.id.member_header);
        holder.setText(R.id.member_name, item.getName());
        headerImage.showHeadImage(item.getUuid(), item.getName(), item.getAvatar());

        // 人员音视频
        ViewGroup videoLayout = holder.getView(R.id.video_layout);
        // A row with no video track has its container emptied so a recycled row does not keep
        // another participant's video view.
        if (item.getVideoPeerTrack() != null) {
            item.getVideoPeerTrack().startPlay(mContext, videoLayout);
        } else {
            videoLayout.removeAllViews();
        }

        // Audio playback is started on every bind of a row that has an audio track.
        if (item.getAudioPeerTrack() != null) {
            // audio
            item.getAudioPeerTrack().startPlay();
        }
    }
}
