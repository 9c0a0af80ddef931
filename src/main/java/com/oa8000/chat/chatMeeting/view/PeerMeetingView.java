/*
 * Shows one meeting participant: it inflates a member layout into itself and fills it from a
 * ChatMeetingPeerBean, either as a camera feed through setChatPeerBean or as a screen share
 * through setShareScreenBean. Both setters show the name and head image, start the chosen track in
 * the video container and pick a mic icon from the audio track. Only the camera mode shows a close
 * button, which hands the bound bean to the registered OnBtnClickListener.
 */
package com.oa8000.chat.chatMeeting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.views.HeadImageView;

import org.webrtc.RendererCommon;

public class PeerMeetingView extends LinearLayout {

    private TextView memberName;
    private ImageView memberMicOn;
    private HeadImageView memberHeader;
    private LinearLayout memberInfoLayout;
    private LinearLayout videoLayout;
    private ImageView memberClose;

    /**
     * Read only when the close button is tapped, not when the click handler is set, so a listener
     * set after binding still gets the tap.
     */
    private OnBtnClickListener onBtnClickListener;

    public PeerMeetingView(Context context) {
        this(context, null);
    }

    public PeerMeetingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeerMeetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PeerMeetingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates with this view as the parent, so the layout's views become children of this
     * LinearLayout and are looked up from here.
     */
    private void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_chat_meeting_member_layout, this);
        memberName = view.findViewById(R.id.member_name);
        memberMicOn = view.findViewById(R.id.member_mic_on);
        memberHeader = view.findViewById(R.id.member_header);
        memberInfoLayout = view.findViewById(R.id.member_info_layout);
        videoLayout = view.findViewById(R.id.video_layout);
        memberClose = view.findViewById(R.id.member_close1);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Binds a participant in camera mode and shows the close button. It returns without change
     * when AppUtils.assertValidRequest rejects the context or the bean is null.
     */
    public void setChatPeerBean(ChatMeetingPeerBean bean) {
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (memberClose != null) {
            memberClose.setVisibility(View.VISIBLE);
            // The lambda captures this bean, so a tap reports the last bean bound through this
            // method.
            memberClose.setOnClickListener(v -> {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClose(bean);
                }
            });
        }

        if (memberInfoLayout != null) {
            memberInfoLayout.setVisibility(View.VISIBLE);
        }
        if (memberName != null) {
            memberName.setText(bean.getName());
        }
        if (memberHeader != null) {
            memberHeader.showHeadImage(bean.getUuid(), bean.getName(), bean.getAvatar());

        }
        // Nothing is played when the peer has no video track, and the container keeps whatever it
        // showed before.
        if (videoLayout != null && bean.getVideoPeerTrack() != null) {
            bean.getVideoPeerTrack().startPlay(getContext(), videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            // SurfaceView.setZOrderMediaOverlay puts this surface above other media surfaces in
            // the window, so the tile is not hidden behind a larger video surface.
            bean.getVideoPeerTrack().getSurfaceView().setZOrderMediaOverlay(true);
        }
        if (memberMicOn != null) {
            // A present audio track counts as an open mic, and a null one shows the mute icon.
            if (bean.getAudioPeerTrack() != null) {
                memberMicOn.setImageResource(R.mipmap.icon_mic);
            } else {
                memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
            }
        }
    }

    /**
     * Binds a participant's screen share in the same container, with the close button hidden
     * (GONE) and the share text appended to the name.
     */
    public void setShareScreenBean(ChatMeetingPeerBean bean) {
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (memberClose != null) {
            memberClose.setVisibility(View.GONE);
        }

        if (memberInfoLayout != null) {
            memberInfoLayout.setVisibility(View.VISIBLE);
        }
        if (memberName != null) {
            memberName.setText(bean.getName() + getContext().getString(R.string.chat_meeting_share_screen_s));
        }
        if (memberHeader != null) {
            memberHeader.showHeadImage(bean.getUuid(), bean.getName(), bean.getAvatar());

        }
        // Plays the share track rather than the video track, so a peer with a camera but no share
        // shows no video here.
        if (videoLayout != null && bean.getSharePeerTrack() != null) {
            bean.getSharePeerTrack().startPlay(getContext(), videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            bean.getSharePeerTrack().getSurfaceView().setZOrderMediaOverlay(true);
        }
        if (memberMicOn != null) {
            // The mic icon still follows the peer's audio track, not the share track.
            if (bean.getAudioPeerTrack() != null) {
                memberMicOn.setImageResource(R.mipmap.icon_mic);
            } else {
                memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
            }
        }
    }

    public interface OnBtnClickListener {
        void onClose(ChatMeetingPeerBean bean);
    }
}
