/*
 * Builds one tile per meeting participant and arranges the tiles in a centred grid, playing each
 * participant's video into its tile and switching a microphone icon from audio level callbacks.
 * addPeerView inflates a tile the first time a uuid is seen and stores it both in the shared
 * HtChatMeetingManager.peerViewMap and in the local peerViewList, then resetPeerView rebuilds
 * every row from that list. Other methods find tiles again by uuid through the shared map, so
 * removePeerView and clearPeerView update the map and the list together. A double click on a tile
 * goes to the registered listener.
 */
package com.oa8000.chat.chatMeeting.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sydezo.uprtc.android.sdk.UAudioTrackDBListener;
import com.sydezo.uprtc.android.sdk.UPRTCPeerTrack;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.FragmentChatMeetingPlayBinding;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.HeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.RendererCommon;

public class HtChatMeetingPlayFragment extends BaseFragmentMVVM<FragmentChatMeetingPlayBinding, HtChatMeetingVM> {
    /**
     * Shared by every audio track and created on the first one; each callback finds the tile by
     * the track's peer id.
     */
    private UAudioTrackDBListener audioTrackDBListener;
    /**
     * Time of the last click counted as a first click, per uuid; used to detect double clicks.
     */
    private Map<String, Long> clickTimeMap  = new HashMap<>();
    /**
     * Sets the grid order: resetPeerView lays tiles out in this list's order, row by row.
     */
    private List<View> peerViewList = new ArrayList<>(); // 用于保存成员的视图

