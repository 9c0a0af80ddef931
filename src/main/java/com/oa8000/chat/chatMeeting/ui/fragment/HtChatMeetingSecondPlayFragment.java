/*
 * Shows one large pane of meeting video with either a peer's shared screen or a peer picked by
 * double-click, and puts the other one in a small floating view. Which peer fills which slot comes
 * from the static fields of HtChatMeetingManager (shareUuid, doubleClickUuid, peerBeanMap) and the
 * local isShareMax flag. onVideoStart rebuilds every view from that state, and each add, remove or
 * switch method changes the state first and then calls it. After a change, delayed main-thread
 * callbacks call the drag listener's initPreOnDraw so that it works on the content that is now
 * laid out.
 */
package com.oa8000.chat.chatMeeting.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.chat.chatMeeting.view.PeerMeetingView;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.FragmentChatMeetingSecondPlayBinding;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.dragtouch.DragTouchListener;

import org.webrtc.RendererCommon;

/**
 * Binds the fragment_chat_meeting_second_play layout to an HtChatMeetingVM through the
 * BR.viewModel variable that the base MVVM fragment uses.
 */
public class HtChatMeetingSecondPlayFragment extends BaseFragmentMVVM<FragmentChatMeetingSecondPlayBinding, HtChatMeetingVM> {
    /**
     * When true, the shared screen fills the large pane and the double-clicked peer goes to the
     * small view; when false, the roles swap.
     */
    private boolean isShareMax = false;
    /**
     * Kept as a field so that rotateScreen and initPreScreen can call initPreOnDraw on it after
     * the content changes.
     */
    private DragTouchListener dragTouchListener;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_chat_meeting_second_play;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // -1 marks the refresh loop as idle, so the first addScreenView starts it.
        updateCount = -1;
        // The 0.5f passed here matches the scale set on videoLayout below; slide offsets reach the
        // activity only when it is an HtChatMeetingPlayActivity.
        dragTouchListener = new DragTouchListener(binding.videoParentLayout, 0.5f, new DragTouchListener.DragListener() {
            @Override
            public void slide(View view, int slideOffset) {
                if (getActivity() instanceof HtChatMeetingPlayActivity) {
                    ((HtChatMeetingPlayActivity) getActivity()).onSlideFragment(slideOffset);
                }
            }
        });
        // The parent is sized at the screen divided by 0.5, which doubles it: a 1080 px wide
        // screen gives 2160 px, and a 1920 px tall screen less 150dp (450 px at density 3) gives
        // 1470, doubled to 2940.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.videoParentLayout.getLayoutParams();
        params.width = (int) ((float) ScreenUtils.getScreenWidth(getContext()) / 0.5f);
        params.height = (int) ((float) (ScreenUtils.getScreenHeight(getContext()) - ConvertUtils.dp2px(150)) / 0.5f);
        binding.videoParentLayout.setLayoutParams(params);
        // Half scale on videoLayout matches the doubled parent size set just above.
        binding.videoLayout.setScaleX(0.5f);
        binding.videoLayout.setScaleY(0.5f);
        // Touches arrive on videoParentLayout while videoLayout is handed over as the view the
        // listener acts on.
        dragTouchListener.setEffectView(binding.videoLayout);
        binding.videoParentLayout.setOnTouchListener(dragTouchListener);
        // On the small floating view only a single tap matters: it swaps the two panes through
        // switchMaxMin, and two-finger zoom is switched off.
        DragTouchListener smallScreenTouchListener = new DragTouchListener(binding.videoParentLayout, new DragTouchListener.DragListener() {
            @Override
            public void onSingleClick(View view) {
                switchMaxMin();
            }

        });
        smallScreenTouchListener.setTouchTwoZoomEnable(false);
        binding.smallViewLayout.setOnTouchListener(smallScreenTouchListener);
    }



    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }


    /**
     * 开始
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the tracks to the views each time the fragment returns to the foreground.
        onVideoStart();
    }

    /**
     * 开始
     */
    public void onVideoStart() {
        // Skips all view work when AppUtils.assertValidRequest rejects the current context.
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        // Hidden first; each branch below can reveal it again. When both uuids are set, exactly
        // one bean ends up in the small view, because both branches test isShareMax in opposite
        // ways.
        binding.smallViewLayout.setVisibility(View.GONE);

        // Shared-screen branch; it acts only when the sharing peer is in peerBeanMap and has a
        // screen track.
        if (!StringUtils.isEmpty(HtChatMeetingManager.shareUuid)) {
            ChatMeetingPeerBean bean = HtChatMeetingManager.peerBeanMap.get(HtChatMeetingManager.shareUuid);
            if (bean != null && bean.getSharePeerTrack() != null) {
                if (isShareMax) {
                    binding.memberClose2.setVisibility(View.GONE);
                    binding.memberInfoLayout.setVisibility(View.VISIBLE);
                    binding.memberHeader.setVisibility(View.VISIBLE);
                    // ASPECT_FIT keeps the whole shared screen visible, with bars where needed,
                    // unlike the cropping ASPECT_FILL used for camera video.
                    bean.getSharePeerTrack().startPlay(getContext(), binding.videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    // Keeps the video surface below the window's views, so the name, header and
                    // mic overlays stay visible.
                    bean.getSharePeerTrack().getSurfaceView().setZOrderOnTop(false);

                    // With no cached name, the user info is fetched asynchronously and written
                    // into peerBeanMap. The labels are only updated if the context is still valid
                    // when the callback runs, and an exception from the request is swallowed,
                    // leaving the labels unchanged.
                    if(StringUtils.isEmpty(bean.getName())){
                        try {
                            ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
                            imChatMeetingApiNet.meetingGetUserInfo(HtChatMeetingManager.chatMeetingInfo.getId(), bean.getUuid(), userInfo -> {
                                if(userInfo != null){
                                    ChatMeetingPeerBean memberBean = HtChatMeetingManager.peerBeanMap.get(bean.getUuid());
                                    if(memberBean != null){
                                        memberBean.setName(userInfo.getUserName());
                                        memberBean.setAvatar(userInfo.getAvatar());
                                        HtChatMeetingManager.peerBeanMap.put(memberBean.getUuid(), memberBean);
                                        if (AppUtils.assertValidRequest(getContext())) {
                                            // The label is the user name followed by the
                                            // shared-screen suffix string.
                                            binding.memberName.setText(userInfo.getUserName() + getString(R.string.chat_meeting_share_screen_s));
                                            binding.memberHeader.showHeadImage(userInfo.getUserId(), userInfo.getUserName(),  userInfo.getAvatar());
                                        }
                                    }
                                }
                            });
                        } catch (Exception e){
                            // no op
                        }
                    }
                    else{
                        binding.memberName.setText(bean.getName() + getString(R.string.chat_meeting_share_screen_s));
                        binding.memberHeader.showHeadImage(bean.getUuid(), bean.getName(), bean.getAvatar());
                    }
                    // The mic icon depends only on whether an audio track exists.
                    if (bean.getAudioPeerTrack() != null) {
                        binding.memberMicOn.setImageResource(R.mipmap.icon_mic);
                    } else {
                        binding.memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
                    }
                    // Schedules one delayed initPreOnDraw so that it runs after the new video is
                    // attached.
                    rotateScreen();
                } else {
                    binding.smallViewLayout.setVisibility(View.VISIBLE);
                    binding.smallViewLayout.setShareScreenBean(bean);
                }
            }
        }

        // Double-clicked peer branch; it needs the peer in peerBeanMap with a video track.
        if (!StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            ChatMeetingPeerBean bean2 = HtChatMeetingManager.peerBeanMap.get(HtChatMeetingManager.doubleClickUuid);
            if (bean2 != null && bean2.getVideoPeerTrack() != null) {
                if (!isShareMax) {
                    binding.memberClose2.setVisibility(View.VISIBLE);
                    // The close button stops the peer's video, clears doubleClickUuid through
                    // removeDoubleClickView, and then asks the activity to refresh this fragment.
                    // It is reassigned on each rebuild, so it always captures the current bean2.
                    binding.memberClose2.setOnClickListener(view -> {
                        if (bean2.getVideoPeerTrack() != null) {
                            bean2.getVideoPeerTrack().stop();
                        }
                        removeDoubleClickView(bean2.getUuid());
                        if (getActivity() != null && getActivity() instanceof HtChatMeetingPlayActivity) {
                            ((HtChatMeetingPlayActivity) getActivity()).updateSecondFragment();
                        }
                    });
                    binding.memberInfoLayout.setVisibility(View.VISIBLE);
                    binding.memberHeader.setVisibility(View.VISIBLE);
                    bean2.getVideoPeerTrack().startPlay(getContext(), binding.videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    bean2.getVideoPeerTrack().getSurfaceView().setZOrderOnTop(false);
                    binding.memberName.setText(bean2.getName());
                    binding.memberHeader.showHeadImage(bean2.getUuid(), bean2.getName(),  bean2.getAvatar());
                    if (bean2.getAudioPeerTrack() != null) {
                        binding.memberMicOn.setImageResource(R.mipmap.icon_mic);
                    } else {
                        binding.memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
                    }
                    rotateScreen();
                } else {
                    binding.smallViewLayout.setVisibility(View.VISIBLE);
                    // The small view's close does the same as memberClose2, but for the bean the
                    // view passes back.
                    binding.smallViewLayout.setOnBtnClickListener(new PeerMeetingView.OnBtnClickListener() {
                        @Override
                        public void onClose(ChatMeetingPeerBean bean) {
                            if (bean.getVideoPeerTrack() != null) {
                                bean.getVideoPeerTrack().stop();
                            }
                            removeDoubleClickView(bean.getUuid());
                            if (getActivity() != null && getActivity() instanceof HtChatMeetingPlayActivity) {
                                ((HtChatMeetingPlayActivity) getActivity()).updateSecondFragment();
                            }
                        }

                    });
                    binding.smallViewLayout.setChatPeerBean(bean2);
                }
            }
        }
        // With neither uuid set, all overlays are hidden; the video already attached to
        // videoLayout is not detached here.
        if (StringUtils.isEmpty(HtChatMeetingManager.shareUuid) &&
                StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            binding.smallViewLayout.setVisibility(View.GONE);
            binding.memberInfoLayout.setVisibility(View.GONE);
            binding.memberHeader.setVisibility(View.GONE);
            binding.memberClose2.setVisibility(View.GONE);
        }
    }

    /**
     * 开始
     */
    public void onVideoResume() {
        if (!StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            ChatMeetingPeerBean bean2 = HtChatMeetingManager.peerBeanMap.get(HtChatMeetingManager.doubleClickUuid);
            if (bean2 != null && bean2.getVideoPeerTrack() != null) {
                if (!isShareMax) {
                    binding.memberClose2.setVisibility(View.VISIBLE);
                    binding.memberClose2.setOnClickListener(view -> {
                        if (bean2.getVideoPeerTrack() != null) {
                            bean2.getVideoPeerTrack().stop();
                        }
                        removeDoubleClickView(bean2.getUuid());
                        if (getActivity() != null && getActivity() instanceof HtChatMeetingPlayActivity) {
                            ((HtChatMeetingPlayActivity) getActivity()).updateSecondFragment();
                        }
                    });
                    binding.memberInfoLayout.setVisibility(View.VISIBLE);
                    binding.memberHeader.setVisibility(View.VISIBLE);
                    bean2.getVideoPeerTrack().startPlay(getContext(), binding.videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    bean2.getVideoPeerTrack().getSurfaceView().setZOrderOnTop(false);
                    binding.memberName.setText(bean2.getName());
                    binding.memberHeader.showHeadImage(bean2.getUuid(), bean2.getName(),  bean2.getAvatar());
                    if (bean2.getAudioPeerTrack() != null) {
                        binding.memberMicOn.setImageResource(R.mipmap.icon_mic);
                    } else {
                        binding.memberMicOn.setImageResource(R.mipmap.icon_mic_mute);
                    }
                } else {
                    binding.smallViewLayout.setVisibility(View.VISIBLE);
                    binding.smallViewLayout.setOnBtnClickListener(new PeerMeetingView.OnBtnClickListener() {
                        @Override
                        public void onClose(ChatMeetingPeerBean bean) {
                            if (bean.getVideoPeerTrack() != null) {
                                bean.getVideoPeerTrack().stop();
                            }
                            removeDoubleClickView(bean.getUuid());
                            if (getActivity() != null && getActivity() instanceof HtChatMeetingPlayActivity) {
                                ((HtChatMeetingPlayActivity) getActivity()).updateSecondFragment();
                            }
                        }
                    });
                    binding.smallViewLayout.setChatPeerBean(bean2);
                }
            }
        }
        if (StringUtils.isEmpty(HtChatMeetingManager.shareUuid) &&
                StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            binding.smallViewLayout.setVisibility(View.GONE);
            binding.memberInfoLayout.setVisibility(View.GONE);
            binding.memberHeader.setVisibility(View.GONE);
            binding.memberClose2.setVisibility(View.GONE);
        }
    }

    /**
     * 添加共享桌面
     */
    public void addScreenView(ChatMeetingPeerBean bean, boolean isShareMax) {
        isReUpdate = true;
        this.isShareMax = isShareMax;
        onVideoStart();
        if(updateCount < 0){
            updateCount = updateMaxCount;
            initPreScreen();
        }
    }

    /**
     * Swaps which peer fills the large pane and rebuilds the views.
     */
    public void switchMaxMin(){
        isShareMax = !isShareMax;
        onVideoStart();
    }

    /**
     * 取消共享屏幕
     */
    public void removeShareView(String uuid) {
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (!StringUtils.isEmpty(HtChatMeetingManager.shareUuid)) {
            if (HtChatMeetingManager.shareUuid.equals(uuid)) {
                HtChatMeetingManager.shareUuid = "";
            }
            isShareMax = false;
            onVideoStart();
        }
    }

    /**
     * Saves the uuid in lastDoubleClickUuid before clearing it. Setting isShareMax to true moves
     * any shared screen into the large pane.
     */
    public void removeDoubleClickView(String uuid) {
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (!StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            if (HtChatMeetingManager.doubleClickUuid.equals(uuid)) {
                HtChatMeetingManager.lastDoubleClickUuid = HtChatMeetingManager.doubleClickUuid;
                HtChatMeetingManager.doubleClickUuid = "";
            }
            isShareMax = true;
            onVideoStart();
        }
    }

    /**
     * 取消共享屏幕
     */
    public void removeScreenView(String uuid) {
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (uuid.equals(HtChatMeetingManager.shareUuid) || uuid.equals(HtChatMeetingManager.doubleClickUuid)) {

            if (!StringUtils.isEmpty(HtChatMeetingManager.shareUuid)) {
                if (HtChatMeetingManager.shareUuid.equals(uuid)) {
                    isShareMax = false;
                    HtChatMeetingManager.shareUuid = "";
                }
            }
            if (!StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
                if (HtChatMeetingManager.doubleClickUuid.equals(uuid)) {
                    isShareMax = true;
                    HtChatMeetingManager.doubleClickUuid = "";

                }
            }
            onVideoStart();
        }
    }

    /**
     * Counts the set uuids (0, 1 or 2) from the static state only, without checking that the beans
     * or their tracks exist.
     */
    public int getListCount() {
        if (StringUtils.isEmpty(HtChatMeetingManager.shareUuid) &&
                StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            return 0;
        } else if (!StringUtils.isEmpty(HtChatMeetingManager.shareUuid) &&
                !StringUtils.isEmpty(HtChatMeetingManager.doubleClickUuid)) {
            return 2;
        } else {
            return 1;
        }
    }


    /**
     * Fires a single initPreOnDraw 200 ms later on the main thread, checking the context again
     * because the fragment may have gone away by then.
     */
    public void rotateScreen(){
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!AppUtils.assertValidRequest(getContext())) {
                return;
            }
            if(dragTouchListener != null){
                dragTouchListener.initPreOnDraw();
            }
        }, 200);
    }

    /**
     * -1 means idle; a value of 0 or more means the loop is running, with that many more ticks to
     * follow.
     */
    private int updateCount = -1;
    /**
     * Starting at 15, the loop runs 16 ticks of 200 ms, about 3.2 s, until the count drops to -1.
     */
    private final int updateMaxCount = 15;
    /**
     * Set by addScreenView so that a running loop lengthens its countdown instead of starting a
     * second chain of callbacks.
     */
    private boolean isReUpdate = false;
    /**
     * Self-rescheduling loop: each tick, 200 ms apart, calls initPreOnDraw and then decrements
     * updateCount, scheduling another tick while it stays at 0 or more.
     */
    public void initPreScreen(){
        KLog.d("zzc", "initPreScreen() 1");
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // A stale tick returns without rescheduling, which leaves updateCount at or above 0,
            // so a later addScreenView will not restart the loop.
            if (!AppUtils.assertValidRequest(getContext())) {
                return;
            }
            KLog.d("zzc", "initPreScreen() 4");
            if(dragTouchListener != null){
                dragTouchListener.initPreOnDraw();
            }

            // A pending re-update raises the count back to 15 before this tick's decrement, so the
            // loop carries on for another full cycle.
            if(isReUpdate){
                isReUpdate = false;
                if(updateCount < updateMaxCount){
                    updateCount = updateMaxCount;
                }
            }

            updateCount--;
            KLog.d("zzc", updateCount +  " initPreScreen() 5 ===========");
            // The tick that brings the count to -1 ends the loop and marks it idle for the next
            // addScreenView.
            if(updateCount >= 0){
                initPreScreen();
            }
        }, 200);
    }

}
