/*
 * Shows the members of a chat meeting in a pull-to-refresh RecyclerView and lets the meeting host
 * act on them. initData binds the adapter to chatMeetingPeerBeans and triggers getUserList. That
 * method rebuilds the list from the server and merges in the media tracks held in
 * HtChatMeetingManager.peerBeanMap. Two LiveEventBus channels keep the list current: one patches a
 * single row's audio and video tracks, the other reloads the whole list. Host-only taps can toggle
 * a member's microphone, or hand over the host role after a confirmation dialog, and unfiltered
 * loads report the member count to OnLoadDataListener.
 */
package com.oa8000.chat.chatMeeting.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.MemberManagerListAdapter;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingMemberInfoDialog;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPersonBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.FragmentChatMeetingMemberListBinding;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HtMemberFragment extends BaseFragmentMVVM<FragmentChatMeetingMemberListBinding, HtChatMeetingVM> {

    private String meetingId;
    private String meetingNo;
    private String roomId;
    /**
     * Passed unchanged to the user-list request; a value of 0 makes every item tap in the list do
     * nothing.
     */
    private int joinType;
    private MemberManagerListAdapter memberManagerListAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced;
     * a new list assigned here would leave the adapter showing the old one.
     */
    private List<ChatMeetingPeerBean> chatMeetingPeerBeans = new ArrayList<>();
    /**
     * May be null; when set, it receives the member count after each load made with an empty
     * search.
     */
    private OnLoadDataListener onLoadDataListener;

    /**
     * Leaves the meeting identifiers null and joinType 0, so item taps are ignored and requests
     * carry null identifiers.
     */
    public HtMemberFragment() {

    }

    /**
     * Stores the identifiers sent with every meeting request from this fragment, plus the listener
     * told of member counts.
     */
    public HtMemberFragment(String meetingId, String meetingNo, String roomId, int joinType, OnLoadDataListener onLoadDataListener){
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.roomId = roomId;
        this.joinType = joinType;
        this.onLoadDataListener = onLoadDataListener;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_chat_meeting_member_list;
    }

    @Override
    public int initVariableId() {
        // Binds the view model to the layout's viewModel data-binding variable.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter must exist before getUserList runs, since that method returns early while it
        // is null.
        memberManagerListAdapter = new MemberManagerListAdapter(chatMeetingPeerBeans);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(memberManagerListAdapter);
        // With load-more off, the list is only ever reloaded whole, by pull-down or by a direct
        // getUserList call.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserList("");
            }
        });
        memberManagerListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // A joinType of 0 turns off all member actions, including for the host.
                if (joinType == 0) {
                    return;
                }
                // Guards against a stale position, for example a tap that arrives after a reload
                // has shrunk the list.
                if (position >= 0 && position < chatMeetingPeerBeans.size()) {
                    ChatMeetingPeerBean peerBean = chatMeetingPeerBeans.get(position);
                    // Actions run only when HtChatMeetingManager.isHost() is true and the tapped
                    // member is not flagged as host, so rows flagged as host never react.
                    if (HtChatMeetingManager.isHost()) {
                        //主持人
                        if (!peerBean.isHost()) {
                            if (view.getId() == R.id.member_mic_status) {
                                //设置成员静音
                                int isEnable = 0;
                                // The flag comes from local state only: a member with no audio
                                // track sends 1, and a member with an audio track sends 0.
                                if (peerBean.getAudioPeerTrack() == null) {
                                    isEnable = 1;
                                }
                                // Success shows a toast only; the row is not changed here and
                                // changes only when an av-state event or a reload arrives.
                                new ImChatMeetingApiNet().meetingHostChangeMedia(meetingId, peerBean.getUuid(),isEnable, null, new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String successMessage) {
                                        if (!StringUtils.isEmpty(successMessage)) {
                                            ToastUtils.showShort(successMessage);
                                        }
                                    }
                                });
                            } else if (view.getId() == R.id.member_camera_status) {

                            } else if (view.getId() == R.id.item_root) {
                                // Tapping the row opens the member info dialog, whose onSetHost
                                // path asks for confirmation before transferring the host role.
                                HtChatMeetingMemberInfoDialog htChatMeetingMemberInfoDialog = new HtChatMeetingMemberInfoDialog(getContext(), peerBean);
                                htChatMeetingMemberInfoDialog.setOnClickMemberListener(new HtChatMeetingMemberInfoDialog.OnClickMemberListener() {
                                    @Override
                                    public void onSetHost() {
                                        //转让主持人
                                        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder(getContext());
                                        builder.setTitle(String.format(getString(R.string.chat_meeting_change_host_dialog_title_tips), peerBean.getName()));
                                        builder.setCancelText(getString(R.string.oa_cancel));
                                        builder.setOkText(getString(R.string.oa_confirm), R.color.color_main, new CommonTipsDialog.OnTipsOkClickListener() {
                                            @Override
                                            public void onOk(View view, CommonTipsDialog dialog) {
                                                // On success, the cached meeting info, if present,
                                                // records the new host uuid, and the list is then
                                                // reloaded so host flags come fresh from the server.
                                                new ImChatMeetingApiNet().meetingChangeHost(meetingId, meetingNo, roomId, peerBean.getUuid(), result -> {
                                                    if (HtChatMeetingManager.chatMeetingInfo != null) {
                                                        HtChatMeetingManager.chatMeetingInfo.setHost(peerBean.getUuid());
                                                    }
                                                    getUserList("");
                                                    ToastUtils.showShort(getString(R.string.chat_meeting_change_host_success_tips));
                                                });
                                                // The confirmation closes as soon as the request is
                                                // sent, without waiting for its result.
                                                dialog.dismiss();
                                            }
                                        });
                                        CommonTipsDialog commonTipsDialog = builder.setCancelable(true).setCancelOnTouchOutside(true).create();
                                        commonTipsDialog.show();
                                    }
                                });
                                htChatMeetingMemberInfoDialog.show();
                            }
                        }

                    }

                }
            }
        });
        // Initial load, run after the adapter and click handlers are in place.
        getUserList("");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each event carries one member's current tracks. Only the first row with a matching uuid
        // is updated and redrawn, and events with no uuid or an unknown uuid are ignored.
        // Observing with this fragment as owner ties delivery to its lifecycle.
        LiveEventBus.get("im_chat_meeting_av_state_notice", ChatMeetingPeerBean.class).observe(this, new Observer<ChatMeetingPeerBean>() {
            @Override
            public void onChanged(ChatMeetingPeerBean bean) {
                if (bean == null || StringUtils.isEmpty(bean.getUuid())) {
                    return;
                }
                for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                    ChatMeetingPeerBean peerBean = chatMeetingPeerBeans.get(i);
                    if (bean.getUuid().equals(peerBean.getUuid())) {
                        peerBean.setAudioPeerTrack(bean.getAudioPeerTrack());
                        peerBean.setVideoPeerTrack(bean.getVideoPeerTrack());
                        memberManagerListAdapter.notifyItemChanged(i);
                        return;
                    }
                }

            }
        });
        // The Integer payload is not read; any post triggers a full reload.
        LiveEventBus.get("im_chat_meeting_member_list_refresh", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                getUserList("");
            }
        });
    }

    /**
     * Rebuilds chatMeetingPeerBeans from the server; an empty search marks a full load, the only
     * kind that reports the member count.
     */
    public void getUserList(String search) {
        // Does nothing when AppUtils.assertValidRequest rejects the context, or before initData
        // has created the adapter.
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (memberManagerListAdapter == null) {
            return;
        }
        // The arguments 0 and 200 are fixed, so every call asks for the same range whatever the
        // meeting size.
        new ImChatMeetingApiNet().meetingGetUserList(meetingId, meetingNo, roomId, joinType, search, 0, 200, new ServiceCallback<List<ChatMeetingPersonBean>>() {
            @Override
            public void setResult(List<ChatMeetingPersonBean> result) {
                // Stops the pull-to-refresh indicator for every result, including a null or empty
                // one.
                binding.refreshLayout.finishRefresh();
                // The list is cleared before the null check, so a null or empty result leaves it
                // empty, and a full load then reports a count of 0.
                chatMeetingPeerBeans.clear();
                if (result != null && result.size() > 0) {
                    for (ChatMeetingPersonBean bean : result) {
                        ChatMeetingPeerBean memberBean = new ChatMeetingPeerBean();
                        memberBean.setUuid(bean.getUserId());
                        memberBean.setName(bean.getUserName());
                        memberBean.setAvatar(bean.getAvatar());
                        // Only a userPosition of 9 sets the host flag; any other value gives
                        // false.
                        memberBean.setHost(bean.getUserPosition() == 9);
                        memberBean.setJoinType(bean.getJoinType());

                        // Tracks come from the live peer map keyed by uuid. Members absent from it
                        // keep null tracks, which the mic tap above treats as having no audio.
                        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(memberBean.getUuid());
                        if (peerBean != null) {
                            memberBean.setAudioPeerTrack(peerBean.getAudioPeerTrack());
                            memberBean.setVideoPeerTrack(peerBean.getVideoPeerTrack());
                        }
                        chatMeetingPeerBeans.add(memberBean);
                    }
                }
                // Full rebind, because every row was replaced.
                memberManagerListAdapter.notifyDataSetChanged();
                if (StringUtils.isEmpty(search)) {
                    if (onLoadDataListener != null) {
                        // Filtered searches are skipped here, so the reported count comes only
                        // from unfiltered loads.
                        onLoadDataListener.onChangeData(chatMeetingPeerBeans.size());
                    }
                }

            }
        });
    }

    public interface OnLoadDataListener {
        void onChangeData(int memberSize);
    }
}
