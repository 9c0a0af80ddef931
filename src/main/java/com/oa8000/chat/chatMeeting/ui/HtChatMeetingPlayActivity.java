/*
 * Runs the video-meeting screen. It joins an RTC room through UPRTCClient and receives that
 * client's callbacks, and it keeps HtChatMeetingManager's static meeting state in step with the
 * UI. Start-up runs initParam, then initData, which asks for camera and audio permission. Only a
 * full grant posts to permissionHandler, which joins or rejoins the room and wires the buttons.
 * Room callbacks keep chatMeetingPeerBeans and HtChatMeetingManager.peerBeanMap in sync and feed
 * the grid page and an optional second page of the ViewPager. Audio routing, screen sharing, the
 * floating window, pushed host commands and in-meeting chat sending are handled here as well, and
 * OnClearData tears it all down.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.sydezo.uprtc.android.sdk.UPRTCClientHandler;
import com.sydezo.uprtc.android.sdk.UPRTCPeerTrack;
import com.sydezo.uprtc.android.sdk.UShareScreenOptions;
import com.sydezo.uprtc.android.sdk.UShareScreenRequest;
import com.sydezo.uprtc.android.sdk.model.UCameraInfo;
import com.sydezo.uprtc.android.sdk.model.UPeerTrackScore;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingBitrateDialog;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingInfoDialog;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingMemberListDialog;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingMoreDialog;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingShareLinkDialog;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingTransferHostDialog;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingMessage;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.ui.fragment.HtChatMeetingPlayFragment;
import com.oa8000.chat.chatMeeting.ui.fragment.HtChatMeetingSecondPlayFragment;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.chatPage.dialog.FileConfirmDialog;
import com.oa8000.chat.chatPage.ui.HtChatCallService;
import com.oa8000.chat.common.util.MediaUtils;
import com.oa8000.chat.databinding.ActivityHtChatMeetingPlayBinding;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenRotateUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.Screen;
import com.yhao.floatwindow.ViewStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.CameraEnumerationAndroid;

/**
 * 功能：视频会议
 */
public class HtChatMeetingPlayActivity extends BaseActivityMVVM<ActivityHtChatMeetingPlayBinding, HtChatMeetingVM> implements UPRTCClientHandler {

    /**
     * Request code that onActivityResult only logs, and only after the pending screen-share
     * request has declined the result.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    /**
     * Client for the current room. permissionHandler fetches it from HtChatMeetingManager, so it
     * stays null until camera and audio permission are granted. The track helpers dereference it
     * without a null check, and they are reached only through onRoomJoined or the buttons that
     * permissionHandler wires.
     */
    private UPRTCClient mClient = null;

    /**
     * Ordered participant list. onRoomJoined puts the local user first, and remote peers are
     * appended as they join or as the server user list arrives. Its size is the number on the
     * member button, and lookups by uuid are linear scans. Entries are also put into
     * HtChatMeetingManager.peerBeanMap under the same uuid.
     */
    private List<ChatMeetingPeerBean> chatMeetingPeerBeans = new ArrayList<>();

    /**
     * Meeting identifiers passed to the ImChatMeetingApiNet calls. mMeetingId also filters the
     * chat-message events observed in showChatPage.
     */
    private String mMeetingId;
    private String mMeetingName,mMeetingNo;
    /**
     * Room address for joinRoom. If either this or mRoomId is still null when permission is
     * granted for a fresh join, permissionHandler clears state and finishes.
     */
    private String mServerUrl;
    private String mRoomId;
    /**
     * Set to App.Uuid() in both branches of initParam, so the identity used to join matches the
     * uuid the code uses to find the local peer in the lists and in score callbacks.
     */
    private String mUserId;

    private int currVolume = 50;

    private String myName;//我的名称

    private ChatMeetingPeerBean myPeerBean;

    /**
     * Request returned by mClient.shareScreen in createShareScreen. onActivityResult offers
     * results with unmatched request codes to it before anything else.
     */
    private UShareScreenRequest shareScreenRequest = null;

    /**
     * Tag under which the floating mini window is registered. createSmallView and onRoomJoined
     * look it up so a second window is not built.
     */
    private String floatWindowTag = "chat_meeting_float";

    private BaseFragmentPagerAdapter pagerAdapter;
    private HtChatMeetingPlayFragment playFragment;//视频通话fragment
    private HtChatMeetingSecondPlayFragment secondPlayFragment;//共享屏幕
    /**
     * Pages of meetingVpLayout. Index 0 is playFragment. secondPlayFragment is appended as index 1
     * when a screen share or a double-clicked tile needs it, and updateSecondFragment removes it
     * once it is empty. Code that changes this list calls pagerAdapter.notifyDataSetChanged
     * afterwards.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Set by permissionHandler when a room was already live as this activity started. While it is
     * true, onRoomJoined keeps the original start time and restores screen sharing, and
     * onRoomExited does nothing. onDestroy clears it.
     */
    private boolean isRestart = false;//是否是重启

