/*
 * Runs the full-screen page for a group audio/video call. It reads the call record from
 * ChatCallManager, registers itself as a call observer and asks for camera and microphone
 * permission. Once both are granted, it either starts the RTC client and joins the room or, if a
 * call is already running, rebuilds the member tiles from ChatCallManager's static maps. Join,
 * leave, mic, camera and speaker callbacks then add, refresh or remove tiles, and resetPeerView
 * lays them out in a square grid. Back, minimize, Home and recents all hand the call to
 * FloatAudioWindowService instead of ending it.
 */
package com.oa8000.chat.chatPage.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydezo.uprtc.android.sdk.UAudioTrackDBListener;
import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.vm.HtSingleAVChatVM;
import com.oa8000.chat.databinding.ActivityHtGroupChatCallFullBinding;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ChatCallObserverImpl;
import com.oa8000.chat.msgReceiver.ChatCallObserverManager;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.oa8000.libcore.views.DotPollingView;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.RendererCommon;

/**
 * Description : 多人聊天界面
 */
public class HtChatCallGroupActivity extends BaseActivityMVVM<ActivityHtGroupChatCallFullBinding, HtSingleAVChatVM> implements ChatCallObserverImpl {

    /**
     * Call record for the current group, looked up by GROUP_CHAT_CALL_GROUP_ID. It may be null:
     * joinRoom checks for that, but the hang-up, cancel and error-leave messages are passed the
     * value as it is.
     */
    private ImCallParam imCallParam;
    private BroadcastReceiver myBroadcastReceiver;
    /**
     * One listener serves every peer's audio track. It is created when the first peer with an
     * audio track is bound, and it finds the tile to update from the reporting track's peer id.
     */
    private UAudioTrackDBListener audioTrackDBListener;