    public interface OnItemViewDoubleClickListener {
        void onDoubleClick(String id, View view);
    }
    private OnItemViewDoubleClickListener onItemViewDoubleClickListener;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_chat_meeting_play;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Calling this again for a known uuid reuses its tile, so no duplicate is added, but the name,
     * avatar, video and audio are bound again. Nothing happens while the fragment has no context
     * or its activity is finishing.
     */
    public void addPeerView(final ChatMeetingPeerBean bean) {
        if(getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            KLog.e("zzc","chatMeeting addPeerView()" + JSON.toJSONString(bean));
            return;
        }
        View gridLayout = HtChatMeetingManager.peerViewMap.get(bean.getUuid());
        if (gridLayout == null) {
            gridLayout = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_chat_meeting_member_layout, null);
            HtChatMeetingManager.peerViewMap.put(bean.getUuid(), gridLayout);
            peerViewList.add(gridLayout);
            // 根据屏幕大小来重置视图布局样式
            resetPeerView();

            // Example: a click at 1000 ms is stored; a click at 1300 ms is 300 ms later and counts
            // as a double click, and that time is not stored; a click at 1700 ms is 700 ms after
            // 1000 and is stored as a new first click.
            gridLayout.setOnClickListener(v -> {
                long lastClickTime = 0;
                if(clickTimeMap.containsKey(bean.getUuid())) {
                    Long tempClickTime = clickTimeMap.get(bean.getUuid());
                    if (tempClickTime != null) {
                        lastClickTime = tempClickTime;
                    }
                }

                long clickTime = System.currentTimeMillis();
                // 2次点击的差值<500毫秒，视为"双击"事件
                if (clickTime - lastClickTime < 500) {
                    // Double clicks are ignored on a tile with no video track and on the local
                    // user's own tile.
                    if (bean.getVideoPeerTrack() == null || bean.getUuid().equals(App.Uuid())) {
                        return;
                    }
                    if (onItemViewDoubleClickListener != null) {
                        onItemViewDoubleClickListener.onDoubleClick(bean.getUuid(), v);
                    }
                } else {
                    clickTimeMap.put(bean.getUuid(), clickTime);
                }
            });
        }
        TextView memberName = gridLayout.findViewById(R.id.member_name);
        ImageView memberMicOn = gridLayout.findViewById(R.id.member_mic_on);
        HeadImageView memberHeader = gridLayout.findViewById(R.id.member_header);
        LinearLayout videoLayout = gridLayout.findViewById(R.id.video_layout);
        memberName.setText(bean.getName());
        memberHeader.showHeadImage(bean.getUuid(), bean.getName(), bean.getAvatar());
        // A bean without a name gets its name and avatar from the server. The callback updates the
        // bean held in peerBeanMap, not the bean passed in, along with this tile's views. If the
        // uuid has left peerBeanMap by then, the callback stops.
        if (StringUtils.isEmpty(bean.getName())) {
            // Any exception while issuing the request is swallowed, and the tile keeps its empty
            // name.
            try {
                ImChatMeetingApiNet instance = new ImChatMeetingApiNet();
                instance.meetingGetUserInfo(HtChatMeetingManager.chatMeetingInfo.getId(), bean.getUuid(), userInfo -> {
                    if (userInfo != null) {
                        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(bean.getUuid());
                        if (peerBean == null) {
                            return;
                        }
                        peerBean.setName(userInfo.getUserName());
                        peerBean.setAvatar(userInfo.getAvatar());
                        HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);

                        memberName.setText(userInfo.getUserName());
                        memberHeader.showHeadImage(peerBean.getUuid(), userInfo.getUserName(), userInfo.getAvatar());
                    }
                });
            } catch (Exception e) {
            }
        }
        if (bean.getVideoPeerTrack() != null) {
            // Video is drawn into the tile's video_layout with aspect fill; the surface is not
            // placed on top of the window.
            bean.getVideoPeerTrack().startPlay(getContext(), videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            bean.getVideoPeerTrack().getSurfaceView().setZOrderOnTop(false);
        }
        if (bean.getAudioPeerTrack() != null) {
            if (audioTrackDBListener == null) {
                audioTrackDBListener = new UAudioTrackDBListener() {
                    @Override
                    public void onAudioTrackDB(final int value, final UPRTCPeerTrack track) {
                        // 切到主线程
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // The views are changed only on the main thread, so the update is posted
                        // to the main looper.
                        mainHandler.post(() -> {
                            // 这里去查找track对应的uuid，然后通过uuid获取到所有的view，拿到ImageView实例，
                            boolean isActivityAlive = AppUtils.assertValidRequest(getContext());
                            if (!isActivityAlive) {
                                return;
                            }
                            // Maps the level to an icon: up to 1 gives icon_mic_0, 2–20 gives 1,
                            // 21–40 gives 2, 41–60 gives 3, 61–80 gives 4, 81–99 gives 5, and 100
                            // or more gives 6. For example, 45 gives icon_mic_3.
                            int value_right;
                            if (value <= 1) {
                                value_right = R.mipmap.icon_mic_0;
                            } else if (value <= 20) {
                                value_right = R.mipmap.icon_mic_1;
                            } else if (value <= 40) {
                                value_right = R.mipmap.icon_mic_2;
                            } else if (value <= 60) {
                                value_right = R.mipmap.icon_mic_3;
                            } else if (value <= 80) {
                                value_right = R.mipmap.icon_mic_4;
                            } else if (value <= 99) {
                                value_right = R.mipmap.icon_mic_5;
                            } else {
                                value_right = R.mipmap.icon_mic_6;
                            }
                            // The track's peer id is the same key as the bean uuid used for
                            // peerViewMap.
                            View peerView = HtChatMeetingManager.peerViewMap.get(track.getPeerId());
                            if (peerView == null) {
                                return;
                            }
                            ImageView memberMicOn = peerView.findViewById(R.id.member_mic_on);
                            ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(track.getPeerId());
                            // Shows the mute icon if the participant's bean or its audio track is
                            // gone by the time the callback runs.
                            if (peerBean != null && peerBean.getAudioPeerTrack() != null) {
                                memberMicOn.setImageResource(value_right);
                            } else {
                                memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
                            }
                        });
                    }
                };
            }
            bean.getAudioPeerTrack().startPlay(audioTrackDBListener, 100);
            // Starts at the lowest level until the first level callback arrives.
            memberMicOn.setImageResource(R.mipmap.icon_mic_0);
        } else {
            // A participant without an audio track shows as muted.
            memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
        }
    }

    /**
     * Binds the current video track again to a tile that already exists; does nothing if the uuid
     * has no tile.
     */
    public void restartVideoView(final ChatMeetingPeerBean bean) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View peerView = HtChatMeetingManager.peerViewMap.get(bean.getUuid());
        if (peerView != null) {
            LinearLayout videoLayout = peerView.findViewById(R.id.video_layout);
            if (bean.getVideoPeerTrack() != null) {
                bean.getVideoPeerTrack().startPlay(getContext(), videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                bean.getVideoPeerTrack().getSurfaceView().setZOrderOnTop(false);
            }
        }
    }

    /**
     * Removes the tile from the container, the shared map and the list, then rebuilds the grid. An
     * unknown uuid changes nothing.
     */
    public void removePeerView(String uuid) {
        View gridLayout = HtChatMeetingManager.peerViewMap.get(uuid);
        if (gridLayout != null) {
            if (binding != null) {
                binding.peersLayout.removeView(gridLayout);
            }
            HtChatMeetingManager.peerViewMap.remove(uuid);
            if (peerViewList != null) {
                peerViewList.remove(gridLayout);
            }
            resetPeerView();
        }
    }

    /**
     * Empties the container and both tile collections without calling resetPeerView; peerBeanMap
     * is left unchanged.
     */
    public void clearPeerView() {
        if (binding != null) {
            binding.peersLayout.removeAllViews();
        }
        HtChatMeetingManager.peerViewMap.clear();
        if (peerViewList != null) {
            peerViewList.clear();
        }
    }

    /**
     * Rebuilds the whole grid from peerViewList: all rows are dropped, then each tile is placed in
     * a new horizontal row.
     */
    public void resetPeerView() {
        if (binding == null || getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        binding.peersLayout.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int memberSize = peerViewList.size();
        int cellCount;
        // Column count by member count: 1 gives 1, 2–4 give 2, 5–12 give 3, and 13 or more give 4.
        // With 0 members cellCount is 2 and rowCount is 0, so the container stays empty.
        if (memberSize == 1) {
            // 一排一列
            cellCount = 1;
        } else if (memberSize <= 4) {
            // 一排两列
            cellCount = 2;
        } else if (memberSize <= 12) {
            // 一排三列
            cellCount = 3;
        } else {
            // 一排四列
            cellCount = 4;
        }
        // Rounds the division up. For example, 7 members in 3 columns gives 7/3 = 2 plus 1, so 3
        // rows, and the last row holds one tile.
        int rowCount = memberSize / cellCount + (memberSize % cellCount == 0 ? 0 : 1);
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            LinearLayout peerViewLinearLayout = new LinearLayout(getContext());
            peerViewLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParams
                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.CENTER;   // 居中显示
            peerViewLinearLayout.setLayoutParams(linearLayoutParams);
            int start = rowIndex * cellCount; // 开始位置
            // For 7 members in 3 columns, row 2 gets start 6 and end min(7, 9) = 7.
            int end = Math.min(memberSize, (rowIndex + 1) * cellCount); // 结束位置
            for (int i = start; i < end; i++) {
                View peerView = peerViewList.get(i);
                // A view can have only one parent, so a tile is detached from its old row before
                // it is added; addView would throw otherwise.
                ViewParent parent = peerView.getParent();
                if (parent instanceof ViewManager) {
                    ((ViewManager) parent).removeView(peerView);
                }
                LinearLayout.LayoutParams layoutParams;
                // Each tile is screenWidth / cellCount wide; its height is 10/17 of that width in
                // landscape and 17/10 in portrait. For example, 1080 px in portrait with 3 columns
                // gives 360 × 612.
                if (HtChatMeetingManager.chatMeetingOrientationIsLandscape) {
                    layoutParams = new LinearLayout.LayoutParams(
                            screenWidth / cellCount,
                            (int) (screenWidth * 10.0 / 17.0 / cellCount)
                    );
                } else {
                    layoutParams = new LinearLayout.LayoutParams(
                            screenWidth / cellCount,
                            (int) (screenWidth * 17.0 / 10.0 / cellCount)
                    );
                }
                peerViewLinearLayout.addView(peerView, layoutParams);
            }
            binding.peersLayout.addView(peerViewLinearLayout);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns double-click
     * forwarding off.
     */
    public void setOnItemViewDoubleClickListener(OnItemViewDoubleClickListener onItemViewDoubleClickListener) {
        this.onItemViewDoubleClickListener = onItemViewDoubleClickListener;
    }
}