    /**
     * Last selected page. onPageSelected passes it to the indicator as the previous page, and
     * onResume resumes remote video only when it is 0.
     */
    private int oldPosition = 0;//上一次选中的页面

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_play;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on for the life of this window. The flag is set before the base class
        // runs its onCreate set-up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //监听会议结束
        LiveEventBus.get("im_chat_meeting_finish_notice", String.class).observe(this, s -> {
            // On the meeting-finish event the room is left only while the manager marks a meeting
            // as live. Teardown and finish are skipped if the activity is already finishing.
            if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
                if (mClient != null && mClient.isJoined()) {
                    mClient.exitRoom();
                }
            }
            if (!isFinishing()) {
                OnClearData();
                finish();
            }
        });
        //会议时长
        LiveEventBus.get("im_chat_meeting_time_notice", Long.class).observe(this, aLong -> {
            // The posted Long is not used. Elapsed time is recomputed as now minus
            // HtChatMeetingManager.chatMeetingTime, so a start 125000 ms ago passes 125000 to
            // DateUtils.getChatTime.
            if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
                if (binding != null) {
                    Long currTime = System.currentTimeMillis() - HtChatMeetingManager.chatMeetingTime;
                    binding.meetingTime.setText(DateUtils.getChatTime(currTime));
                }
            }
        });
    }

    @Override
    public Boolean statusBarFontColorDark() {
        return false;
    }

    @Override
    public Boolean keyboardEnable() {
        return true;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Intent extras mean a fresh launch. The meeting fields and the first mic, camera and
        // loudspeaker choices come from the extras, and each toggle defaults to true when absent.
        // Without extras the activity was reopened, for example from the floating window or the
        // share notification, whose intents carry none, so the fields are copied from
        // HtChatMeetingManager.chatMeetingInfo.
        if (getIntent().getExtras() != null) {
            //新发起会议
            mMeetingId = getIntent().getStringExtra("meetingId");
            mMeetingName = getIntent().getStringExtra("meetingName");
            mMeetingNo = getIntent().getStringExtra("meetingNo");
            mServerUrl = getIntent().getStringExtra("serverUrl");
            mRoomId = getIntent().getStringExtra("roomId");
            mUserId = App.Uuid();
            HtChatMeetingManager.isMicrophoneOn = getIntent().getBooleanExtra("isMic",true);
            HtChatMeetingManager.isCameraOn = getIntent().getBooleanExtra("isCamera",true);
            HtChatMeetingManager.isLoudspeakerOn = getIntent().getBooleanExtra("isLoudspeaker",true);
        } else {
            //从最小化返回
            if (HtChatMeetingManager.chatMeetingInfo != null) {
                mServerUrl = HtChatMeetingManager.chatMeetingInfo.getServerUrl();
                mRoomId = HtChatMeetingManager.chatMeetingInfo.getRoomId();
                mMeetingNo = HtChatMeetingManager.chatMeetingInfo.getMeetingNo();
                mMeetingId = HtChatMeetingManager.chatMeetingInfo.getId();
                mMeetingName = HtChatMeetingManager.chatMeetingInfo.getMeetingName();
            }else {
                HtChatMeetingManager.CHAT_MEETING_FLAG = false;
                if (HtChatMeetingManager.getInstance().getUPRTCClient()!=null) {
                    HtChatMeetingManager.getInstance().getUPRTCClient().exitRoom();
                }
            }
            mUserId = App.Uuid();
        }
    }

    @Override
    public void initData() {
        super.initData();
        KLog.d("mtg", "initData()");

        //设置顶部状态栏高度
        float screenDensity = ScreenUtils.getStatusHeight(mContext);
        // Sizes the stateBar spacer to the system status bar height, which is returned as a float
        // and truncated to whole pixels.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.stateBar.getLayoutParams();
        layoutParams.height = (int) screenDensity;
        binding.stateBar.setLayoutParams(layoutParams);

        binding.meetingTitle.setText(getString(R.string.chat_chat_meeting));
        // Tapping the title opens the meeting-info dialog for mMeetingId. The finish button goes
        // through exitChatMeeting, which offers host or member options.
        binding.meetingTitleLayout.setOnClickListener(view -> {
            new HtChatMeetingInfoDialog(mContext, mMeetingId).show();
        });
        binding.meetingFinish.setOnClickListener(view -> {
            exitChatMeeting();
        });

        // Paints the buttons from the manager's static toggles before any track exists, so a
        // reopened activity shows the state left by the previous instance.
        notifyMic();
        notifyCamera();
        notifySpeaker();
        notifyScreenShare();
        notifyMemberBtn();
        showConversionScreen(true);
        showChatPage();

        fragmentList = new ArrayList<>();
        playFragment = new HtChatMeetingPlayFragment();
        // Double-clicking a grid tile opens that peer on the second page. Its uuid is stored as
        // doubleClickUuid so onVideoPause skips it, and other remote video is paused. The second
        // fragment is created or reused and joins the pager only once. The view is added with the
        // flag false, whereas onPeerMediaJoined passes true for a desktop share.
        playFragment.setOnItemViewDoubleClickListener((uuid, info) -> {
            HtChatMeetingManager.doubleClickUuid = uuid;
            onVideoPause();
            ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(uuid);
            if (secondPlayFragment==null)secondPlayFragment = new HtChatMeetingSecondPlayFragment();
            if (!fragmentList.contains(secondPlayFragment)) {
                fragmentList.add(secondPlayFragment);
                // The indicator is rebuilt for the new page count and hidden when only one page is
                // left.
                binding.meetingIndicator.init(fragmentList.size());
                if (fragmentList.size() <= 1) {
                    binding.meetingIndicator.setVisibility(View.GONE);
                } else {
                    binding.meetingIndicator.setVisibility(View.VISIBLE);
                }
            }
            pagerAdapter.notifyDataSetChanged();
            // Moving to page 1 fires onPageSelected when the page actually changes, which pauses
            // grid video and resumes the second fragment.
            binding.meetingVpLayout.setCurrentItem(1);
            secondPlayFragment.addScreenView(peerBean,false);
        });
        fragmentList.add(playFragment);
        // fragmentList is handed to the adapter here. Every later add or remove on it is followed
        // by notifyDataSetChanged.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, null);

        //设置指示条
        if (fragmentList.size() <= 1) {
            binding.meetingIndicator.setVisibility(View.GONE);
        } else {
            binding.meetingIndicator.setVisibility(View.VISIBLE);
        }
        binding.meetingIndicator.init(fragmentList.size());

        binding.meetingVpLayout.setAdapter(pagerAdapter);
        binding.meetingVpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 resumes remote grid video. Page 1 pauses it, except for the
                // double-clicked peer, and resumes the second fragment. oldPosition is updated
                // after the indicator uses it, so a move from page 0 to page 1 calls playBy(0, 1).
                KLog.d("mtgonDoubleClick", "onPageSelected position=" + position);
                if (position==0) {//视频
                    showConversionScreen(true);
                    onVideoResume();
                } else if (position==1) {//屏幕
                    showConversionScreen(true);
                    onVideoPause();
                    if (secondPlayFragment!=null)secondPlayFragment.onVideoResume();
                }
                binding.meetingIndicator.playBy(oldPosition, position);
                oldPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //注册广播，监听蓝牙耳机开关
        IntentFilter filter = new IntentFilter();
        // Bluetooth connection changes drive automatic audio routing in broadcastReceiver. The
        // registration is undone in OnClearData, not in onDestroy.
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(broadcastReceiver, filter);

        // Camera and audio permission gate the rest: only when both are granted does
        // permissionHandler join the room and wire the controls. A partial grant or a denial shows
        // a dialog that cannot be cancelled. Both of its buttons clear state and finish, and the
        // OK button also opens this app's system settings page.
        XXPermissionsUtil.getInstance().with(mContext)
                .permission(Permission.CAMERA, Permission.RECORD_AUDIO)
                .showWindowTips(getString(R.string.permission_description_camera_record_storage), getString(R.string.permission_description_camera_record_desc2))
                .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    permissionHandler.sendEmptyMessage(1);
                } else {
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.permission_description_camera_record_storage_manually_open_tips1))
                            .setCancelText(getString(R.string.chat_group_exit), (v, dialog1) -> {
                                dialog1.dismiss();
                                OnClearData();
                                finish();
                            })
                            .setOkText(getString(R.string.oa_go_set), (v, dialog12) -> {
                                dialog12.dismiss();

                                // State is cleared and the activity finished before the settings
                                // page opens, so after granting access the user has to start the
                                // meeting again.
                                OnClearData();
                                finish();
                                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(localIntent);
                            })
                            .setCancelable(false)
                            .setCancelOnTouchOutside(false)
                            .create()
                            .show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.permission_description_camera_record_storage_manually_open_tips1))
                        .setCancelText(getString(R.string.chat_group_exit), (v, dialog1) -> {
                            dialog1.dismiss();
                            OnClearData();
                            finish();
                        })
                        .setOkText(getString(R.string.oa_go_set), (v, dialog12) -> {
                            dialog12.dismiss();

                            OnClearData();
                            finish();
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
                        })
                        .setCancelable(false)
                        .setCancelOnTouchOutside(false)
                        .create()
                        .show();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KLog.d("mtg", "onRestart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.d("mtg", "onResume()");
        // The rotation helper runs only between onResume and onPause. Remote video is resumed only
        // if the grid page was the last one shown, because the second page keeps grid video
        // paused.
        ScreenRotateUtils.getInstance(mContext).start(this);
        ScreenRotateUtils.getInstance(mContext).setEffectSysSetting(true);

        //恢复播放视频
        if (oldPosition==0){
            onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.d("mtg", "onPause()");
        // Remote video is paused each time the activity leaves the foreground, including when it
        // is minimised behind the floating window. The local preview and the double-clicked peer
        // are left running.
        ScreenRotateUtils.getInstance(mContext).stop();

        //暂停播放视频
        onVideoPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.d("mtg", "onStop()");
    }

    @Override
    public void onBackPressed() {
        KLog.d("mtg", "onBackPressed()");
        // Back is consumed in order: close an open chat panel, else rotate out of landscape, else
        // minimise to the floating window while a meeting is live. Default back handling runs only
        // when there is no client or no live meeting.
        if (binding.meetingChatPageLayout.getVisibility() == View.VISIBLE) {
            binding.meetingChatPageLayout.hide();
            binding.meetingChatPageLayout.setVisibility(View.GONE);
            return;
        }else if (HtChatMeetingManager.chatMeetingOrientationIsLandscape){
            rotatingScreen();
            return;
        }
        if (mClient != null && HtChatMeetingManager.CHAT_MEETING_FLAG) {
            // moveTaskToBack(false) moves the task only when this activity is its root. The
            // floating window is built either way.
            this.moveTaskToBack(false);
            createSmallView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        KLog.e("mtg", "onDestroy()");
        // Stops the chat panel's observers and clears the restart marker. The room is not left
        // here, so a meeting can outlive the activity and be rejoined later through
        // permissionHandler's restart branch.
        binding.meetingChatPageLayout.unObserver();
        isRestart = false;
        super.onDestroy();
    }

    /**
     * 销毁数据
     */
    private void OnClearData() {
        KLog.d("mtg", "OnClearData()");

        // Teardown goes in this order: views and the shared peer map, then the room, receiver and
        // floating windows, then audio and the manager's static flags. It can run more than once,
        // so the unregister and destroy calls swallow the exception a second call would throw.
        if (playFragment != null) {
            playFragment.clearPeerView();
        }
        HtChatMeetingManager.peerBeanMap.clear();
        if (mClient != null && mClient.isJoined()) {
            mClient.exitRoom();
        }
        try {
            if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
        try {
            FloatWindow.destroyAll();
        } catch (Exception ignored) {
        }
        // Loudspeaker mode is first switched back to earpiece or wired routing, which also stops
        // Bluetooth SCO, before the audio mode returns to MODE_NORMAL.
        if (HtChatMeetingManager.isLoudspeakerOn)onEarphone();//扬声器切回默认耳机
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        // These statics outlive the activity. A stale CHAT_MEETING_FLAG would send the next launch
        // down the rejoin path, and stale uuids would make the pause and resume helpers skip or
        // restart the wrong tiles.
        HtChatMeetingManager.CHAT_MEETING_FLAG = false;
        HtChatMeetingManager.getInstance().meetingStopTime();
        HtChatMeetingManager.getInstance().destroyUPRTCClient();
        HtChatMeetingManager.doubleClickUuid = "";
        HtChatMeetingManager.shareUuid = "";
        HtChatMeetingManager.lastDoubleClickUuid = "";
        HtChatMeetingManager.isScreenShareOn = false;
        HtChatMeetingManager.chatMeetingOrientationIsLandscape = false;
    }

    /**
     * 重新加载数据
     */
    private void OnReLoadData() {
        KLog.d("mtg", "OnReLoadData()");
        if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
            Long currTime = System.currentTimeMillis() - HtChatMeetingManager.chatMeetingTime;
            binding.meetingTime.setText(DateUtils.getChatTime(currTime));

            if (myPeerBean == null) {
                myPeerBean = new ChatMeetingPeerBean();
                myPeerBean.setUuid(App.Uuid());
                if (StringUtils.isEmpty(HtChatMeetingManager.myMeetingName)) {
                    myPeerBean.setName(App.ImUserInfo().getUser().getName());
                } else {
                    myPeerBean.setName(HtChatMeetingManager.myMeetingName);
                }
                myPeerBean.setAvatar(App.ImUserInfo().getUser().getAvatar());
            }
            chatMeetingPeerBeans.clear();
            chatMeetingPeerBeans.add(myPeerBean);
            HtChatMeetingManager.peerBeanMap.put(myPeerBean.getUuid(), myPeerBean);
            if (playFragment != null) {
                playFragment.addPeerView(myPeerBean);
            }
            //恢复自己的采集
            if (HtChatMeetingManager.isCameraOn) {
                openMyCamera();
            } else {
                closeMyCamera();
            }
            if (HtChatMeetingManager.isMicrophoneOn) {
                openMyMic();
            } else {
                closeMyMic();
            }
            if (HtChatMeetingManager.isLoudspeakerOn){
                onLoudspeaker();
            }else{
                createSpeaker();
            }
            //服务器重新拉取所有人的会议名称
            new ImChatMeetingApiNet().meetingGetUserList(mMeetingId, mMeetingNo, mRoomId, 1, "", 0, 200, list -> {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(list.get(i).getUserId());
                        if (peerBean == null) {
                            peerBean = new ChatMeetingPeerBean();
                            peerBean.setUuid(list.get(i).getUserId());
                            peerBean.setName(list.get(i).getUserName());
                            peerBean.setAvatar(list.get(i).getAvatar());
                            chatMeetingPeerBeans.add(peerBean);
                            HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                            if (playFragment != null) {
                                playFragment.addPeerView(peerBean);
                            }
                        } else {
                            peerBean.setName(list.get(i).getUserName());
                            peerBean.setAvatar(list.get(i).getAvatar());
                            HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                            if (playFragment != null) {
                                playFragment.addPeerView(peerBean);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 加入会议回调，code = 0 表示加入成功
     *
     * @param code
     */
    @Override
    public void onRoomJoined(int code) {
        KLog.d("mtg", "onRoomJoined() code=" + code);
        // Any non-zero code is a failed join: a toast is shown, state is cleared, and the user
        // goes back to HtChatMeetingActivity.
        if (code != 0) {
            ToastUtils.showShortSafe(getString(R.string.chat_meeting_join_error_tips));
            OnClearData();
            finish();
            startActivity(new Intent(mContext, HtChatMeetingActivity.class));
            return;
        }
        // From here the meeting counts as live. That changes what back does and makes a later
        // launch of this activity take the rejoin branch.
        HtChatMeetingManager.CHAT_MEETING_FLAG = true;
        // HtChatCallService is started unless chatCallServiceIsLive reports it running, with
        // fromWindowType set first. From Android 8.0 this start must use startForegroundService,
        // after which the service has to call startForeground itself.
        if (!HtChatCallService.chatCallServiceIsLive) {
            Intent intent = new Intent(mContext, HtChatCallService.class);
            HtChatCallService.fromWindowType = 4;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(intent);//适配8.0以上
            } else {
                mContext.startService(intent);
            }
        }
        // A rejoin keeps the original start time, so the elapsed-time label carries on rather than
        // restarting from zero.
        if (!isRestart){
            HtChatMeetingManager.getInstance().meetingStartTime();
        }
        // Both shared maps and the list are rebuilt on every join. Peers known before a rejoin
        // reappear only through later peer callbacks and the server user list.
        HtChatMeetingManager.peerBeanMap.clear();
        HtChatMeetingManager.peerViewMap.clear();
        chatMeetingPeerBeans.clear();

        Long currTime = System.currentTimeMillis() - HtChatMeetingManager.chatMeetingTime;
        binding.meetingTime.setText(DateUtils.getChatTime(currTime));
        // The local participant is added first, named from HtChatMeetingManager.myMeetingName when
        // that is set, else from the IM user name. It must be in chatMeetingPeerBeans before
        // createCameraTrack and createMicTrack run, because they attach their tracks by scanning
        // that list for App.Uuid().
        ChatMeetingPeerBean selfBean = new ChatMeetingPeerBean();
        selfBean.setUuid(App.Uuid());
        if (StringUtils.isEmpty(HtChatMeetingManager.myMeetingName)) {
            selfBean.setName(App.ImUserInfo().getUser().getName());
        } else {
            selfBean.setName(HtChatMeetingManager.myMeetingName);
        }
        selfBean.setAvatar(App.ImUserInfo().getUser().getAvatar());

        chatMeetingPeerBeans.add(selfBean);
        HtChatMeetingManager.peerBeanMap.put(selfBean.getUuid(), selfBean);
        if (playFragment != null) {
            playFragment.addPeerView(selfBean);
        }
        //自己的画面
        if (HtChatMeetingManager.isCameraOn) {
            createCameraTrack();
        }
        if (HtChatMeetingManager.isMicrophoneOn) {
            createMicTrack();
        }
        // Audio routing is applied 1000 ms later: the loudspeaker if it was chosen, otherwise
        // createSpeaker picks Bluetooth, wired headset or earpiece.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (HtChatMeetingManager.isLoudspeakerOn){
                onLoudspeaker();
            }else{
                createSpeaker();
            }
        }, 1000);
        //重启后恢复屏幕共享
        if (isRestart && HtChatMeetingManager.isScreenShareOn){
            shareScreen();
        }
        notifyMemberBtn();
        //服务器拉取所有人的会议名称
        new ImChatMeetingApiNet().meetingGetUserList(mMeetingId, mMeetingNo, mRoomId, 1, "", 0, 200, list -> {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(list.get(i).getUserId());
                    if (peerBean == null) {
                        peerBean = new ChatMeetingPeerBean();
                        peerBean.setUuid(list.get(i).getUserId());
                        peerBean.setName(list.get(i).getUserName());
                        peerBean.setAvatar(list.get(i).getAvatar());
                        chatMeetingPeerBeans.add(peerBean);
                        HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                        if (playFragment != null) {
                            playFragment.addPeerView(peerBean);
                        }
                    } else {
                        peerBean.setName(list.get(i).getUserName());
                        peerBean.setAvatar(list.get(i).getAvatar());
                        HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                    }
                }
                notifyMemberBtn();
            }
        });
        // The floating window is created when the join completes if it does not exist yet, so
        // later minimising only has to show it.
        if (FloatWindow.get(floatWindowTag) == null) {
            createSmallView();
        }
    }

    @Override
    public void onMessage(String msg) {
        KLog.d("mtg", "onMessage() msg=" + msg);
        //解析聊天通知消息
        Map<String, Object> map = JSON.parseObject(msg, Map.class);
        // The payload is JSON whose "msg" member holds a ChatMeetingMessage. String.valueOf turns
        // that member, whether a string or an already parsed object, into text for the second
        // parse. Types 70, 72 and 76 have handlers, and other types are only logged.
        if (map.containsKey("msg")) {
            Object jsonMsg = map.get("msg");
            KLog.d("mtg", "onMessage() jsonMsg =  " + jsonMsg);
            if (jsonMsg != null) {
                ChatMeetingMessage message = JSON.parseObject(String.valueOf(jsonMsg), ChatMeetingMessage.class);
                if (message == null) {
                    KLog.d("mtg", "onMessage() message == null");
                    return;
                }
                switch (message.getType()) {
                    case 70: //静音推送
                        dealType70(message);
                        break;
                    case 72: //禁用摄像头推送
                        dealType72(message);
                        break;
                    case 76: //切换主持人推送
                        dealType76(message);
                        break;
                }
                KLog.d("mtg", "onMessage() message = " + message.getPayload());
            } else {
                KLog.d("mtg", "onMessage() jsonMsg == null  " + jsonMsg);
            }
        } else {
            KLog.d("mtg", "onMessage() map.containsKey(msg) == false");
        }
    }

    @Override
    public void onPeerJoined(String peerId) {
        // A peer already in the list, for example one added from the server user list, is left as
        // it is. Otherwise a bean holding only the uuid is added, and its name, avatar and tile
        // follow when meetingGetUserInfo answers. That callback re-reads peerBeanMap, so a peer
        // that left before the answer is not added back. Any exception here is swallowed.
        try {
            KLog.d("mtg", "onPeerJoined() peerId=" + peerId);
            ChatMeetingPeerBean peerBean = null;
            for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                if (chatMeetingPeerBeans.get(i).getUuid().equals(peerId)) {
                    peerBean = chatMeetingPeerBeans.get(i);
                    break;
                }
            }
            if (peerBean == null) {
                peerBean = new ChatMeetingPeerBean();
                peerBean.setUuid(peerId);
                chatMeetingPeerBeans.add(peerBean);
                HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                //拉取马甲号的昵称，头像
                new ImChatMeetingApiNet().meetingGetUserInfo(mMeetingId, peerId, user -> {
                    ChatMeetingPeerBean tempBean = HtChatMeetingManager.peerBeanMap.get(peerId);
                    if (tempBean != null) {
                        if (user!=null){
                            tempBean.setName(user. getUserName());
                            tempBean.setAvatar(user.getAvatar());
                        }
                        HtChatMeetingManager.peerBeanMap.put(tempBean.getUuid(), tempBean);
                        if (playFragment != null) {
                            playFragment.addPeerView(tempBean);
                        }
                    }
                });
            }
            //成员列表添加成员或删除成员
            LiveEventBus.get("im_chat_meeting_member_list_refresh").post(0);
            //通知成员按钮刷新数量
            notifyMemberBtn();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPeerExited(String peerId) {
        // Removes the peer from the list, the shared map and the grid. On the second page its view
        // is removed as well, and updateSecondFragment drops that page if nothing is left on it.
        try {
            KLog.d("mtg", "onPeerExited() peerId=" + peerId);
            //取消订阅画面
            ChatMeetingPeerBean peerBean = null;
            for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                if (chatMeetingPeerBeans.get(i).getUuid().equals(peerId)) {
                    peerBean = chatMeetingPeerBeans.get(i);
                    break;
                }
            }
            if (peerBean != null) {
                chatMeetingPeerBeans.remove(peerBean);
                HtChatMeetingManager.peerBeanMap.remove(peerBean.getUuid());
                if (playFragment != null) {
                    playFragment.removePeerView(peerBean.getUuid());
                }
                if (secondPlayFragment!=null){
                    secondPlayFragment.removeScreenView(peerId);
                    updateSecondFragment();
                }
            }
            //成员列表添加成员或删除成员
            LiveEventBus.get("im_chat_meeting_member_list_refresh").post(-1);
            //通知成员按钮刷新数量
            notifyMemberBtn();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPeerMediaJoined(UPRTCPeerTrack uprtcPeerTrack) {
        // Tracks can arrive before onPeerJoined for the same peer. In that case a bean is created
        // here, user info is requested, and the bean is added to the list, so onPeerJoined later
        // finds it. The map put below runs for new and existing beans alike.
        try {
            KLog.d("mtg", "onPeerMediaJoined() " +
                    "uprtcPeerTrack kind=" + uprtcPeerTrack.getKind() +
                    " peerId=" + uprtcPeerTrack.getPeerId());
            ChatMeetingPeerBean peerBean = null;
            for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                if (chatMeetingPeerBeans.get(i).getUuid().equals(uprtcPeerTrack.getPeerId())) {
                    peerBean = chatMeetingPeerBeans.get(i);
                    break;
                }
            }
            if (peerBean == null) {
                peerBean = new ChatMeetingPeerBean();
                peerBean.setUuid(uprtcPeerTrack.getPeerId());
                new ImChatMeetingApiNet().meetingGetUserInfo(mMeetingId, uprtcPeerTrack.getPeerId(), user -> {
                    ChatMeetingPeerBean tempBean = HtChatMeetingManager.peerBeanMap.get(uprtcPeerTrack.getPeerId());
                    if (tempBean != null) {
                        if (user!=null){
                            tempBean.setName(user. getUserName());
                            tempBean.setAvatar(user.getAvatar());
                        }
                        HtChatMeetingManager.peerBeanMap.put(tempBean.getUuid(), tempBean);
                        if (playFragment != null) {
                            playFragment.addPeerView(tempBean);
                        }
                        // When user info for a peer with a desktop track arrives while the second
                        // page is showing, that page is told to start video.
                        if (uprtcPeerTrack.getDeviceType().equals("desktop")) {
                            if (secondPlayFragment!=null && fragmentList.contains(secondPlayFragment) && (binding.meetingVpLayout.getCurrentItem() == 1)){
                                secondPlayFragment.onVideoStart();
                            }
                        }
                    }
                });
                chatMeetingPeerBeans.add(peerBean);
            }
            HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
            // Camera video sets the peer's video track and redraws its tile. Desktop video makes
            // the peer the current sharer, adds the second page if needed and jumps to it. Audio
            // sets the audio track. Camera and audio changes are also announced on
            // im_chat_meeting_av_state_notice.
            if (uprtcPeerTrack.getKind().equals("video")) {
                if (uprtcPeerTrack.getDeviceType().equals("camera")) {
                    peerBean.setVideoPeerTrack(uprtcPeerTrack);
                    LiveEventBus.get("im_chat_meeting_av_state_notice").post(peerBean);
                    if (playFragment != null) {
                        playFragment.addPeerView(peerBean);
                    }
                } else if (uprtcPeerTrack.getDeviceType().equals("desktop")) {
                    peerBean.setSharePeerTrack(uprtcPeerTrack);
                    // A non-empty shareUuid together with an existing second fragment is what
                    // makes shareScreen refuse a local share.
                    HtChatMeetingManager.shareUuid = peerBean.getUuid();
                    if (secondPlayFragment==null)secondPlayFragment = new HtChatMeetingSecondPlayFragment();
                    if (!fragmentList.contains(secondPlayFragment)) {
                        fragmentList.add(secondPlayFragment);
                        binding.meetingIndicator.init(fragmentList.size());
                        if (fragmentList.size() <= 1) {
                            binding.meetingIndicator.setVisibility(View.GONE);
                        } else {
                            binding.meetingIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                    binding.meetingVpLayout.setCurrentItem(1);
                    secondPlayFragment.addScreenView(peerBean,true);
                }
            } else if (uprtcPeerTrack.getKind().equals("audio")) {
                peerBean.setAudioPeerTrack(uprtcPeerTrack);
                LiveEventBus.get("im_chat_meeting_av_state_notice").post(peerBean);
                if (playFragment != null) {
                    playFragment.addPeerView(peerBean);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPeerMediaExited(UPRTCPeerTrack uprtcPeerTrack) {
        try {
            // Mirrors onPeerMediaJoined: the matching track is cleared from the bean and stopped.
            // Losing a camera track also closes that peer's double-click view on the second page,
            // and losing a desktop track closes its share view. Either case may remove the second
            // page through updateSecondFragment. Only the first bean with the peer's uuid is
            // handled.
            KLog.d("mtg", "onPeerMediaExited() uprtcPeerTrack kind=" + uprtcPeerTrack.getKind() + " peerId=" + uprtcPeerTrack.getPeerId());
            for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                if (chatMeetingPeerBeans.get(i).getUuid().equals(uprtcPeerTrack.getPeerId())) {
                    if (uprtcPeerTrack.getKind().equals("video")) {
                        if (uprtcPeerTrack.getDeviceType().equals("camera")) {
                            chatMeetingPeerBeans.get(i).setVideoPeerTrack(null);
                            uprtcPeerTrack.stop();
                            if (secondPlayFragment!=null){
                                secondPlayFragment.removeDoubleClickView(chatMeetingPeerBeans.get(i).getUuid());
                                updateSecondFragment();
                            }
                            HtChatMeetingManager.peerBeanMap.put(chatMeetingPeerBeans.get(i).getUuid(), chatMeetingPeerBeans.get(i));
                            LiveEventBus.get("im_chat_meeting_av_state_notice").post(chatMeetingPeerBeans.get(i));
                            if (playFragment != null) {
                                playFragment.addPeerView(chatMeetingPeerBeans.get(i));
                            }
                        } else if (uprtcPeerTrack.getDeviceType().equals("desktop")) {
                            chatMeetingPeerBeans.get(i).setSharePeerTrack(null);
                            uprtcPeerTrack.stop();
                            if (secondPlayFragment!=null){
                                secondPlayFragment.removeShareView(chatMeetingPeerBeans.get(i).getUuid());
                                updateSecondFragment();
                            }
                        }
                    } else if (uprtcPeerTrack.getKind().equals("audio")) {
                        chatMeetingPeerBeans.get(i).setAudioPeerTrack(null);
                        uprtcPeerTrack.stop();
                        HtChatMeetingManager.peerBeanMap.put(chatMeetingPeerBeans.get(i).getUuid(), chatMeetingPeerBeans.get(i));
                        LiveEventBus.get("im_chat_meeting_av_state_notice").post(chatMeetingPeerBeans.get(i));
                        if (playFragment != null) {
                            playFragment.addPeerView(chatMeetingPeerBeans.get(i));
                        }
                    }
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMediaEnable(String kind) {
        KLog.d("mtg", "onMediaEnable() kind=" + kind);
    }

    @Override
    public void onMediaDisable() {
        KLog.d("mtg", "onMediaDisable()");
    }

    @Override
    public void onTrackScoreChange(UPRTCPeerTrack peerTrack, UPeerTrackScore score) {
        // Only scores for the local user's own tracks are shown, and the UI work is posted to the
        // main looper.
        if (peerTrack == null || score == null)
            return;

        if (App.Uuid().equals(peerTrack.getPeerId())) {
            //网络信号
            new Handler(Looper.getMainLooper()).post(() -> {
                binding.meetingNetScore.setVisibility(View.VISIBLE);
                // Scores up to 2, 3 to 4, 5 to 6, 7 to 8 and 9 or more map to icons 1 to 5, so a
                // score of 5 shows icon 3, and a score of 0 leaves the previous icon. A score
                // below 6 toasts once and disarms isNetworkQualityState, which re-arms only above
                // 6, so a score of exactly 6 neither warns nor re-arms.
                if (score.getScore() != 0) {
                    if (score.getScore() <= 2) {//差
                        binding.meetingNetScore.setImageResource(R.mipmap.icon_net_score_1);
                    } else if (score.getScore() <= 4) {//一般
                        binding.meetingNetScore.setImageResource(R.mipmap.icon_net_score_2);
                    } else if (score.getScore() <= 6) {//良好
                        binding.meetingNetScore.setImageResource(R.mipmap.icon_net_score_3);
                    } else if (score.getScore() <= 8) {//优秀
                        binding.meetingNetScore.setImageResource(R.mipmap.icon_net_score_4);
                    } else {//极好
                        binding.meetingNetScore.setImageResource(R.mipmap.icon_net_score_5);
                    }
                }
                if (score.getScore() < 6 && isNetworkQualityState) {
                    isNetworkQualityState = false;
                    ToastUtils.showShort(getString(R.string.network_quality_state_bad));
                }
                if (score.getScore() > 6) {
                    isNetworkQualityState = true;
                }
            });
        }
    }

    @Override
    public void onPeerTotalNum(int num) {
        KLog.d("mtg", "onPeerTotalNum() num=" + num);
    }

    @Override
    public void onRoomExited() {
        // Does nothing while isRestart is set or the activity is finishing. Otherwise the room
        // exit ends the meeting locally.
        KLog.d("mtg", "onRoomExited()");
        if (!isRestart && !isFinishing()){
            OnClearData();
            finish();
        }
    }

    /**
     * Built with the callback-only constructor, so it runs on the looper of the thread creating
     * the activity, and messages sent from the permission callback are handled there. Only message
     * 1 is acted on.
     */
    private final Handler permissionHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // With no live meeting, a fresh client is created with this activity as its
                // handler, capped at HtChatMeetingManager.myMeetingBitrate, and joins the room.
                if (!HtChatMeetingManager.CHAT_MEETING_FLAG) {
                    isRestart = false;
                    if (mServerUrl == null || mRoomId == null) {
                        OnClearData();
                        finish();
                        return false;
                    }
                    // ------创建句柄
                    mClient = HtChatMeetingManager.getInstance().createUPRTCClient(HtChatMeetingPlayActivity.this);
                    mClient.setMaxBitrate(HtChatMeetingManager.myMeetingBitrate);
                    mClient.joinRoom(mServerUrl, mRoomId, mUserId);
                } else {
                    // A meeting is still live from an earlier instance. The old client leaves, and
                    // 1000 ms later a new client bound to this activity joins the same room.
                    // isRestart is set first, so onRoomJoined treats the join as a rejoin.
                    isRestart = true;
                    mClient = HtChatMeetingManager.getInstance().getUPRTCClient();
                    if (mClient!=null && mClient.isJoined()){
                        mClient.exitRoom();
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mClient = HtChatMeetingManager.getInstance().createUPRTCClient(HtChatMeetingPlayActivity.this);
                            mClient.joinRoom(mServerUrl, mRoomId, mUserId);
                        }
                    },1000);
                }

                // Controls are wired only here, so they do nothing before permission is granted.
                // Minimising needs overlay permission, and without it the user is sent to the
                // overlay settings screen with a toast.
                binding.meetingMinimize.setOnClickListener(view -> {
                    if (Settings.canDrawOverlays(mContext)) {
                        HtChatMeetingPlayActivity.this.moveTaskToBack(false);
                        createSmallView();
                    } else {
                        Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivity(intent);
                    }
                });

                binding.meetingVoiceBtn.setOnClickListener(view -> {
                    // A true result from SingleClickSync.clickLock drops the click. The same guard
                    // is used on each control below.
                    if (SingleClickSync.clickLock(view)) return;
                    switchMic();
                });

                binding.meetingVideoBtn.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    switchCamera();
                });

                binding.meetingShareScreenBtn.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    shareScreen();
                });

                binding.meetingMemberBtn.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    memberManager();
                });

                binding.meetingMoreBtn.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    moreMenu();
                });

                binding.meetingSpeakerBtn.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    switchSpeaker();
                });

                binding.meetingSwitchCameraBtn.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    switchFrontRear();
                });

                binding.meetingConversionScreen.setOnClickListener(view -> {
                    if (SingleClickSync.clickLock(view)) return;
                    rotatingScreen();
                });
            }
            return false;
        }
    });

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the activity began finishing are ignored. Adapter state
            // changes are only logged.
            if (context == null || intent == null || HtChatMeetingPlayActivity.this.isFinishing())
                return;
            String action = intent.getAction();
            KLog.e("mtg", "BroadcastReceiver action=" + action);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    KLog.e("mtg", "BroadcastReceiver blueState=" + blueState);
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    //蓝牙耳机连接上
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // After a new ACL connection and a 1000 ms wait, audio is routed to
                        // Bluetooth if the HEADSET profile is not disconnected. This switches
                        // routing even when the loudspeaker had been chosen.
                        isBlueToothHeadsetConnected(isBlueOn -> {
                            if (isBlueOn) onBluetoothHeadset();
                        });
                    }, 1000);
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    //蓝牙耳机断开连接
                    if (!HtChatMeetingManager.isLoudspeakerOn && HtChatMeetingManager.isBluetoothHeadsetOn == 2) {
                        // A disconnect is acted on only while audio is routed to Bluetooth
                        // (isBluetoothHeadsetOn 2) and not to the loudspeaker. If no headset
                        // remains connected, audio falls back to the wired headset or the
                        // earpiece.
                        isBlueToothHeadsetConnected(isBlueOn -> {
                            if (!isBlueOn) onEarphone();
                        });
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Request codes are checked in order: 24577 is a picked image or video, 24581 a picked
        // file, 24592 goes straight to the base class, and anything else is first offered to the
        // screen-share request.
        if (requestCode == 24577) {
            //选择图片或视频返回
            if (resultCode != RESULT_OK) return;
            if (data != null) {
                List<LocalMedia> tempList = PictureSelector.obtainSelectorList(data);
                // Only the first selected item is sent. Its path is the real path when present,
                // else it is resolved from the content URI. An unresolvable path, or a size over
                // 838860800 bytes, stops here without sending.
                if (tempList != null && tempList.size() > 0) {
                    LocalMedia media = tempList.get(0);
                    String fileUrlPath;
                    if (!StringUtils.isEmpty(media.getRealPath())) {
                        fileUrlPath = media.getRealPath();
                    } else {
                        fileUrlPath = FileUtils.getFilePathByUri(mContext, Uri.parse(media.getPath()));
                    }

                    if (StringUtils.isEmpty(fileUrlPath)) return;

                    if (media.getSize() > 838860800L) {
                        ToastUtils.showShort(getString(R.string.common_max_limit_file));
                        return;
                    }

                    // The loading dialog is stored on the view model. The upload callback
                    // dismisses it, or it is dismissed at once when the media is neither image nor
                    // video.
                    viewModel.progressDialog = new LoadingDialog(mContext);
                    viewModel.progressDialog.show(getString(R.string.common_sending_dialog));

                    ChatMeetingChatMsgBean msgBean = new ChatMeetingChatMsgBean();
                    msgBean.setRoomId(mMeetingId);
                    msgBean.setMsgTime(System.currentTimeMillis());
                    msgBean.setMsgTimeLong(System.currentTimeMillis());
                    msgBean.setIsPrivate(0);
                    msgBean.setSenderUid(App.Uuid());
                    msgBean.setSenderName(App.ImUserInfo().getUser().getName());
                    msgBean.setSenderAvatar(App.ImUserInfo().getUser().getAvatar());

                    // Images go as message type 2. A copy is written to the image cache under a
                    // millisecond-timestamp name, compressed or saved as decoded depending on
                    // ChatVersionManager.isHasV515Flag(), plus a "_thumbnail.jpg" copy.
                    // msgContent2 carries the image config map with thumb set to true.
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        msgBean.setMsgType(2);
                        msgBean.setMsgContent("[" + getString(R.string.chat_msg_type_image) + "]");
                        String imageName = "" + System.currentTimeMillis();
                        //保存本地
                        String chatImagePath = StorageUtils.getImageCachePath(mContext) + File.separator + imageName + ".jpg";
                        if (ChatVersionManager.isHasV515Flag()) {
                            ImageUtils.saveCompressQualityBitmap(fileUrlPath, chatImagePath, 1024);
                        } else {
                            Bitmap bitmap = ImageUtils.getBitmapByPath(fileUrlPath);
                            ImageUtils.saveBitmap(mContext, bitmap, chatImagePath);
                        }

                        String chatThumbnailImagePath = StorageUtils.getImageCachePath(mContext) + File.separator + imageName + "_thumbnail.jpg";
                        Bitmap thumbnail = ImageUtils.getCompressImageWithOrientation(fileUrlPath, 0, mContext);
                        ImageUtils.saveCompressBitmap(thumbnail, 32, chatThumbnailImagePath);
                        Map<String, Object> dataMap = ImageUtils.getImageConfig(fileUrlPath);
                        dataMap.put("thumb", true);
                        msgBean.setMsgContent2(JSON.toJSONString(dataMap));

                        // The upload is given both the cached copy and the thumbnail path, and the
                        // dialog closes whatever result comes back.
                        new ImChatMeetingApiNet().meetingMessageSendImage(msgBean, chatImagePath, chatThumbnailImagePath, result -> viewModel.progressDialog.dismiss());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        // Videos go as type 6, with a thumbnail from the picker or, failing that,
                        // from the video's first frame. msgContent2 records length, duration,
                        // width and height. Duration is getDuration() divided by 1000 with integer
                        // division, so 65432 becomes 65.
                        msgBean.setMsgType(6);
                        msgBean.setMsgContent("[" + getString(R.string.chat_msg_type_video) + "]");
                        String thumbnailPath = media.getVideoThumbnailPath();
                        if (StringUtils.isEmpty(thumbnailPath)) {
                            thumbnailPath = MediaUtils.getFirstImageForVideo(mContext, fileUrlPath);
                        }
                        String chatVideoName = "" + System.currentTimeMillis();
                        String chatThumbnailImagePath = StorageUtils.getImageCachePath(mContext) + File.separator + chatVideoName + "_thumbnail.jpg";
                        Bitmap thumbnail = ImageUtils.getCompressImageWithOrientation(thumbnailPath, 0, mContext);
                        ImageUtils.saveCompressBitmap(thumbnail, 256, chatThumbnailImagePath);
                        Map<String, Object> videoData = new HashMap<>();
                        videoData.put("length", media.getSize());
                        videoData.put("duration", media.getDuration() / 1000);
                        videoData.put("width", media.getWidth());
                        videoData.put("height", media.getHeight());
                        msgBean.setMsgContent2(JSON.toJSONString(videoData));
                        new ImChatMeetingApiNet().meetingMessageSendVideo(msgBean, fileUrlPath, chatThumbnailImagePath, result -> viewModel.progressDialog.dismiss());
                    } else {
                        viewModel.progressDialog.dismiss();
                    }
                }
            }
        } else if (requestCode == 24581) {
            //选择文件返回
            if (resultCode != RESULT_OK) return;
            if (data != null) {
                // A file result carries its path in the "filePath" extra. A missing extra, a
                // missing file or a file over 838860800 bytes is rejected with a toast.
                String filePath = data.getStringExtra("filePath");
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                        return;
                    }
                    if (file.length() > 838860800L) {
                        ToastUtils.showShort(getString(R.string.common_max_limit_file));
                        return;
                    }
                    // fileLength stays null if formatting fails. It is only the display size
                    // stored through setDaxiao.
                    String fileLength = null;
                    try {
                        fileLength = FileUtils.FormatFileSize(file.length());
                    } catch (Exception ignore) {

                    }

                    // This ImMessage only feeds the FileConfirmDialog preview. When the user
                    // confirms, the actual send builds a type 4 ChatMeetingChatMsgBean from its
                    // content and extra data.
                    ImMessage message = new ImMessage();

                    message.setType(4);

                    message.setFilePath(filePath);

                    message.setContent("[" + getString(R.string.chat_msg_type_file) + "] " + file.getName());
                    message.setUuid(App.Uuid());
                    ImAttachAttr attachAttr = new ImAttachAttr();
                    attachAttr.setDaxiao(fileLength);
                    attachAttr.setName(file.getName());
                    attachAttr.setLength(file.length());
                    message.setExtraData(JSON.toJSONString(attachAttr));

                    message.setContactType(ImMessageContactType.Extra);

                    message.setName(getString(R.string.chat_meeting_room_title));

                    FileConfirmDialog oaFileConfirmDialog = new FileConfirmDialog(mContext);
                    oaFileConfirmDialog.setSendMessage(message);
                    oaFileConfirmDialog.setOnFileSendClickListener(() -> {
                        viewModel.progressDialog = new LoadingDialog(mContext);
                        viewModel.progressDialog.show(getString(R.string.common_sending_dialog));

                        ChatMeetingChatMsgBean msgBean = new ChatMeetingChatMsgBean();
                        msgBean.setMsgType(4);
                        msgBean.setMsgContent(message.getContent());
                        msgBean.setMsgContent2(message.getExtraData());
                        msgBean.setRoomId(mMeetingId);
                        msgBean.setMsgTime(System.currentTimeMillis());
                        msgBean.setMsgTimeLong(System.currentTimeMillis());
                        msgBean.setIsPrivate(0);
                        msgBean.setSenderUid(App.Uuid());
                        msgBean.setSenderName(App.ImUserInfo().getUser().getName());
                        msgBean.setSenderAvatar(App.ImUserInfo().getUser().getAvatar());

                        new ImChatMeetingApiNet().meetingMessageSendFile(msgBean, message.getFilePath(), code -> viewModel.progressDialog.dismiss());
                    });
                    oaFileConfirmDialog.show();
                } else {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                }
            } else {
                ToastUtils.showShort(getString(R.string.common_reselect_file));
            }
        } else if (requestCode == 24592) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // A non-zero return from the share request ends handling here. Otherwise
            // REQUEST_CODE_SETTING is only logged and other codes go to the base class.
            if (shareScreenRequest != null) {
                int ret = shareScreenRequest.onActivityResult(requestCode, resultCode, data);
                KLog.d("mtg", "onActivityResult shareScreenRequest = " + ret);
                if (ret != 0) {
                    return;
                }
            }
            if (requestCode == REQUEST_CODE_SETTING) {
                KLog.d("mtg", "request config done");
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 滑动ViewPager
     *
     * @param direct
     */
    public void onSlideFragment(int direct) {
        // Moves one page left for direct 0 or right for direct 1, ignores moves past either end,
        // and does nothing with a single page. With two pages on page 1, direct 0 goes to page 0
        // and direct 1 stays put.
        if (binding == null || fragmentList.size() <= 1) return;
        int page = binding.meetingVpLayout.getCurrentItem();
        if (direct == 0) {
            //向左
            page = page - 1;
            if (page >= 0 && page < fragmentList.size())
                binding.meetingVpLayout.setCurrentItem(page);
        } else if (direct == 1) {
            //向右
            page = page + 1;
            if (page >= 0 && page < fragmentList.size())
                binding.meetingVpLayout.setCurrentItem(page);
        }
    }

    /**
     * The camera to open: the first that faces the wanted way and offers 640x480 (which becomes
     * its target format). Without such a match, a camera facing the wanted way if there is one,
     * else the first camera listed; null for an empty list.
     */
    private static UCameraInfo preferCamera(List<UCameraInfo> cameraInfos, boolean isFront) {
        UCameraInfo preferInfo = null;
        for (UCameraInfo cameraInfo : cameraInfos) {
            // The loop stops once the chosen camera has a target format. For example, with rear,
            // front without 640x480, front with 640x480 and isFront true, and no format set
            // beforehand: rear is taken as fallback, the first front replaces it, and the second
            // front gets the format and wins.
            if (preferInfo != null && preferInfo.getTargetFormat() != null){
                break;
            }
            if (cameraInfo.isFront() == isFront){
                //采集分辨率优先选 640x480
                for (CameraEnumerationAndroid.CaptureFormat format :  cameraInfo.getFormats()){
                    if (640 == format.width && 480 == format.height){
                        cameraInfo.setTargetFormat(format);
                        break;
                    }
                }
                preferInfo = cameraInfo;
            } else if (preferInfo == null) {
                preferInfo = cameraInfo;
            }
        }
        return preferInfo;
    }

    /**
     * Opens the preferred camera for HtChatMeetingManager.isFrontCamera and attaches the track to
     * the local bean found by App.Uuid(). Nothing happens if no camera is listed or openCamera
     * returns null. Score reporting is turned on for the local track, which feeds
     * onTrackScoreChange, and the preview is mirrored only for the front camera.
     */
    private void createCameraTrack() {
        UCameraInfo preferInfo = preferCamera(UPRTCClient.cameraDevices(this), HtChatMeetingManager.isFrontCamera);
        if (preferInfo == null) return;
        UPRTCPeerTrack peerTrack = mClient.openCamera(this, preferInfo);
        if (peerTrack != null) {
            KLog.i("mtg", "open camera true peerId=" + peerTrack.getPeerId() + "  id=" + peerTrack.getId());
            if (chatMeetingPeerBeans.size() > 0) {
                for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                    ChatMeetingPeerBean peerBean = chatMeetingPeerBeans.get(i);
                    if (peerBean.getUuid().equals(App.Uuid())) {
                        peerBean.setVideoPeerTrack(peerTrack);
                        peerTrack.setScoreChangeListenEnable(true);
                        HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                        if (playFragment != null) {
                            playFragment.addPeerView(peerBean);
                            peerBean.getVideoPeerTrack().setMirror(HtChatMeetingManager.isFrontCamera);//设为镜像画面
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Switches the audio mode to MODE_IN_COMMUNICATION before the mic opens. The track is then
     * attached to the local bean with score reporting on, as with the camera track.
     */
    private void createMicTrack() {
        ((AudioManager) getSystemService(HtChatMeetingPlayActivity.this.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_COMMUNICATION);//设置为通话模式
        UPRTCPeerTrack peerTrack = mClient.openMic();
        if (peerTrack != null) {
            KLog.i("mtg", "open mic true peerId=" + peerTrack.getPeerId() + "  id=" + peerTrack.getId());
            if (chatMeetingPeerBeans.size() > 0) {
                for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                    ChatMeetingPeerBean peerBean = chatMeetingPeerBeans.get(i);
                    if (peerBean.getUuid().equals(App.Uuid())) {
                        peerBean.setAudioPeerTrack(peerTrack);
                        peerTrack.setScoreChangeListenEnable(true);
                        HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                        if (playFragment != null) {
                            playFragment.addPeerView(peerBean);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Picks the route that is not the loudspeaker: Bluetooth when a headset is connected, else
     * wired headset or earpiece through onEarphone. The answer may come only after a permission
     * prompt.
     */
    private void createSpeaker(){
        isBlueToothHeadsetConnected(isBlueOn -> {
            if (isBlueOn) {//蓝牙耳机
                onBluetoothHeadset();
            } else {
                onEarphone();
            }
        });
    }

    /**
     * The facing flag is flipped before the switch and captured for the worker thread. Camera
     * enumeration and switchCamera run off the main thread. The bean, map and tile updates,
     * including mirroring for the front camera, are posted back to the main looper.
     */
    private void switchCameraTrack() {
        HtChatMeetingManager.isFrontCamera = !HtChatMeetingManager.isFrontCamera;
        final boolean isFront = HtChatMeetingManager.isFrontCamera;
        new Thread(() -> {
            UCameraInfo preferInfo = preferCamera(UPRTCClient.cameraDevices(mContext), isFront);
            if (preferInfo == null) return;
            UPRTCPeerTrack peerTrack = mClient.switchCamera(mContext, preferInfo);
            if (peerTrack != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (int i = 0; i < chatMeetingPeerBeans.size(); i++) {
                        ChatMeetingPeerBean peerBean = chatMeetingPeerBeans.get(i);
                        if (peerBean.getUuid().equals(App.Uuid())) {
                            peerBean.setVideoPeerTrack(peerTrack);
                            peerTrack.setScoreChangeListenEnable(true);
                            HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                            if (playFragment != null) {
                                playFragment.addPeerView(peerBean);
                                peerBean.getVideoPeerTrack().setMirror(HtChatMeetingManager.isFrontCamera);//设为镜像画面
                            }
                            break;
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Builds the ongoing notification the share is given and looks for a VP8 entry among the
     * client's codec capabilities. Only if one is found does it ask the client to share at
     * 1280x720. Without VP8, or when parsing fails (that exception is swallowed), it returns
     * silently and shareScreenRequest keeps its previous value.
     */
    private void createShareScreen() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later need a notification channel, and its id must match the one
            // passed to the builder.
            NotificationChannel notificationChannel = new NotificationChannel("uprtc_share_screen", "share screen", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(this, "uprtc_share_screen");
        } else {
            builder = new Notification.Builder(this);
        }
        Intent intentSharing = new Intent(this, HtChatMeetingPlayActivity.class);
        // 如果当前Activity位于栈顶，则不重复打开
        intentSharing.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent;
        // Android 12 and later require an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT below. The intent reopens this activity
        // with SINGLE_TOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, intentSharing, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, intentSharing, PendingIntent.FLAG_ONE_SHOT);
        }
        builder.setContentTitle(getString(R.string.chat_meeting_turn_on_share))
                .setContentText(getString(R.string.chat_meeting_sharing_tips))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setContentIntent(intent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wx_share))
                .setSmallIcon(R.mipmap.icon_wx_share);

        String codecCapability = "";
        try {
            String[] codecCapArr = mClient.getCodecCapability();
            for (String cap : codecCapArr) {
                JSONObject jsonObject = new JSONObject(cap);
                if (jsonObject.has("mimeType")) {
                    // Capability entries are JSON strings. The mimeType is lower-cased, so
                    // "video/VP8" also matches.
                    String mimeType = jsonObject.getString("mimeType").toLowerCase();
                    KLog.d("mtg", "getCodecCapability mimeType = " + mimeType);
                    if ("video/vp8".equals(mimeType)) {
                        codecCapability = cap;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
        }
        if (codecCapability.isEmpty()) {
            return;
        }
        UShareScreenOptions uShareScreenOptions = new UShareScreenOptions();
        uShareScreenOptions.setWidth(1280);
        uShareScreenOptions.setHeight(720);
        shareScreenRequest = mClient.shareScreen(this, uShareScreenOptions, builder.build(), codecCapability, null, null);

        shareScreenRequest.setStateListener(new UShareScreenRequest.UShareScreenStateListener() {
            @Override
            public void onSharingScreen(int state) {
                // Only state 6 changes shared state: it turns isScreenShareOn on and repaints the
                // share button. The other states only log or toast.
                switch (state) {
                    case 0:
                        KLog.d("mtg", "U_SHARE_SCREEN_INIT 初始状态");
                        break;
                    case 1:
                        KLog.d("mtg", "U_SHARE_SCREEN_DENIED 用户拒绝");
                        ToastUtils.showShort(getString(R.string.chat_meeting_denied_tips));
                        break;
                    case 2:
                        KLog.d("mtg", "U_SHARE_SCREEN_GRANTED 用户授权分享");
                        break;
                    case 3:
                        KLog.d("mtg", "U_SHARE_SCREEN_SERVICE_STARTING 分享屏幕服务正在启动");
                        ToastUtils.showShort(getString(R.string.chat_meeting_service_starting_tips));
                        break;
                    case 4:
                        KLog.d("mtg", "U_SHARE_SCREEN_SERVICE_SUCCESS 分享屏幕服务启动成功");
                        ToastUtils.showShort(getString(R.string.chat_meeting_service_success_tips));
                        break;
                    case 5:
                        KLog.d("mtg", "U_SHARE_SCREEN_STARTING 正在开始分享");
                        ToastUtils.showShort(getString(R.string.chat_meeting_share_starting_tips));
                        break;
                    case 6:
                        KLog.d("mtg", "U_SHARE_SCREEN_SUCCESS 分享成功");
                        ToastUtils.showShort(getString(R.string.chat_meeting_share_success_tips));
                        //开始屏幕共享
                        HtChatMeetingManager.isScreenShareOn = true;
                        notifyScreenShare();
                        break;
                    case 7:
                        KLog.d("mtg", "U_SHARE_SCREEN_ERROR 分享错误");
                        ToastUtils.showShort(getString(R.string.chat_meeting_share_error_tips));
                        break;
                    case 8:
                        KLog.d("mtg", "U_SHARE_SCREEN_END 分享结束");
                        ToastUtils.showShort(getString(R.string.chat_meeting_share_end_tips));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the floating mini window once per tag and only shows it on later calls. It starts at
     * x 0 and 0.2 of the screen height, slides when moved, can show on the desktop, and reopens
     * this activity when tapped. If the window library reports a permission failure, the activity
     * is reopened and all floating windows are destroyed.
     */
    private void createSmallView() {
        KLog.d("mtg", "FloatWindow createSmallView " + floatWindowTag);
        if (FloatWindow.get(floatWindowTag) == null) {
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onSuccess() {
                    KLog.d("mtg", "FloatWindow PermissionListener onSuccess()");
                }

                @Override
                public void onFail() {
                    KLog.d("mtg", "FloatWindow PermissionListener onFail()");
                    Intent tempIntent = new Intent(getBaseContext(), HtChatMeetingPlayActivity.class);
                    startActivity(tempIntent);
                    FloatWindow.destroyAll();
                }
            };
            ViewStateListener viewStateListener = new ViewStateListener() {
                @Override
                public void onPositionUpdate(int x, int y) {
                    KLog.d("mtg", "FloatWindow onPositionUpdate() x=" + x + "   y=" + y);
                }

                @Override
                public void onShow() {
                    KLog.d("mtg", "FloatWindow onShow()");
                }

                @Override
                public void onHide() {
                    KLog.d("mtg", "FloatWindow onHide()");
                }

                @Override
                public void onDismiss() {
                    KLog.d("mtg", "FloatWindow onDismiss()");
                }

                @Override
                public void onMoveAnimStart() {
                    KLog.d("mtg", "FloatWindow onMoveAnimStart()");
                }

                @Override
                public void onMoveAnimEnd() {
                    KLog.d("mtg", "FloatWindow onMoveAnimEnd()");
                }

                @Override
                public void onBackToDesktop() {
                    KLog.d("mtg", "FloatWindow onBackToDesktop()");
                }
            };
            View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.float_window_chat_meeting_small, null, false);
            FloatWindow.with(HtChatMeetingPlayActivity.this.getApplicationContext())
                    .setX(0)
                    .setY(Screen.height, 0.2f)
                    .setView(view)
                    .setMoveType(MoveType.slide)
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .setViewStateListener(viewStateListener)
                    .setPermissionListener(permissionListener)
                    .setFilter(false, HtChatMeetingPlayActivity.class)
                    .setDesktopShow(true)
                    .setTag(floatWindowTag)
                    .build();

            view.setOnClickListener(view1 -> {
                Intent tempIntent = new Intent(getBaseContext(), HtChatMeetingPlayActivity.class);
                startActivity(tempIntent);
            });
        } else {
            FloatWindow.get(floatWindowTag).show();
        }
    }

    /**
     * The label names the next action: with the mic on it offers mute, with it off it offers
     * unmute.
     */
    private void notifyMic() {
        if (HtChatMeetingManager.isMicrophoneOn) {
            binding.icVoiceMic.setImageResource(R.mipmap.icon_chat_meeting_audio_on);
            binding.tvVoiceMic.setText(getString(R.string.chat_meeting_mute));
        } else {
            binding.icVoiceMic.setImageResource(R.mipmap.icon_chat_meeting_audio_off);
            binding.tvVoiceMic.setText(getString(R.string.chat_meeting_unmute));
        }
    }

    /**
     * The front/rear switch's parent container is visible only while the camera is on.
     */
    private void notifyCamera() {
        if (HtChatMeetingManager.isCameraOn) {
            binding.icVideo.setImageResource(R.mipmap.icon_chat_meeting_video_on);
            binding.tvVideo.setText(getString(R.string.chat_meeting_turn_off_video));
            ((View) binding.meetingSwitchCameraBtn.getParent()).setVisibility(View.VISIBLE);
        } else {
            binding.icVideo.setImageResource(R.mipmap.icon_chat_meeting_video_off);
            binding.tvVideo.setText(getString(R.string.chat_meeting_turn_on_video));
            ((View) binding.meetingSwitchCameraBtn.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * With the loudspeaker off, the icon follows isBluetoothHeadsetOn: 0 earpiece, 1 wired
     * headset, 2 Bluetooth. Any other value leaves the icon unchanged.
     */
    private void notifySpeaker() {
        if (HtChatMeetingManager.isLoudspeakerOn) {
            binding.meetingSpeakerBtn.setImageResource(R.mipmap.icon_chat_meeting_loudspeaker);
        } else {
            if (HtChatMeetingManager.isBluetoothHeadsetOn == 0) {//听筒
                binding.meetingSpeakerBtn.setImageResource(R.mipmap.icon_chat_meeting_earphone);
            } else if (HtChatMeetingManager.isBluetoothHeadsetOn == 1) {//耳机
                binding.meetingSpeakerBtn.setImageResource(R.mipmap.icon_chat_meeting_headset);
            } else if (HtChatMeetingManager.isBluetoothHeadsetOn == 2) {//蓝牙
                binding.meetingSpeakerBtn.setImageResource(R.mipmap.icon_chat_meeting_bluetooth);
            }
        }
    }

    /**
     * The icon and label offer the opposite of the current share state.
     */
    private void notifyScreenShare() {
        if (HtChatMeetingManager.isScreenShareOn) {
            binding.icShareScreen.setImageResource(R.mipmap.icon_chat_meeting_screen_share_off);
            binding.tvShareScreen.setText(getString(R.string.chat_meeting_turn_off_share));
        } else {
            binding.icShareScreen.setImageResource(R.mipmap.icon_chat_meeting_screen_share_on);
            binding.tvShareScreen.setText(getString(R.string.chat_meeting_turn_on_share));
        }
    }

    /**
     * The count is the size of chatMeetingPeerBeans, which includes the local user, so two remote
     * peers show 3.
     */
    private void notifyMemberBtn(){
        if (HtChatMeetingManager.chatMeetingInfo!=null && App.Uuid().equals(HtChatMeetingManager.chatMeetingInfo.getHost())){
            binding.tvMemberManager.setText(getString(R.string.chat_meeting_member)+"("+chatMeetingPeerBeans.size()+")");
        }else{
            binding.tvMemberManager.setText(getString(R.string.chat_meeting_member)+"("+chatMeetingPeerBeans.size()+")");
        }
    }

    /**
     * Toggles on whether the local bean holds an audio track, not on isMicrophoneOn. The server is
     * told first, with 1 or 0 in the mic slot and null in the camera slot, and the local change
     * runs in its callback. Turning the mic off with no video track left sets score -1 and hides
     * the network icon, because score callbacks come only from the local tracks.
     */
    private void switchMic(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getAudioPeerTrack() == null) {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,1, null, object -> {
                createMicTrack();
                HtChatMeetingManager.isMicrophoneOn = true;
                notifyMic();
            });
        } else {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,0, null, object -> {
                mClient.closeMic();
                peerBean.setAudioPeerTrack(null);
                if (peerBean.getVideoPeerTrack() == null) {
                    peerBean.setScore(-1);
                    binding.meetingNetScore.setVisibility(View.GONE);
                }
                HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                if (playFragment != null) {
                    playFragment.addPeerView(peerBean);
                }
                HtChatMeetingManager.isMicrophoneOn = false;
                notifyMic();
            });
        }
    }

    /**
     * Same pattern as switchMic, with the camera in the third argument. After closeCamera the tile
     * is redrawn without video.
     */
    private void switchCamera(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getVideoPeerTrack() == null) {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,null, 1, object -> {
                createCameraTrack();
                HtChatMeetingManager.isCameraOn = true;
                notifyCamera();
            });
        } else {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,null, 0, object -> {
                mClient.closeCamera();
                peerBean.setVideoPeerTrack(null);
                if (peerBean.getAudioPeerTrack() == null) {
                    peerBean.setScore(-1);
                    binding.meetingNetScore.setVisibility(View.GONE);
                }
                HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                if (playFragment != null) {
                    playFragment.addPeerView(peerBean);
                }
                HtChatMeetingManager.isCameraOn = false;
                notifyCamera();
            });
        }
    }

    /**
     * Does nothing while the local camera is off, so the facing flag only changes while a video
     * track is live.
     */
    private void switchFrontRear(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getVideoPeerTrack()!=null){
            switchCameraTrack();
        }
    }

    /**
     * Refuses while shareUuid is set and the second page exists. Otherwise it toggles the local
     * share. Stopping clears isScreenShareOn at once, while starting sets it only when the share
     * reports state 6.
     */
    private void shareScreen(){
        if (secondPlayFragment!=null && !StringUtils.isEmpty(HtChatMeetingManager.shareUuid)){
            ToastUtils.showShort(getString(R.string.chat_meeting_unable_share_tips));
        } else {
            if (mClient != null) {
                if (mClient.isSharingScreen()) {
                    mClient.stopShareScreen();
                    HtChatMeetingManager.isScreenShareOn = false;
                    notifyScreenShare();
                } else {
                    createShareScreen();
                }
            }
        }
    }

    private void memberManager(){
        new HtChatMeetingMemberListDialog(mMeetingId, mMeetingNo, mRoomId)
                .show(getSupportFragmentManager(),"meetingMemberTag");
    }

    private void moreMenu(){
        // Bitrate choices are applied to the live client at once through setMaxBitrate. Minimising
        // from this menu does not check overlay permission the way the minimise button does.
        HtChatMeetingMoreDialog meetingMoreDialog = new HtChatMeetingMoreDialog(mContext,mMeetingId);
        meetingMoreDialog.setMeetingMenuOnListener(new HtChatMeetingMoreDialog.MeetingMenuOnListener() {
            @Override
            public void onInvite() {
                KLog.d("mtg","onInvite()");
                HtChatMeetingShareLinkDialog meetingShareLinkDialog = new HtChatMeetingShareLinkDialog(mContext, mMeetingId, mMeetingNo);
                meetingShareLinkDialog.show();
            }

            @Override
            public void onMaxBitrate() {
                HtChatMeetingBitrateDialog bitrateDialog = new HtChatMeetingBitrateDialog(mContext);
                bitrateDialog.setOnClickItemListener(type -> mClient.setMaxBitrate(type));
                bitrateDialog.show();
            }

            @Override
            public void onWindowMinimize() {
                KLog.d("mtg","onWindowMinimize()");
                HtChatMeetingPlayActivity.this.moveTaskToBack(false);
                createSmallView();
            }
        });
        meetingMoreDialog.show();
    }

    private void switchSpeaker(){
        // With a Bluetooth headset connected, a menu offers Bluetooth, wired headset or earpiece
        // (the label depends on isWiredHeadsetOn), and loudspeaker. Without one, the button
        // toggles between the loudspeaker and onEarphone's route.
        try {
            isBlueToothHeadsetConnected(isBlueOn -> {
                if (isBlueOn) {//是否有蓝牙耳机
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    BottomFillDialog.Builder builder = new BottomFillDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_switch_source))// 标题
                            .setTitleTextColor(R.color.oa_gray_hint)// 标题字体颜色
                            .setMenuTextColor(R.color.oa_gray_dark)// 菜单字体颜色
                            .setCancelText(getString(R.string.oa_cancel)) //取消
                            .setCancelTextColor(R.color.oa_gray_hint)// 取消字体颜色
                            .setCanCancel(true)// 是否显示取消按钮
                            .setIsClickDismiss(true)// 点击item后是否自动dismiss
                            .addMenu(getString(R.string.chat_switch_bluetooth), v -> {
                                onBluetoothHeadset();
                            })
                            .addMenu(getString(audioManager.isWiredHeadsetOn()
                                    ? R.string.chat_switch_wired
                                    : R.string.chat_switch_earpiece)
                                    , v -> {
                                onEarphone();
                            })
                            .addMenu(getString(R.string.chat_switch_loudspeaker), v -> {
                                onLoudspeaker();
                            });

                    builder.create().show();
                } else {
                    if (HtChatMeetingManager.isLoudspeakerOn) {//扬声器变成默认耳机
                        onEarphone();
                    } else {//默认耳机变扬声器
                        onLoudspeaker();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops Bluetooth SCO before turning the speakerphone on. It sets MODE_NORMAL, while the
     * earpiece and Bluetooth routes set MODE_IN_COMMUNICATION. Exceptions are swallowed here and
     * in the other route helpers.
     */
    private void onLoudspeaker(){//切换为扬声器
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            HtChatMeetingManager.isLoudspeakerOn = true;
            notifySpeaker();
        } catch (Exception ignored) {
        }
    }

    private void onHDMISpeaker(){
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setWiredHeadsetOn(false);
            audioManager.setMicrophoneMute(false);
            HtChatMeetingManager.isLoudspeakerOn = false;
            notifySpeaker();
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns off the speaker and SCO and records the route for notifySpeaker: 1 when a wired
     * headset is plugged in, else 0 for the earpiece.
     */
    private void onEarphone(){
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            //有线耳机或听筒
            if (audioManager.isWiredHeadsetOn()) {
                HtChatMeetingManager.isBluetoothHeadsetOn = 1;
            } else{
                HtChatMeetingManager.isBluetoothHeadsetOn = 0;
            }
            HtChatMeetingManager.isLoudspeakerOn = false;
            notifySpeaker();
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts SCO and records route 2. The receiver's disconnect branch reacts only while this
     * value is 2.
     */
    private void onBluetoothHeadset(){
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            HtChatMeetingManager.isBluetoothHeadsetOn = 2;
            HtChatMeetingManager.isLoudspeakerOn = false;
            notifySpeaker();
        } catch (Exception ignored) {
        }
    }

    /**
     * The host, whose id in chatMeetingInfo.getHost() equals App.Uuid(), may leave or end the
     * meeting; anyone else may only leave. A host leaving with others present must first transfer
     * the host role, and a host who is alone ends the meeting with meetingOver. Each path clears
     * local state before the server call, whose result is ignored, and returns to
     * HtChatMeetingActivity.
     */
    private void exitChatMeeting(){
        if (HtChatMeetingManager.chatMeetingInfo!=null && App.Uuid().equals(HtChatMeetingManager.chatMeetingInfo.getHost())){
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_meeting_finish_meeting_title_tips))// 标题
                    .setTitleTextColor(R.color.oa_gray_hint)// 标题字体颜色
                    .setMenuTextColor(R.color.text_black)// 菜单字体颜色
                    .setCancelText(getString(R.string.oa_cancel)) //取消
                    .setCancelTextColor(R.color.text_black)// 取消字体颜色
                    .setCanCancel(true)// 是否显示取消按钮
                    .setIsClickDismiss(true)// 点击item后是否自动dismiss
                    .addMenu(getString(R.string.chat_meeting_leave_meeting), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (HtChatMeetingPlayActivity.this.chatMeetingPeerBeans.size()>1){
                                HtChatMeetingTransferHostDialog chatMeetingTransferHostDialog = new HtChatMeetingTransferHostDialog(mContext, mMeetingId, HtChatMeetingPlayActivity.this.chatMeetingPeerBeans);
                                chatMeetingTransferHostDialog.setChangeHostListener(refresh -> {
                                    OnClearData();
                                    //服务器请求
                                    new ImChatMeetingApiNet().meetingLeave(mMeetingId, mMeetingNo, mRoomId, o -> {
                                    });
                                    finish();
                                    startActivity(new Intent(mContext, HtChatMeetingActivity.class));
                                });
                                chatMeetingTransferHostDialog.show();
                            }else {
                                OnClearData();
                                //服务器请求
                                new ImChatMeetingApiNet().meetingOver(mMeetingId, mMeetingNo, mRoomId, o -> {
                                });
                                finish();
                                startActivity(new Intent(mContext, HtChatMeetingActivity.class));
                            }
                        }
                    }).addTextColorMenu(getString(R.string.chat_meeting_finish_meeting), R.color.color_red, v -> {
                OnClearData();
                //服务器请求
                new ImChatMeetingApiNet().meetingOver(mMeetingId, mMeetingNo, mRoomId, o -> {
                });
                startActivity(new Intent(mContext, HtChatMeetingActivity.class));
                finish();
            }).create().show();
        }else {
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_meeting_leave_meeting_title_tips))// 标题
                    .setTitleTextColor(R.color.oa_gray_hint)// 标题字体颜色
                    .setMenuTextColor(R.color.color_006AC4)// 菜单字体颜色
                    .setCancelText(getString(R.string.oa_cancel)) //取消
                    .setCancelTextColor(R.color.text_black)// 取消字体颜色
                    .setCanCancel(true)// 是否显示取消按钮
                    .setIsClickDismiss(true)// 点击item后是否自动dismiss
                    .addMenu(getString(R.string.chat_meeting_leave_meeting), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OnClearData();
                            //服务器请求
                            new ImChatMeetingApiNet().meetingLeave(mMeetingId, mMeetingNo, mRoomId, o -> {
                            });
                            finish();
                            startActivity(new Intent(mContext, HtChatMeetingActivity.class));
                        }
                    }).create().show();
        }
        // Meeting info is fetched again after the dialog is built, so the host check in this call
        // uses the value stored earlier.
        new ImChatMeetingApiNet().meetingGetInfo(mMeetingId, mMeetingNo, mRoomId, object -> {
            if (object instanceof ChatMeetingDtoResponse) {
                HtChatMeetingManager.chatMeetingInfo = (ChatMeetingDtoResponse) object;
            }
        });
    }

    private void inviteMember(){
    }

    /**
     * 判断是否蓝牙耳机连接
     * @return
     */
    public void isBlueToothHeadsetConnected(ImCommCallback<Boolean> callback) {
        // Reports false when there is no adapter or Bluetooth is off. Otherwise the answer waits
        // on the BLUETOOTH_CONNECT permission request and may arrive asynchronously. It is true
        // only when the request is fully granted and the HEADSET profile is not
        // STATE_DISCONNECTED, so a headset that is still connecting also counts.
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                callback.onResult(false);
                return;
            }
            if (!adapter.isEnabled()) {
                callback.onResult(false);
                return;
            }
            XXPermissionsUtil.getInstance().with(mContext)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .showWindowTips(getString(R.string.permission_description_bluetooth_connect), getString(R.string.permission_description_bluetooth_connect_desc1))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                boolean isOn = (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED);
                                callback.onResult(isOn);
                            } else {
                                callback.onResult(false);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            callback.onResult(false);
                        }
                    });
        } catch (Exception ignored) {
            callback.onResult(false);
        }
    }

    /**
     * Used by the host-command prompts and turns the mic on only when no audio track exists, so a
     * repeated command has no effect. The state changes in the server callback.
     */
    private void openMyMic(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getAudioPeerTrack() == null) {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,1, null, object -> {
                createMicTrack();
                HtChatMeetingManager.isMicrophoneOn = true;
                notifyMic();
            });
        }
    }

    /**
     * Counterpart of openMyMic that does nothing when no audio track exists. Dropping the last
     * local track also hides the network icon, as in switchMic.
     */
    private void closeMyMic(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getAudioPeerTrack() != null) {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,0, null, object -> {
                mClient.closeMic();
                peerBean.setAudioPeerTrack(null);
                if (peerBean.getVideoPeerTrack() == null) {
                    peerBean.setScore(-1);
                    binding.meetingNetScore.setVisibility(View.GONE);
                }
                HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                if (playFragment != null) {
                    playFragment.addPeerView(peerBean);
                }
                HtChatMeetingManager.isMicrophoneOn = false;
                notifyMic();
            });
        }
    }

    /**
     * Camera counterpart of openMyMic, skipped while a video track already exists.
     */
    private void openMyCamera(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getVideoPeerTrack() == null) {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,null, 1, object -> {
                createCameraTrack();
                HtChatMeetingManager.isCameraOn = true;
                notifyCamera();
            });
        }
    }

    /**
     * Camera counterpart of closeMyMic, skipped when no video track exists.
     */
    private void closeMyCamera(){
        ChatMeetingPeerBean peerBean = HtChatMeetingManager.peerBeanMap.get(App.Uuid());
        if (peerBean==null) return;
        if (peerBean.getVideoPeerTrack() != null) {
            new ImChatMeetingApiNet().meetingChangeMyMultimedia(mMeetingId,null, 0, object -> {
                mClient.closeCamera();
                peerBean.setVideoPeerTrack(null);
                if (peerBean.getAudioPeerTrack() == null) {
                    peerBean.setScore(-1);
                    binding.meetingNetScore.setVisibility(View.GONE);
                }
                HtChatMeetingManager.peerBeanMap.put(peerBean.getUuid(), peerBean);
                if (playFragment != null) {
                    playFragment.addPeerView(peerBean);
                }
                HtChatMeetingManager.isCameraOn = false;
                notifyCamera();
            });
        }
    }

    /**
     * Posts a high-priority, publicly visible notification with the pushed text that reopens this
     * activity. Creating a channel that already exists is allowed, so the call can repeat on every
     * notice.
     */
    private void createNotificationChannel(String content) {
        //创建通知
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("htoa_chat_meeting_msg_channel", getString(R.string.chat_chat_meeting), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.chat_meeting_notification_channel_desc));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);//允许显示气泡
            }
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        //获取PendingIntent
        Intent mainIntent = new Intent(this, HtChatMeetingPlayActivity.class);
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
        //创建 Notification.Builder 对象
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "htoa_chat_meeting_msg_channel");
        builder.setContentTitle(getString(R.string.chat_chat_meeting))
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_wx_share)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_wx_share))
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)//设置通知公开可见
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(mainPendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        //发送通知
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // A fixed notification id, so a newer notice replaces the one still shown.
        notificationManagerCompat.notify(202, builder.build());
    }

    /**
     * Mute pushes are ignored by the host, who also gets no background notification. sType 0 lets
     * the user stay muted or unmute, while 1 and 3 mute the mic first and then inform. Any other
     * sType shows nothing but still posts the background notification.
     */
    private void dealType70(ChatMeetingMessage message){

        ChatMeetingMessage.Extra extra = message.getExtra();
        if (extra==null)return;
        if (HtChatMeetingManager.chatMeetingInfo!=null && App.Uuid().equals(HtChatMeetingManager.chatMeetingInfo.getHost())){
            //如果是主持人，不处理
            return;
        }else{
            switch (extra.getsType()) {
                case 0://允许用户自己打开麦克风
                    HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                            .setTitle(message.getPayload())
                            .setCancelText(getString(R.string.chat_meeting_stay_mute),R.color.oa_gray_light, (v, dialog) -> {
                                dialog.dismiss();
                                closeMyMic();
                            })
                            .setOkText(getString(R.string.chat_meeting_unmute),R.color.color_main, (v, dialog) -> {
                                dialog.dismiss();
                                openMyMic();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create());
                    break;
                case 1://全体禁言
                case 3://个人禁言
                    closeMyMic();
                    HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                            .setTitle(message.getPayload())
                            .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create());
                    break;
            }
        }
        //应用在后台时，显示通知栏
        if (!App.IS_APP_FOREGROUND) {
            createNotificationChannel(message.getPayload());
        }
    }

    /**
     * Applies only when the push names the local user. 25 and 27 offer a choice for mic and
     * camera, while 26 and 28 force the mic or camera off and inform. The background notification
     * is posted for any sType addressed to the local user.
     */
    private void dealType72(ChatMeetingMessage message){
        ChatMeetingMessage.Extra extra = message.getExtra();
        if (extra==null)return;
        if (App.Uuid().equals(extra.getUserId())){
            switch (extra.getsType()) {
                case 25://允许自己打开麦克风
                    HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                            .setTitle(message.getPayload())
                            .setCancelText(getString(R.string.chat_meeting_stay_mute), R.color.oa_gray_light, (v, dialog) -> {
                                dialog.dismiss();
                                closeMyMic();
                            })
                            .setOkText(getString(R.string.chat_meeting_unmute),R.color.color_main, (v, dialog) -> {
                                dialog.dismiss();
                                openMyMic();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create());
                    break;
                case 26://禁止自己打开麦克风
                    closeMyMic();
                    HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                            .setTitle(message.getPayload())
                            .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create());
                    break;
                case 27://允许自己打开摄像头
                    HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                            .setTitle(message.getPayload())
                            .setCancelText(getString(R.string.chat_meeting_keep_off),R.color.oa_gray_light, (v, dialog) -> {
                                dialog.dismiss();
                                closeMyCamera();
                            })
                            .setOkText(getString(R.string.chat_meeting_turn_on_video),R.color.color_main, (v, dialog) -> {
                                dialog.dismiss();
                                openMyCamera();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create());
                    break;
                case 28://禁止自己打开摄像头
                    closeMyCamera();
                    HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                            .setTitle(message.getPayload())
                            .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create());
                    break;
            }
            //应用在后台时，显示通知栏
            if (!App.IS_APP_FOREGROUND) {
                createNotificationChannel(message.getPayload());
            }
        }
    }

    /**
     * Stores the new host in chatMeetingInfo before repainting, so later host checks in
     * exitChatMeeting and dealType70 see it. Only the new host gets the dialog and notification.
     * The message type is posted to the member-list refresh event in every case that gets past the
     * null check.
     */
    private void dealType76(ChatMeetingMessage message){
        ChatMeetingMessage.Extra extra = message.getExtra();
        if (extra==null)return;
        if (HtChatMeetingManager.chatMeetingInfo!=null){
            //设置新主持人
            HtChatMeetingManager.chatMeetingInfo.setHost(extra.getUserId());
        }
        notifyMemberBtn();
        if (App.Uuid().equals(extra.getUserId())){
            HtChatMeetingManager.show(new CommonTipsDialog.Builder(mContext)
                    .setTitle(message.getPayload())
                    .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create());
            //应用在后台时，显示通知栏
            if (!App.IS_APP_FOREGROUND) {
                createNotificationChannel(message.getPayload());
            }
        }
        LiveEventBus.get("im_chat_meeting_member_list_refresh").post(message.getType());
    }

    /**
     * Armed flag for the poor-network toast; onTrackScoreChange sets and clears it.
     */
    private boolean isNetworkQualityState = true;

    /**
     * Pauses remote video tracks, skipping the local user and the double-clicked peer whose view
     * lives on the second page.
     */
    private void onVideoPause(){
        for (ChatMeetingPeerBean peerBean:chatMeetingPeerBeans){
            if (peerBean==null || peerBean.getUuid().equals(App.Uuid()) || peerBean.getUuid().equals(HtChatMeetingManager.doubleClickUuid))continue;
            if (peerBean.getVideoPeerTrack()!=null){
                peerBean.getVideoPeerTrack().pause();
            }
        }
    }

    /**
     * Resumes remote video. Peers matching doubleClickUuid or lastDoubleClickUuid have their grid
     * view restarted instead. lastDoubleClickUuid is cleared after one such restart, while
     * doubleClickUuid is kept.
     */
    private void onVideoResume(){
        for (ChatMeetingPeerBean peerBean:chatMeetingPeerBeans){
            if (peerBean==null || peerBean.getUuid().equals(App.Uuid()))continue;
            if (peerBean.getUuid().equals(HtChatMeetingManager.doubleClickUuid)){
                if (playFragment!=null){
                    playFragment.restartVideoView(peerBean);
                }
                continue;
            }
            if (peerBean.getUuid().equals(HtChatMeetingManager.lastDoubleClickUuid)){
                if (playFragment!=null){
                    playFragment.restartVideoView(peerBean);
                    HtChatMeetingManager.lastDoubleClickUuid = "";
                }
                continue;
            }
            if (peerBean.getVideoPeerTrack()!=null){
                peerBean.getVideoPeerTrack().resume();
            }
        }
    }

    /**
     * Returns early when AppUtils.assertValidRequest(mContext) is false. Once the second page
     * holds no views, it drops that page, returns to page 0 and rebuilds the indicator. Callers
     * check secondPlayFragment for null first.
     */
    public void updateSecondFragment(){
        if (!AppUtils.assertValidRequest(mContext)) return;
        if (secondPlayFragment.getListCount()==0){
            fragmentList.remove(secondPlayFragment);
            pagerAdapter.notifyDataSetChanged();
            if (fragmentList.size()>0){
                binding.meetingVpLayout.setCurrentItem(0);
                binding.meetingIndicator.init(fragmentList.size());
                if (fragmentList.size() <= 1) {
                    binding.meetingIndicator.setVisibility(View.GONE);
                } else {
                    binding.meetingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Also records the current orientation in chatMeetingOrientationIsLandscape, which
     * onBackPressed reads. In landscape the header, footer, status spacer and system bars are
     * hidden, and the chat and rotate buttons sit 50 dp from the right. In portrait they return
     * with 20 dp margins.
     */
    public void showConversionScreen(boolean show){
        if (!AppUtils.assertValidRequest(mContext)) return;
        if (binding==null) return;
        HtChatMeetingManager.chatMeetingOrientationIsLandscape = isLandscape();
        if (show){
            binding.meetingConversionScreen.setVisibility(View.VISIBLE);
            if (HtChatMeetingManager.chatMeetingOrientationIsLandscape){
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.meetingChatPageBtn.getLayoutParams();
                layoutParams.rightMargin = ConvertUtils.dp2px(50);
                binding.meetingChatPageBtn.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)binding.meetingConversionScreen.getLayoutParams();
                layoutParams2.rightMargin = ConvertUtils.dp2px(50);
                binding.meetingConversionScreen.setLayoutParams(layoutParams2);

                binding.meetingConversionScreen.setImageResource(R.mipmap.icon_chat_meeting_screen_landscape);
                binding.stateBar.setVisibility(View.GONE);
                binding.meetingHeaderLayout.setVisibility(View.GONE);
                binding.meetingFooterLayout.setVisibility(View.GONE);
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }else{
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.meetingChatPageBtn.getLayoutParams();
                layoutParams.rightMargin = ConvertUtils.dp2px(20);
                binding.meetingChatPageBtn.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)binding.meetingConversionScreen.getLayoutParams();
                layoutParams2.rightMargin = ConvertUtils.dp2px(20);
                binding.meetingConversionScreen.setLayoutParams(layoutParams2);

                binding.meetingConversionScreen.setImageResource(R.mipmap.icon_chat_meeting_screen_portrait);
                binding.stateBar.setVisibility(View.VISIBLE);
                binding.meetingHeaderLayout.setVisibility(View.VISIBLE);
                binding.meetingFooterLayout.setVisibility(View.VISIBLE);
                ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
            }
        }else{
            binding.meetingConversionScreen.setVisibility(View.GONE);
            binding.stateBar.setVisibility(View.VISIBLE);
            binding.meetingHeaderLayout.setVisibility(View.VISIBLE);
            binding.meetingFooterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the rotation change to ScreenRotateUtils.
     */
    public void rotatingScreen(){
        ScreenRotateUtils.getInstance(mContext).toggleRotate();
    }

    /**
     * Uses the display rotation relative to the natural orientation: 90 or 270 degrees count as
     * landscape, 0 or 180 as portrait.
     */
    private boolean isLandscape(){
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Re-runs the orientation layout, asks the grid to lay out its views again, rotates the
        // second page when it exists, and hides an open chat panel.
        super.onConfigurationChanged(newConfig);
        KLog.e("mtg", "onConfigurationChanged() " + newConfig);
        showConversionScreen(true);
        if (playFragment!=null){
            playFragment.resetPeerView();
        }
        if (fragmentList.size()>1&&secondPlayFragment!=null){
            secondPlayFragment.rotateScreen();
        }
        if (binding.meetingChatPageLayout.getVisibility()==View.VISIBLE){
            binding.meetingChatPageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The chat entry exists only when App.isImHaveRoom() is true, and the panel opens only once
     * chatMeetingInfo has an id. New or revoked messages for this meeting light the unread dot
     * while the panel is hidden, and opening the panel clears it. The event observers are tied to
     * this activity's lifecycle.
     */
    public void showChatPage(){
        if (App.isImHaveRoom()) {
            //初始化监听回调
            binding.meetingChatPageLayout.initObserver();
            binding.meetingChatPageBtn.setVisibility(View.VISIBLE);
            binding.meetingChatPageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HtChatMeetingManager.chatMeetingInfo!=null && HtChatMeetingManager.chatMeetingInfo.getId()!=null){
                        binding.meetingChatPageLayout.setVisibility(View.VISIBLE);
                        binding.meetingChatPageUnreadDot.setVisibility(View.GONE);
                        binding.meetingChatPageLayout.show(HtChatMeetingPlayActivity.this,HtChatMeetingManager.chatMeetingInfo.getId(),HtChatMeetingManager.chatMeetingInfo.getRoomId());
                    }
                }
            });
            binding.meetingChatPageLayout.setOnChatMeetingChatViewListener(() -> {
                binding.meetingChatPageLayout.hide();
                binding.meetingChatPageLayout.setVisibility(View.GONE);
            });
            LiveEventBus.get("im_chat_meeting_chat_message_update", ChatMeetingChatMsgBean.class)
                    .observe(HtChatMeetingPlayActivity.this, bean -> {
                        if (bean!=null && bean.getRoomId()!=null && bean.getRoomId().equals(mMeetingId)){
                            if (binding.meetingChatPageLayout.getVisibility()==View.GONE){
                                binding.meetingChatPageUnreadDot.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            LiveEventBus.get("im_chat_meeting_chat_message_revoke", ChatMeetingChatMsgBean.class)
                    .observe(HtChatMeetingPlayActivity.this, bean -> {
                        if (bean!=null && bean.getRoomId()!=null && bean.getRoomId().equals(mMeetingId)){
                            if (binding.meetingChatPageLayout.getVisibility()==View.GONE){
                                binding.meetingChatPageUnreadDot.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            binding.meetingChatPageBtn.setVisibility(View.GONE);
            binding.meetingChatPageUnreadDot.setVisibility(View.GONE);
        }
    }
}