    /**
     * Grid order of the member tiles, parallel to the views in ChatCallManager.groupPeerViewMap.
     * addPeerView appends and removePeerView removes, so tiles appear in the order they were first
     * bound.
     */
    private List<View> peerViewList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_chat_call_full;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        imCallParam = ChatCallManager.getInstance(mContext).getGroupChatCount(ChatCallManager.GROUP_CHAT_CALL_GROUP_ID);
    }

    @Override
    public void initData() {
        super.initData();
        // Registers for join, leave, mic, camera and speaker callbacks. onDestroy removes the
        // registration, so a destroyed page no longer receives updates.
        ChatCallObserverManager.getInstance().addNoticeListener(this);
        // 申请权限
        checkPermissions();
        // 注册广播
        registerBroadcastReceiver();
        // 停止小窗口
        if (FloatAudioWindowService.serviceIsLive) {
            // Opening the call page closes the floating call window so the call is not shown in
            // two places; onRestart does the same when the page is brought back.
            stopService(new Intent(HtChatCallGroupActivity.this, FloatAudioWindowService.class));
        }
        // Marks the call page as being on screen. Every path that minimizes or finishes the page
        // sets it to false, and onResume sets it back to true.
        ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = true;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Call timer updates arrive as a long and are formatted by DateUtils.getChatTime. They are
        // shown only while a group call is active and the binding still exists.
        LiveEventBus.get("im_group_chat_call_time_notice", Long.class).observe(this, time -> {
            if (ChatCallManager.GROUP_CHAT_CALL_FLAG && binding!=null) {
                binding.chatTime.setText(DateUtils.getChatTime(time));
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 停止小窗口
        if (FloatAudioWindowService.serviceIsLive) {
            stopService(new Intent(HtChatCallGroupActivity.this, FloatAudioWindowService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume because minimizing cleared it, for example when the user
        // returns from the floating window.
        ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = true;
    }

    @Override
    public void onBackPressed() {
        // While a call is active, back does not close the page. With overlay permission it moves
        // the task to the background and opens the floating window; without it, a toast is shown
        // and the overlay settings screen opens while the page stays. With no active call, back
        // behaves normally.
        if (ChatCallManager.GROUP_CHAT_CALL_FLAG) {
            if (Settings.canDrawOverlays(mContext)) {
                ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                moveTaskToBack(false);
                Intent it = new Intent(HtChatCallGroupActivity.this, FloatAudioWindowService.class);
                // The static field is set before the service starts; every minimize path in this
                // activity uses 3.
                FloatAudioWindowService.fromWindowType = 3;
                // On Android 8.0 and later, a service started as the app leaves the foreground
                // must go through startForegroundService; older versions use a plain startService.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    startForegroundService(it);
                } else {
                    startService(it);
                }
            } else {
                Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is null only if initData never ran, so unregistering is skipped in that
        // case.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        ChatCallObserverManager.getInstance().removeNoticeListener(this);
        super.onDestroy();
    }

    /**
     * Created with no explicit Looper, so it binds to the thread that builds the activity. Only
     * what == 1 is handled; checkPermissions sends it once every requested permission is granted.
     */
    private final Handler permissionHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // With no call running, this starts the RTC client and joins the room, and the
                    // joinRoom callback fills the tiles later. With a call already running, for
                    // example on return from the floating window, it rebuilds tiles from the
                    // shared maps without joining again.
                    if (!ChatCallManager.GROUP_CHAT_CALL_FLAG) {
                        ChatCallManager.getInstance(mContext).initGroupUPRtc();
                        ChatCallManager.getInstance(mContext).joinGroupRoom();
                    } else {
                        initRoomPeerView();
                        initMySelfPeerView();
                    }
                    // The control buttons get their click handlers only here, after permission is
                    // granted, so before that this class gives them no behaviour.
                    binding.chatInviteBtn.setOnClickListener(v -> {
                        // Builds the uuids of everyone in the call as a semicolon list with a
                        // trailing separator, e.g. "a;b;", so the invite screen can disable those
                        // members.
                        StringBuilder disableStr = new StringBuilder();
                        for (ChatMeetingPeerBean bean : ChatCallManager.groupPeerBeanMap.values()) {
                            disableStr.append(bean.getUuid()).append(";");
                        }
                        Intent intent = new Intent(mContext, HtGroupInviteMemberActivity.class);
                        intent.putExtra("uuid", ChatCallManager.GROUP_CHAT_CALL_GROUP_ID);
                        intent.putExtra("type", "invite_type");
                        intent.putExtra("disableUuidStr", disableStr.toString());
                        startActivity(intent);
                    });
                    // Uses the same minimize flow as onBackPressed.
                    binding.chatMinimizeBtn.setOnClickListener(v -> {
                        if (Settings.canDrawOverlays(mContext)) {
                            ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                            moveTaskToBack(false);
                            Intent it1 = new Intent(mContext, FloatAudioWindowService.class);
                            FloatAudioWindowService.fromWindowType = 3;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                startForegroundService(it1);
                            } else {
                                startService(it1);
                            }
                        } else {
                            Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                        }
                    });
                    // chatCameraBtn is visible only while the camera is on (see noticeCamera).
                    // This handler calls openCamera with true, while the camera toggle below
                    // passes false.
                    binding.chatCameraBtn.setOnClickListener(v -> {
                        if (ChatCallManager.getInstance(mContext).isGroupCameraOn) {
                            ChatCallManager.getInstance(mContext).openCamera(true);
                        }
                    });
                    binding.chatCtrlHangUp.setOnClickListener(v -> {
                        // If the call is connected, a hang-up message is sent. If not, a cancel is
                        // sent only when this user started the call, and a callee that never
                        // connected sends nothing. Either way the room is exited and the page
                        // closed.
                        if (ChatCallManager.isCalling) {
                            ChatCallManager.getInstance(mContext).sendHangupMsg(1, imCallParam);
                        } else {
                            if (ChatCallManager.isInitiator) {
                                ChatCallManager.getInstance(mContext).sendCancelMsg(imCallParam);
                            }
                        }
                        ChatCallManager.getInstance(mContext).exitGroupRoom();
                        finishPage();
                    });
                    binding.chatCtrlVoice.setOnClickListener(v -> {
                        // The toggle reads the current state from ChatCallManager and does not
                        // change its own icon; the icon and label are refreshed only in the
                        // noticeMic callback.
                        if (ChatCallManager.getInstance(mContext).isGroupMicrophoneOn) {
                            ChatCallManager.getInstance(mContext).closeMic();
                        } else {
                            ChatCallManager.getInstance(mContext).openMic();
                        }
                    });
                    binding.chatCtrlCamera.setOnClickListener(v -> {
                        if (ChatCallManager.getInstance(mContext).isGroupCameraOn) {
                            ChatCallManager.getInstance(mContext).closeCamera();
                        } else {
                            ChatCallManager.getInstance(mContext).openCamera(false);
                        }
                    });
                    binding.chatCtrlSpeaker.setOnClickListener(v -> {
                        // When clickLock returns true the tap is dropped and the speaker switch
                        // does not run.
                        if (SingleClickSync.clickLock(v)) {
                            return;
                        }
                        ChatCallManager.getInstance(mContext).switchSpeaker(HtChatCallGroupActivity.this);
                    });
                    break;
                }
            }
            return false;
        }
    });

    private void checkPermissions() {
        XXPermissionsUtil.getInstance().with(mContext)
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .showWindowTips(getString(R.string.permission_description_camera_record), getString(R.string.permission_description_camera_record_desc2))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when both camera and audio were granted. A partial
                        // grant gets the same dialog as a denial.
                        if (all) {
                            permissionHandler.sendEmptyMessage(1);
                        } else {
                            // The dialog cannot be cancelled or dismissed by touching outside it,
                            // so the user must choose. Both choices release the tiles and the RTC
                            // client, finish the page and send an error-leave message; "go to
                            // settings" also opens this app's details page.
                            new CommonTipsDialog.Builder(mContext)
                                    .setTitle(getString(R.string.permission_description_camera_record_manually_open_tips2))
                                    .setCancelText(getString(R.string.chat_group_exit), (v, dialog) -> {
                                        dialog.dismiss();
                                        onDestroyData();
                                        finish();
                                        ChatCallManager.getInstance(HtChatCallGroupActivity.this.mContext).sendGroupErrorLeaveMsg(imCallParam);
                                    })
                                    .setOkText(getString(R.string.oa_go_set), (v, dialog) -> {
                                        dialog.dismiss();
                                        onDestroyData();
                                        finish();
                                        ChatCallManager.getInstance(HtChatCallGroupActivity.this.mContext).sendGroupErrorLeaveMsg(imCallParam);
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    })
                                    .setCancelable(false)
                                    .setCancelOnTouchOutside(false)
                                    .create().show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.permission_description_camera_record_manually_open_tips2))
                                .setCancelText(getString(R.string.chat_group_exit), (v, dialog) -> {
                                    dialog.dismiss();
                                    onDestroyData();
                                    finish();
                                    ChatCallManager.getInstance(HtChatCallGroupActivity.this.mContext).sendGroupErrorLeaveMsg(imCallParam);
                                })
                                .setOkText(getString(R.string.oa_go_set), (v, dialog) -> {
                                    dialog.dismiss();
                                    onDestroyData();
                                    finish();
                                    ChatCallManager.getInstance(HtChatCallGroupActivity.this.mContext).sendGroupErrorLeaveMsg(imCallParam);
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                })
                                .setCancelable(false)
                                .setCancelOnTouchOutside(false)
                                .create().show();
                    }
                });
    }

    private void registerBroadcastReceiver() {
        // 接收广播消息
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                // Broadcasts that arrive while the page is finishing are ignored, so no audio
                // routing or floating window is started for a closing page.
                if (arg0 == null || intent == null || isFinishing()) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        // Switching to the Bluetooth headset is delayed 1000 ms on the main looper
                        // after the ACL connection event, rather than done at once.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> ChatCallManager.getInstance(mContext).onBluetoothHeadset(), 1000L);
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        // When a Bluetooth device disconnects, audio moves to the earpiece unless
                        // the loudspeaker was selected, in which case the route is left alone.
                        if (!ChatCallManager.getInstance(mContext).isGroupLoudspeakerOn) {
                            ChatCallManager.getInstance(mContext).onEarphone();
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        KLog.e("zzc", "BroadcastReceiver blueState=" + blueState);
                        break;
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        String reason = intent.getStringExtra("reason");
                        // Pressing Home or opening recents starts the floating window like
                        // minimize does, but without moveTaskToBack. Without overlay permission
                        // nothing happens here.
                        if (("homekey".equals(reason) || "recentapps".equals(reason)) && Settings.canDrawOverlays(mContext)) {
                            ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                            Intent it = new Intent(HtChatCallGroupActivity.this.mContext, FloatAudioWindowService.class);
                            FloatAudioWindowService.fromWindowType = 3;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                startForegroundService(it);
                            } else {
                                startService(it);
                            }
                        }
                        break;
                }
            }
        };
        // 蓝牙连接状态变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered once in initData and unregistered in onDestroy.
        registerReceiver(myBroadcastReceiver, intentFilter);
    }


    /**
     * Inflates a tile only the first time a uuid is seen, caches it in the static view map,
     * appends it to peerViewList and re-lays out the grid. Every call, new or repeat, re-binds the
     * name, avatar, video, audio and dot, which is why the notice callbacks call it again just to
     * refresh one tile.
     */
    private void addPeerView(ChatMeetingPeerBean peerBean) {
        if (!AppUtils.assertValidRequest(mContext)) {
            return;
        }
        KLog.d("zzcGroupTag", "addPeerView() peerBean = " + peerBean.toString());
        View view = ChatCallManager.groupPeerViewMap.get(peerBean.getUuid());
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_call_member_layout, null);
            ChatCallManager.groupPeerViewMap.put(peerBean.getUuid(), view);
            peerViewList.add(view);
            KLog.d("zzcGroupTag", "resetPeerView() peerViewList = " + peerViewList.size());
            resetPeerView();
        }

        TextView memberNameView = view.findViewById(R.id.member_name);
        ImageView memberMicView = view.findViewById(R.id.member_mic_on);
        CustomRoundAngleImageView memberHeaderView = view.findViewById(R.id.member_header);
        LinearLayout videoLayout = view.findViewById(R.id.video_layout);
        DotPollingView dotView = view.findViewById(R.id.dot_view);
        memberNameView.setText(peerBean.getName());
        memberHeaderView.showHeadImage(peerBean.getName(), peerBean.getAvatar());
        // Video plays into the tile's video_layout with aspect-fill scaling. setZOrderOnTop(false)
        // keeps the SurfaceView behind the window so the name and mic views on the tile can be
        // drawn over it.
        if (peerBean.getVideoPeerTrack() != null) {
            peerBean.getVideoPeerTrack().startPlay(mContext, videoLayout, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            peerBean.getVideoPeerTrack().getSurfaceView().setZOrderOnTop(false);
        }
        if (peerBean.getAudioPeerTrack() != null) {
            if (audioTrackDBListener == null) {
                // The listener posts to the main looper so the ImageView update runs on the UI
                // thread whatever thread the track reports from.
                audioTrackDBListener = (audioDb, peerTrack) -> new Handler(Looper.getMainLooper()).post(() -> {
                    if (!AppUtils.assertValidRequest(mContext)) {
                        return;
                    }
                    int num;
                    // Maps the reported level to seven icons: ≤1 gives 0, ≤20 gives 1, ≤40 gives
                    // 2, ≤60 gives 3, ≤80 gives 4, ≤99 gives 5, and above that 6. For example, 35
                    // selects icon_mic_2 and 100 selects icon_mic_6.
                    if (audioDb <= 1) {
                        num = R.mipmap.icon_mic_0;
                    } else if (audioDb <= 20) {
                        num = R.mipmap.icon_mic_1;
                    } else if (audioDb <= 40) {
                        num = R.mipmap.icon_mic_2;
                    } else if (audioDb <= 60) {
                        num = R.mipmap.icon_mic_3;
                    } else if (audioDb <= 80) {
                        num = R.mipmap.icon_mic_4;
                    } else if (audioDb <= 99) {
                        num = R.mipmap.icon_mic_5;
                    } else {
                        num = R.mipmap.icon_mic_6;
                    }
                    // The tile is resolved again by peer id because this one listener serves all
                    // tracks. If the bean has gone or its audio track was removed, the tile shows
                    // mute instead of a stale level.
                    View newView = ChatCallManager.groupPeerViewMap.get(peerTrack.getPeerId());
                    if (newView != null) {
                        ImageView newMicView = newView.findViewById(R.id.member_mic_on);
                        ChatMeetingPeerBean peerBean1 = ChatCallManager.groupPeerBeanMap.get(peerTrack.getPeerId());
                        if (peerBean1 == null || peerBean1.getAudioPeerTrack() == null) {
                            newMicView.setImageResource(R.mipmap.icon_mic_mute);
                        } else {
                            newMicView.setImageResource(num);
                        }
                    }
                });
            }
            // Starts playback with the shared listener and shows level 0 until the first report
            // arrives.
            peerBean.getAudioPeerTrack().startPlay(audioTrackDBListener, 100);
            memberMicView.setImageResource(R.mipmap.icon_mic_0);
        } else {
            memberMicView.setImageResource(R.mipmap.icon_mic_mute);
        }
        // joinType 1 hides the dot animation and any other value shows it; initMySelfPeerView
        // always sets the user's own bean to 1.
        if (peerBean.getJoinType() == 1) {
            dotView.setVisibility(View.GONE);
        } else {
            dotView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * For an id with no tile, nothing happens. Otherwise the tile leaves the layout, the map and
     * the list, and the grid is rebuilt from the remaining tiles.
     */
    private void removePeerView(String peerId) {
        View view = ChatCallManager.groupPeerViewMap.get(peerId);
        if (view != null) {
            if(binding!=null) {
                binding.peersLayout.removeView(view);
            }
            ChatCallManager.groupPeerViewMap.remove(peerId);
            if(peerViewList!=null) {
                peerViewList.remove(view);
            }
            resetPeerView();
        }
    }

    /**
     * Drops every tile from the layout, the static view map and the list. groupPeerBeanMap is left
     * untouched.
     */
    private void clearPeerView() {
        if(binding!=null) {
            binding.peersLayout.removeAllViews();
        }
        ChatCallManager.groupPeerViewMap.clear();
        if(peerViewList!=null) {
            peerViewList.clear();
        }
    }

    /**
     * Rebuilds the grid from peerViewList. Columns are 1 for one tile, 2 for up to four, 3 for up
     * to fifteen and 4 beyond that, and each tile is a square of screen width divided by columns.
     * With no tiles, size 0 picks 2 columns and 0 rows, leaving the layout empty.
     */
    private void resetPeerView() {
        if (!AppUtils.assertValidRequest(mContext)) {
            return;
        }
        binding.peersLayout.removeAllViews();

        int width = ScreenUtils.getScreenWidth(mContext);
        int perMaxRoomCount = 4;
        int size = peerViewList.size();//视图数量
        if (size == 1) {
            perMaxRoomCount = 1;
        } else if (size <= 4) {
            perMaxRoomCount = 2;
        } else if (size <= 15) {
            perMaxRoomCount = 3;
        } else {
            perMaxRoomCount = 4;
        }
        // Rows are rounded up. For example, 5 tiles with 3 columns give 5/3 = 1 plus 1 = 2 rows:
        // row 0 holds tiles 0–2 and row 1 holds tiles 3–4, each 360×360 on a 1080-pixel screen.
        int drawRow = size / perMaxRoomCount;//行数
        if (size % perMaxRoomCount != 0)
            drawRow = drawRow + 1;
        for (int i = 0; i < drawRow; i++) {
            LinearLayout ll = new LinearLayout(mContext);
            // Each row places its tiles side by side.
            ll.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lr = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The row's layout gravity centres it inside peersLayout, so a shorter last row sits
            // in the middle.
            lr.gravity = Gravity.CENTER;
            ll.setLayoutParams(lr);
            for (int j = i * perMaxRoomCount; j < Math.min(size, (i + 1) * perMaxRoomCount); j++) {
                View v = peerViewList.get(j);
                // removeAllViews above removes only the old rows; the tiles are still children of
                // those rows. Each tile must be detached first, because addView throws
                // IllegalStateException for a view that already has a parent.
                ViewParent vp = v.getParent();
                if (vp instanceof ViewManager) {
                    ViewManager vManager = ((ViewManager) vp);
                    vManager.removeView(v);
                }
                LinearLayout.LayoutParams is;
                is = new LinearLayout.LayoutParams(width / perMaxRoomCount, width / perMaxRoomCount);
                v.setPadding(1, 1, 1, 1);
                ll.addView(v, is);
            }

            binding.peersLayout.addView(ll);
        }
        KLog.d("zzcGroupTag", "resetPeerView() end peerViewList = " + peerViewList.size());
    }

    /**
     * Full teardown used when permission is refused: releases the tiles and destroys the RTC
     * client.
     */
    private void onDestroyData() {
        clearPeerView();
        ChatCallManager.getInstance(mContext).destroyUPRTCClient();
    }

    /**
     * Clears the list and the cached view map first so addPeerView inflates a fresh tile for this
     * activity for every bean, instead of reusing views cached from an earlier page.
     */
    private void initRoomPeerView() {
        peerViewList.clear();
        ChatCallManager.groupPeerViewMap.clear();
        for (ChatMeetingPeerBean peerBean : ChatCallManager.groupPeerBeanMap.values()) {
            addPeerView(peerBean);
        }
    }

    /**
     * Ensures the user's own bean exists with joinType 1, creating it from the logged-in user's
     * name and avatar if missing. It then syncs the control bar with ChatCallManager's state
     * before binding the user's own tile. If the bean was already in the map, initRoomPeerView has
     * added the tile and this call only refreshes it.
     */
    private void initMySelfPeerView() {
        ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(App.Uuid());
        if (peerBean != null) {
            peerBean.setJoinType(1);
        } else {
            peerBean = new ChatMeetingPeerBean();
            peerBean.setUuid(App.Uuid());
            peerBean.setName(App.ImUserInfo().getUser().getName());
            peerBean.setAvatar(App.ImUserInfo().getUser().getAvatar());
            peerBean.setJoinType(1);
            ChatCallManager.groupPeerBeanMap.put(peerBean.getUuid(), peerBean);
        }
        noticeMic();
        noticeCamera();
        noticeSpeaker();
        addPeerView(peerBean);
    }

    private void noticeSpeaker() {
        // Type 0 shows the loudspeaker-on state, 1 and 2 show the earphone icon with loudspeaker
        // off, and 3 shows the earphone icon with the Bluetooth label. Any other value leaves the
        // button unchanged.
        switch (ChatCallManager.getInstance(mContext).audioDeviceType) {
            case 0:
                binding.chatCtrlSpeakerIv.setImageResource(R.mipmap.icon_call_loudspeaker);
                binding.chatCtrlSpeakerTv.setText(getString(R.string.chat_call_loudspeaker_on));
                break;
            case 1:
            case 2:
                binding.chatCtrlSpeakerIv.setImageResource(R.mipmap.icon_call_earphone);
                binding.chatCtrlSpeakerTv.setText(getString(R.string.chat_call_loudspeaker_off));
                break;
            case 3:
                binding.chatCtrlSpeakerIv.setImageResource(R.mipmap.icon_call_earphone);
                binding.chatCtrlSpeakerTv.setText(getString(R.string.chat_switch_bluetooth));
                break;
        }
    }

    private void noticeMic() {
        // Icon and label follow ChatCallManager's microphone flag, not the button's last tap.
        if (ChatCallManager.getInstance(mContext).isGroupMicrophoneOn) {
            binding.chatCtrlVoiceIv.setImageResource(R.mipmap.icon_call_voice);
            binding.chatCtrlVoiceTv.setText(getString(R.string.chat_call_mic_on));
        } else {
            binding.chatCtrlVoiceIv.setImageResource(R.mipmap.icon_chat_meeting_audio_off);
            binding.chatCtrlVoiceTv.setText(getString(R.string.chat_call_mic_off));
        }
    }

    private void noticeCamera() {
        // The extra chatCameraBtn is shown only while the camera is on.
        if (ChatCallManager.getInstance(mContext).isGroupCameraOn) {
            binding.chatCtrlCameraIv.setImageResource(R.mipmap.icon_chat_meeting_video_on_white);
            binding.chatCtrlCameraTv.setText(getString(R.string.chat_call_camera_on));
            binding.chatCameraBtn.setVisibility(View.VISIBLE);
        } else {
            binding.chatCtrlCameraIv.setImageResource(R.mipmap.icon_chat_meeting_video_off);
            binding.chatCtrlCameraTv.setText(getString(R.string.chat_call_camera_off));
            binding.chatCameraBtn.setVisibility(View.GONE);
        }
    }

    /**
     * An empty peerId means this user has just joined. The call record is reloaded and the
     * meeting's member list fetched, and each member's bean is created or updated and its tile
     * bound. A non-empty peerId is a remote peer joining, and its tile is added only if
     * ChatCallManager has already stored its bean.
     */
    @Override
    public void joinRoom(String peerId) {
        if (StringUtils.isEmpty(peerId)) {
            KLog.d("zzcGroupTag", "joinRoom() peerId = " + peerId);
            imCallParam = ChatCallManager.getInstance(mContext).getGroupChatCount(ChatCallManager.GROUP_CHAT_CALL_GROUP_ID);
            if (imCallParam != null) {
                String room = imCallParam.getExtra().getRoom();
                String meetingNo = imCallParam.getExtra().getMeetingNo();
                String meetingId = imCallParam.getExtra().getMeetingId();
                new ImChatMeetingApiNet().meetingGetUserList(meetingId, meetingNo, room, null, "", 0, 100, data -> {
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Existing beans are reused by userId so any tracks already attached
                            // to them are kept; only the name, avatar and joinType are overwritten
                            // from the server list.
                            ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(data.get(i).getUserId());
                            if (peerBean == null) {
                                peerBean = new ChatMeetingPeerBean();
                                peerBean.setUuid(data.get(i).getUserId());
                                ChatCallManager.groupPeerBeanMap.put(peerBean.getUuid(), peerBean);
                            }
                            peerBean.setName(data.get(i).getUserName());
                            peerBean.setAvatar(data.get(i).getAvatar());
                            peerBean.setJoinType(data.get(i).getJoinType());
                            addPeerView(peerBean);
                        }
                    }
                });
            }
        } else {
            ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(peerId);
            KLog.d("zzcGroupTag", "joinRoom() peerBean = " + peerBean);
            if (peerBean != null) {
                addPeerView(peerBean);
            }
        }
    }

    @Override
    public void leaveRoom(String peerId) {
        // For an unknown id, both the map removal and removePeerView do nothing.
        KLog.d("zzcGroupTag", "leaveRoom() peerId = " + peerId);
        ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(peerId);
        if (peerBean != null) {
            ChatCallManager.groupPeerBeanMap.remove(peerId);
        }
        removePeerView(peerId);
    }

    @Override
    public void noticeMic(boolean isUserClick) {
        // Refreshes the control bar and then re-binds the user's own tile so its mic icon switches
        // between level display and mute, whether or not the change came from a tap.
        noticeMic();
        ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(App.Uuid());
        KLog.d("zzcGroupTag", "noticeMic() peerBean = " + peerBean);
        if (peerBean != null) {
            addPeerView(peerBean);
        }
    }

    @Override
    public void noticeCamera(boolean isUserClick) {
        // The control bar always updates, but the user's own tile is re-bound only for
        // user-initiated changes. After that, mirroring follows ChatCallManager's front-camera
        // flag.
        noticeCamera();
        if (isUserClick) {
            ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(App.Uuid());
            KLog.d("zzcGroupTag", "noticeCamera() peerBean = " + peerBean);
            if (peerBean != null) {
                addPeerView(peerBean);
                peerBean.getVideoPeerTrack().setMirror(ChatCallManager.getInstance(mContext).isGroupFrontCamera);
            }
        }
    }

    @Override
    public void switchCamera(boolean isFront) {
        // Re-binds the user's own tile so the video restarts in its layout, then sets mirroring
        // from ChatCallManager.isGroupFrontCamera.
        ChatMeetingPeerBean peerBean = ChatCallManager.groupPeerBeanMap.get(App.Uuid());
        if (peerBean != null) {
            KLog.d("zzcGroupTag", "switchCamera() peerBean = " + peerBean);
            addPeerView(peerBean);
            peerBean.getVideoPeerTrack().setMirror(ChatCallManager.getInstance(mContext).isGroupFrontCamera);
        }
    }

    @Override
    public void noticeSpeakerphone(int audioDeviceType) {
        // Redraws the speaker button from ChatCallManager.audioDeviceType rather than from the
        // value passed in.
        noticeSpeaker();
    }

    @Override
    public void notifyNotice(String dialogId) {

    }

    @Override
    public void finishPage() {
        ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
        clearPeerView();
        finish();
    }
}
