/*
 * Shows the full-screen one-to-one voice or video call and keeps it in step with the shared
 * ChatCallManager singleton, which owns the call state (isBusy, isCalling, isPlayCall,
 * imCallParam, callTime, audio route, mic flag). initData registers a broadcast receiver, then
 * draws one of three layouts: an already connected call, an outgoing call still ringing, or an
 * incoming call waiting to be answered. It also wires the buttons that send hang-up, cancel,
 * reject and answer actions through the manager. State changes made elsewhere (peer joined,
 * elapsed-time ticks, timeout tips, audio-route changes, call ended) reach the screen only as
 * broadcasts, which the receiver turns into view updates or finish(). The static
 * returnHtSingleChatCallActivity flag is set true on every resume and cleared whenever the call
 * ends or the screen is sent to the floating window. A proximity wake lock is held only while the
 * screen is resumed.
 */
package com.oa8000.chat.chatPage.ui;

import android.Manifest;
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
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.fragment.SingleChatVideoFragment;
import com.oa8000.chat.chatPage.vm.HtSingleAVChatVM;
import com.oa8000.chat.databinding.ActivityHtSingleChatCallFullBinding;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import java.util.List;

/**
 * 单人通话页面。
 */
public class HtChatCallSingleActivity extends BaseActivityMVVM<ActivityHtSingleChatCallFullBinding, HtSingleAVChatVM> {
    /**
     * Must name the layout whose generated data-binding class is
     * ActivityHtSingleChatCallFullBinding, the binding type parameter, because every view below is
     * reached through binding.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_ht_single_chat_call_full;
    }

    /**
     * The data-binding variable id under which the HtSingleAVChatVM instance is expected in the
     * layout.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    //单呼页面从返回拨打页面
    public static boolean returnHtSingleChatCallActivity = false;

    /**
     * Only delegates to the base class; all call-screen setup lives in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Local video preview, created only on the busy path when getMultiType() is 1; it stays null
     * otherwise, so every use checks both it and getVideoLayout() for null.
     */
    SingleChatVideoFragment singleChatVideoFragment;

    @Override
    public void initParam() {
        super.initParam();
    }

    /**
     * Created in registerBroadcastReceiver, which initData always calls before anything else, and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver myBroadcastReceiver;

    /**
     * Order matters here: the receiver is registered first, the floating window is removed, and
     * only then is the layout chosen from ChatCallManager state, so a broadcast sent during setup
     * is not missed.
     */
    @Override
    public void initData() {
        super.initData();

        KLog.e("zzc", "HtSingleChatCallActivity initData()");
        // Registered before the isBusy check, so even the early finish() path has a registered
        // receiver; onDestroy unregisters it unconditionally, and unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerBroadcastReceiver();
        // If the floating call window service is still running, it is stopped, so the floating
        // window and this full screen do not both show the call.
        if (FloatAudioWindowService.serviceIsLive) {
            Intent removeAudioIntent = new Intent(this, FloatAudioWindowService.class);
            stopService(removeAudioIntent);
        }
        binding.ivClose.setVisibility(View.VISIBLE);
        // When the manager is not busy there is no call to show, so the else branch at the end
        // only finishes; no listeners or wake lock are set up in that case.
        if (ChatCallManager.isBusy) {
            // For getMultiType() 1 the manager is given the remote video view and a local preview
            // fragment is attached before the call-state branches run, so those branches can show
            // or hide both.
            if (App.ImUserInfo().getMultiType() == 1) {
                //视频通话初始化
                ChatCallManager.getInstance(mContext).uprtcRemoteView =  binding.uprtcRemoteUser;
                //显示自己
                singleChatVideoFragment = new SingleChatVideoFragment();
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but the transaction runs later, so getVideoLayout() may still be null during the
                // rest of initData; the null checks below guard that.
                getSupportFragmentManager().beginTransaction().replace(R.id.uprtcLocalParentLayout, singleChatVideoFragment).commitAllowingStateLoss();
            }
            //正在通话中
            if (ChatCallManager.isCalling) {
                // isCalling means the call is already connected, so the connected layout is
                // rebuilt from the manager's current state and nothing is started; type 20 selects
                // the video variant, as the existing comment marks.
                if (ChatCallManager.getInstance(mContext).imCallParam.getType() == 20) {
                    //视频邀请-播放
                    if (App.ImUserInfo().getMultiType() == 1) {
                        // In a connected video call both the remote view and the local preview are
                        // shown.
                        binding.uprtcRemoteUser.setVisibility(View.VISIBLE);
                        if (singleChatVideoFragment != null && singleChatVideoFragment.getVideoLayout()!=null) {
                            singleChatVideoFragment.getVideoLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    // The video variant hides the avatar and name and swaps the audio hang-up pair
                    // for the video hang-up pair; the audio branch does the reverse. The same
                    // eight visibility calls appear in the answer callback and the join broadcast,
                    // so change all three together.
                    binding.ivHeadImg.setVisibility(View.GONE);
                    binding.tvName.setVisibility(View.GONE);
                    binding.ivCameraSwitch.setVisibility(View.VISIBLE);
                    binding.tvCameraSwitch.setVisibility(View.VISIBLE);
                    binding.ivHangUp.setVisibility(View.GONE);
                    binding.tvHangUp.setVisibility(View.GONE);
                    binding.ivHangUpVideo.setVisibility(View.VISIBLE);
                    binding.tvHangUpVideo.setVisibility(View.VISIBLE);
                } else {
                    binding.ivHeadImg.setVisibility(View.VISIBLE);
                    binding.tvName.setVisibility(View.VISIBLE);
                    binding.ivCameraSwitch.setVisibility(View.GONE);
                    binding.tvCameraSwitch.setVisibility(View.GONE);
                    binding.ivHangUp.setVisibility(View.VISIBLE);
                    binding.tvHangUp.setVisibility(View.VISIBLE);
                    binding.ivHangUpVideo.setVisibility(View.GONE);
                    binding.tvHangUpVideo.setVisibility(View.GONE);
                }
                // Connected state: the in-call panel is shown, the answer panel and waiting hint
                // are hidden, and the timer shows the manager's accumulated callTime at once, so
                // reopening does not restart the clock.
                binding.clPlayCallLayout.setVisibility(View.VISIBLE);
                binding.clAnswerCallLayout.setVisibility(View.GONE);
                binding.tvWaitTips.setVisibility(View.GONE);
                binding.dotView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.tvTime.setText(DateUtils.getChatTime(ChatCallManager.getInstance(mContext).callTime));
                binding.ivSpeakerSwitch.setVisibility(View.VISIBLE);
                binding.tvSpeakerSwitch.setVisibility(View.VISIBLE);
                // Only audioDeviceType 0 gets the loudspeaker label; any other value shows the
                // earphone label here, while the speaker_change broadcast tells wired, earpiece
                // and Bluetooth apart.
                if (ChatCallManager.getInstance(mContext).audioDeviceType == 0) {
                    binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_loudspeaker);
                    binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_loudspeaker));
                } else {
                    binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                    binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_earphone));
                }
            } else {
                //是否是拨打方
                if (ChatCallManager.getInstance(mContext).isPlayCall) {
                    // Outgoing call not yet answered: for getMultiType() 1 the caller joins the
                    // channel right away, and the screen waits with the hint and dot until the
                    // chat_call_play_call_join broadcast switches it to connected.
                    if (App.ImUserInfo().getMultiType() == 1) {
                        //加入房间
                        ChatCallManager.getInstance(mContext).joinChannelNERtc();
                    }
                    // The speaker switch stays hidden while ringing; it appears only after the
                    // call connects.
                    binding.clPlayCallLayout.setVisibility(View.VISIBLE);
                    binding.clAnswerCallLayout.setVisibility(View.GONE);
                    binding.ivSpeakerSwitch.setVisibility(View.GONE);
                    binding.tvSpeakerSwitch.setVisibility(View.GONE);
                    binding.tvWaitTips.setText(getString(R.string.chat_call_wait_invite_tips));
                    binding.tvWaitTips.setVisibility(View.VISIBLE);
                    binding.dotView.setVisibility(View.VISIBLE);
                    //是否是视频邀请
                    if (ChatCallManager.getInstance(mContext).imCallParam.getType() == 20) {
                        // While a video call rings, the remote view is shown but the local preview
                        // stays hidden until the peer joins.
                        if (App.ImUserInfo().getMultiType() == 1) {
                            binding.uprtcRemoteUser.setVisibility(View.VISIBLE);
                            if (singleChatVideoFragment != null && singleChatVideoFragment.getVideoLayout()!=null) {
                                singleChatVideoFragment.getVideoLayout().setVisibility(View.GONE);
                            }
                        }

                        // Camera switching is offered during a ringing video call, so the camera
                        // can be changed before the peer answers.
                        binding.ivCameraSwitch.setVisibility(View.VISIBLE);
                        binding.tvCameraSwitch.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivCameraSwitch.setVisibility(View.GONE);
                        binding.tvCameraSwitch.setVisibility(View.GONE);
                    }
                    // While ringing, the audio hang-up pair is used even for video; the video pair
                    // only appears once connected.
                    binding.ivHangUp.setVisibility(View.VISIBLE);
                    binding.tvHangUp.setVisibility(View.VISIBLE);
                    binding.ivHangUpVideo.setVisibility(View.GONE);
                    binding.tvHangUpVideo.setVisibility(View.GONE);
                } else {
                    //是否是视频邀请
                    if (ChatCallManager.getInstance(mContext).imCallParam.getType() == 20) {
                        // Incoming call: the invite text and the answer icon follow the call type,
                        // with type 20 getting the video icon.
                        binding.tvWaitTips.setText(getString(R.string.chat_call_invite_video));
                        binding.ivAnswer.setImageResource(R.mipmap.icon_call_answer_video);
                    } else {
                        binding.tvWaitTips.setText(getString(R.string.chat_call_invite_voice));
                        binding.ivAnswer.setImageResource(R.mipmap.icon_call_answer);
                    }
                    // Only the answer panel and the invite text are shown; the in-call panel and
                    // speaker switch stay hidden until the call is answered.
                    binding.ivSpeakerSwitch.setVisibility(View.GONE);
                    binding.tvSpeakerSwitch.setVisibility(View.GONE);
                    binding.clPlayCallLayout.setVisibility(View.GONE);
                    binding.clAnswerCallLayout.setVisibility(View.VISIBLE);
                    binding.tvWaitTips.setVisibility(View.VISIBLE);
                    binding.dotView.setVisibility(View.GONE);
                }
            }
            // The mic icon mirrors the manager's isVoiceEnable flag, so a mute set before the
            // screen was reopened is shown correctly.
            if (ChatCallManager.getInstance(mContext).isVoiceEnable) {
                binding.ivVoice.setImageResource(R.mipmap.icon_call_voice);
                binding.tvVoice.setText(getString(R.string.chat_call_mic_on));
            } else {
                binding.ivVoice.setImageResource(R.mipmap.icon_call_voice_mute);
                binding.tvVoice.setText(getString(R.string.chat_call_mic_off));
            }
            // The name and avatar come from the contact looked up by imCallParam.getToId() through
            // a callback; a null contact leaves the layout defaults in place.
            ImSessionUtil imSessionUtil = new ImSessionUtil(getBaseContext());
            imSessionUtil.getImContactByUuid(ChatCallManager.getInstance(mContext).imCallParam.getToId(), contact -> {
                if (contact != null) {
                    binding.tvName.setText(contact.getName());
                    binding.ivHeadImg.showHeadImage(contact.getName(), contact.getAvator());
                }
            });
            //点击挂断
            binding.ivHangUp.setOnClickListener(view -> {
                // When clickLock reports the view as locked, the tap is dropped; this keeps a
                // double tap from sending two hang-up messages.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // As caller, a connected call is ended with sendHangupMsg(0), while an unanswered
                // one is cancelled and its ring and timeout timer stopped; as callee,
                // sendHangupMsg(1) is sent. Either way the channel is left, but this listener does
                // not finish the activity itself.
                if (ChatCallManager.getInstance(mContext).isPlayCall) {
                    if (ChatCallManager.isCalling) {
                        ChatCallManager.getInstance(mContext).sendHangupMsg(0, ChatCallManager.getInstance(mContext).imCallParam);
                    } else {
                        ChatCallManager.getInstance(mContext).sendCancelMsg(ChatCallManager.getInstance(mContext).imCallParam);
                        ChatCallManager.getInstance(mContext).stopRing();
                        ChatCallManager.getInstance(mContext).cancelCallTimeHandler();
                    }
                    ChatCallManager.getInstance(mContext).leaveChannelNERtc();
                } else {
                    ChatCallManager.getInstance(HtChatCallSingleActivity.this).sendHangupMsg(1, ChatCallManager.getInstance(mContext).imCallParam);
                    ChatCallManager.getInstance(mContext).leaveChannelNERtc();
                }
            });
            //视频挂断
            binding.ivHangUpVideo.setOnClickListener(view -> {
                // Same logic as the audio hang-up button above; the two listeners must be changed
                // together.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                if (ChatCallManager.getInstance(mContext).isPlayCall) {
                    if (ChatCallManager.isCalling) {
                        ChatCallManager.getInstance(mContext).sendHangupMsg(0, ChatCallManager.getInstance(mContext).imCallParam);
                    } else {
                        ChatCallManager.getInstance(mContext).sendCancelMsg(ChatCallManager.getInstance(mContext).imCallParam);
                        ChatCallManager.getInstance(mContext). stopRing();
                        ChatCallManager.getInstance(mContext).cancelCallTimeHandler();
                    }
                    ChatCallManager.getInstance(mContext).leaveChannelNERtc();
                } else {
                    ChatCallManager.getInstance(HtChatCallSingleActivity.this).sendHangupMsg(1, ChatCallManager.getInstance(mContext).imCallParam);
                    ChatCallManager.getInstance(mContext).leaveChannelNERtc();
                }
            });
            //静音按键
            binding.ivVoice.setOnClickListener(view -> {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // Passes the negation of isVoiceEnable and then reads the flag back to pick the
                // icon, so the icon is right only if enableLocalAudioNERtc updates isVoiceEnable
                // before returning.
                ChatCallManager.getInstance(mContext).enableLocalAudioNERtc(!ChatCallManager.getInstance(mContext).isVoiceEnable);
                if (ChatCallManager.getInstance(mContext).isVoiceEnable) {
                    binding.ivVoice.setImageResource(R.mipmap.icon_call_voice);
                    binding.tvVoice.setText(getString(R.string.chat_call_mic_on));
                } else {
                    binding.ivVoice.setImageResource(R.mipmap.icon_call_voice_mute);
                    binding.tvVoice.setText(getString(R.string.chat_call_mic_off));
                }
            });
            //挂断来电
            binding.ivHangUpAnswer.setOnClickListener(view -> {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // Rejecting sends the reject message, stops the ring, releases the RTC engine and
                // finishes at once, unlike the hang-up buttons, which leave closing to the
                // broadcasts.
                ChatCallManager.getInstance(mContext).sendRejectMsg(ChatCallManager.getInstance(mContext).imCallParam);
                ChatCallManager.getInstance(mContext).stopRing();
                ChatCallManager.getInstance(mContext). releaseNERtc();
                finish();
            });
            //接听通话
            binding.ivAnswer.setOnClickListener(view -> {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                //请求权限
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .showWindowTips(getString(R.string.permission_description_camera_record_phone_state), getString(R.string.permission_description_camera_record_phone_state_desc1))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                // allGranted is false when only some permissions were granted;
                                // that case is treated like a denial.
                                if (allGranted) {
                                    // After answering, the layout switches to the same connected
                                    // arrangement as the isCalling branch, with the video variant
                                    // for type 20.
                                    if (ChatCallManager.getInstance(mContext).imCallParam.getType() == 20) {
                                        if (App.ImUserInfo().getMultiType() == 1) {
                                            binding.uprtcRemoteUser.setVisibility(View.VISIBLE);
                                            if (singleChatVideoFragment != null && singleChatVideoFragment.getVideoLayout()!=null) {
                                                singleChatVideoFragment.getVideoLayout().setVisibility(View.VISIBLE);
                                            }
                                        }
                                        binding.ivHeadImg.setVisibility(View.GONE);
                                        binding.tvName.setVisibility(View.GONE);
                                        binding.ivCameraSwitch.setVisibility(View.VISIBLE);
                                        binding.tvCameraSwitch.setVisibility(View.VISIBLE);
                                        binding.ivHangUp.setVisibility(View.GONE);
                                        binding.tvHangUp.setVisibility(View.GONE);
                                        binding.ivHangUpVideo.setVisibility(View.VISIBLE);
                                        binding.tvHangUpVideo.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.ivHeadImg.setVisibility(View.VISIBLE);
                                        binding.tvName.setVisibility(View.VISIBLE);
                                        binding.ivCameraSwitch.setVisibility(View.GONE);
                                        binding.tvCameraSwitch.setVisibility(View.GONE);
                                        binding.ivHangUp.setVisibility(View.VISIBLE);
                                        binding.tvHangUp.setVisibility(View.VISIBLE);
                                        binding.ivHangUpVideo.setVisibility(View.GONE);
                                        binding.tvHangUpVideo.setVisibility(View.GONE);
                                    }
                                    // An answered call starts on the earpiece, and the speaker
                                    // label is set to match; the ring is stopped before the
                                    // channel is joined.
                                    ChatCallManager.getInstance(mContext). onEarphone();
                                    binding.ivSpeakerSwitch.setVisibility(View.VISIBLE);
                                    binding.tvSpeakerSwitch.setVisibility(View.VISIBLE);
                                    binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                                    binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_earphone));

                                    ChatCallManager.getInstance(mContext). stopRing();
                                    ChatCallManager.getInstance(mContext).joinChannelNERtc();
                                    binding.clPlayCallLayout.setVisibility(View.VISIBLE);
                                    binding.clAnswerCallLayout.setVisibility(View.GONE);
                                    binding.tvWaitTips.setVisibility(View.GONE);
                                    binding.tvTime.setVisibility(View.VISIBLE);
                                    // The timer starts at "00:00" and is then advanced only by the
                                    // chat_call_single_activity_update_time broadcast.
                                    binding.tvTime.setText("00:00");

                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                            }
                        });
            });
            //关闭页面
            binding.ivClose.setOnClickListener(v -> {
                if (SingleClickSync.clickLock(v)) {
                    return;
                }
                KLog.e("zzc", " isTaskRoot() = " + isTaskRoot());
               // The floating call window needs overlay permission. Without it, the system overlay
               // settings page for this package opens with a toast and the call screen stays up;
               // with it, the flag is cleared, the task goes to the background and the floating
               // window service starts with fromWindowType 1.
               if (!Settings.canDrawOverlays(mContext)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                } else {
                    returnHtSingleChatCallActivity = false;
                    // With false, Android moves the task back only when this activity is the
                    // task's root; the isTaskRoot log above records which case applies.
                    moveTaskToBack(false);
                    Intent intent = new Intent(HtChatCallSingleActivity.this, FloatAudioWindowService.class);
                    FloatAudioWindowService.fromWindowType = 1;
                    // From Android O on, the service is started as a foreground service, which
                    // must then call startForeground within the system's time limit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
            });
            //切换摄像头
            binding.ivCameraSwitch.setOnClickListener(v -> {
                if (SingleClickSync.clickLock(v)) {
                    return;
                }
                // Camera switching is fully delegated to the manager; no view here reflects which
                // camera is active.
                ChatCallManager.getInstance(mContext). switchLocalVideoCamera();
            });
            //扬声器切换
            binding.ivSpeakerSwitch.setOnClickListener(v -> {
                if (SingleClickSync.clickLock(v)) {
                    return;
                }
                // This listener does not update the speaker icon; the label changes only in the
                // receiver's speaker_change branch, based on audioDeviceType.
                ChatCallManager.getInstance(mContext). switchSpeaker(HtChatCallSingleActivity.this);
            });
            // The proximity wake lock is created only on the busy path; it turns the screen off
            // while the sensor is covered. It is acquired in onResume and released in onPause, and
            // it stays null when the screen finished early, which is why both check for null.
            sPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            sWakeLock = sPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, ":SensorMode");
        } else {
            // No active call: the screen closes at once; the receiver registered above is still
            // unregistered in onDestroy.
            finish();
        }

    }

    private PowerManager sPowerManager;
    private PowerManager.WakeLock sWakeLock;

    /**
     * Returning from the background while the floating window is showing removes it, the same as
     * in initData, since the full screen is visible again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (FloatAudioWindowService.serviceIsLive) {
            Intent removeAudioIntent = new Intent(HtChatCallSingleActivity.this, FloatAudioWindowService.class);
            stopService(removeAudioIntent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        KLog.e("zzc", "HtSingleChatCallActivity onStart()");

    }

    /**
     * Every resume marks the full call screen as the current one through the static flag, which
     * the end-of-call broadcasts and the close button clear again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KLog.e("zzc", "HtSingleChatCallActivity onResume()");
        returnHtSingleChatCallActivity = true;
        if (null != sWakeLock) {
            // The timeout is 2 × 60 × 60 × 1000 = 7,200,000 ms, so the lock lapses by itself after
            // two hours even if onPause never runs.
            sWakeLock.acquire(2 * 60 * 60 * 1000L);
        }
    }

    @Override
    protected void onPause() {
        // The lock is released before super.onPause(), pairing each acquire in onResume with one
        // release.
        if (null != sWakeLock) {
            sWakeLock.release();
        }
        KLog.e("zzc", "HtSingleChatCallActivity onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        KLog.e("zzc", "HtSingleChatCallActivity onStop()");
        super.onStop();
    }

    /**
     * Unregisters the receiver registered in initData and calls hangUpRing on the manager as the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        KLog.e("zzc", "HtSingleChatCallActivity onDestroy()");
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
        ChatCallManager.getInstance(mContext).hangUpRing();
    }

    /**
     * Builds and registers the receiver that turns the manager's call-state broadcasts and system
     * audio events into view updates; registered without a Handler, onReceive runs on the main
     * thread, so it may touch views directly.
     */
    private void registerBroadcastReceiver() {
        // 注册广播接收器
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while the activity is finishing are ignored, so views of
                // a closing screen are not changed.
                if (context == null || intent == null||isFinishing()) {
                    return;
                }
                String action = intent.getAction();
                KLog.e("zzc", "监听广播 action: " + action);
                switch (action) {
                    // Several end or failure actions only clear returnHtSingleChatCallActivity and
                    // leave the screen open; only chat_call_single_activity_finish closes it.
                    case "chat_call_play_call_close":
                        //拨打电话发送失败提示
                        returnHtSingleChatCallActivity = false;
                        break;
                    // The peer answered an outgoing call: the waiting hint goes away, the timer
                    // starts at "00:00", the connected layout for the call type is applied and
                    // audio moves to the earpiece.
                    case "chat_call_play_call_join":
                        binding.dotView.setVisibility(View.GONE);
                        binding.tvWaitTips.setVisibility(View.GONE);
                        //计时
                        binding.tvTime.setVisibility(View.VISIBLE);
                        binding.tvTime.setText("00:00");
                        if (ChatCallManager.getInstance(mContext).imCallParam.getType() == 20) {
                            //视频邀请-播放
                            if (App.ImUserInfo().getMultiType() == 1) {
                                binding.uprtcRemoteUser.setVisibility(View.VISIBLE);
                                if (singleChatVideoFragment != null  && singleChatVideoFragment.getVideoLayout()!=null) {
                                    singleChatVideoFragment.getVideoLayout().setVisibility(View.VISIBLE);
                                }
                            }

                            binding.ivHeadImg.setVisibility(View.GONE);
                            binding.tvName.setVisibility(View.GONE);
                            binding.ivCameraSwitch.setVisibility(View.VISIBLE);
                            binding.tvCameraSwitch.setVisibility(View.VISIBLE);
                            binding.ivHangUp.setVisibility(View.GONE);
                            binding.tvHangUp.setVisibility(View.GONE);
                            binding.ivHangUpVideo.setVisibility(View.VISIBLE);
                            binding.tvHangUpVideo.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivHeadImg.setVisibility(View.VISIBLE);
                            binding.tvName.setVisibility(View.VISIBLE);
                            binding.ivCameraSwitch.setVisibility(View.GONE);
                            binding.tvCameraSwitch.setVisibility(View.GONE);
                            binding.ivHangUp.setVisibility(View.VISIBLE);
                            binding.tvHangUp.setVisibility(View.VISIBLE);
                            binding.ivHangUpVideo.setVisibility(View.GONE);
                            binding.tvHangUpVideo.setVisibility(View.GONE);
                        }

                        //对方接听，默认切换到听筒上
                        ChatCallManager.getInstance(mContext). onEarphone();
                        binding.ivSpeakerSwitch.setVisibility(View.VISIBLE);
                        binding.tvSpeakerSwitch.setVisibility(View.VISIBLE);
                        binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                        binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_earphone));
                        break;
                    case "chat_call_play_call_finish":
                        //{ 未接听 | 播放裁线 | 播放拒绝 } * 挂断（通话中）
                        returnHtSingleChatCallActivity = false;
                        break;

                    case "chat_call_play_call_busy":
                        //播放:正忙中
                        returnHtSingleChatCallActivity = false;
                        break;
                    case "chat_call_answer_call_finish":
                        //接听
                        returnHtSingleChatCallActivity = false;
                        break;
                    case "chat_call_answer_call_close":
                        //接听发送失败
                        returnHtSingleChatCallActivity = false;
                        break;
                    // Join after the user answered: the connected layout was already applied in
                    // the answer callback, so only the timer and the earpiece route are set here.
                    case "chat_call_answer_call_join":
                        binding.tvTime.setVisibility(View.VISIBLE);
                        //自己接听电话，默认切换到听筒上
                        ChatCallManager.getInstance(mContext). onEarphone();
                        binding.ivSpeakerSwitch.setVisibility(View.VISIBLE);
                        binding.tvSpeakerSwitch.setVisibility(View.VISIBLE);
                        binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                        binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_earphone));
                        break;
                    // The only broadcast that closes the screen.
                    case "chat_call_single_activity_finish":
                        //挂断拨打/对方挂断
                        returnHtSingleChatCallActivity = false;
                        finish();
                        break;
                    // Each tick redraws the elapsed time from the manager's callTime, so this
                    // screen keeps no counter of its own.
                    case "chat_call_single_activity_update_time":
                        binding.tvTime.setVisibility(View.VISIBLE);
                        binding.tvTime.setText(DateUtils.getChatTime(ChatCallManager.getInstance(mContext).callTime));
                        break;
                    // Shows the status tip while the manager reports a timeout; the timeout_end
                    // action hides it again.
                    case "chat_call_single_activity_timeout":
                        binding.tvStatusTips.setVisibility(View.VISIBLE);
                        break;
                    case "chat_call_single_activity_timeout_end":
                        binding.tvStatusTips.setVisibility(View.GONE);
                        break;
                    // Maps the manager's audioDeviceType to the switch label: 0 loudspeaker, 1
                    // wired, 2 earpiece, 3 Bluetooth, each but 0 with the earphone icon; any other
                    // value leaves the label as it was.
                    case "chat_call_single_activity_speaker_change":
                        switch (ChatCallManager.getInstance(mContext).audioDeviceType) {
                            case 0:
                                binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_loudspeaker);
                                binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_loudspeaker));
                                break;
                            case 1:
                                binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                                binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_wired));
                                break;
                            case 2:
                                binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                                binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_earphone));
                                break;
                            case 3:
                                binding.ivSpeakerSwitch.setImageResource(R.mipmap.icon_call_earphone);
                                binding.tvSpeakerSwitch.setText(getString(R.string.chat_switch_bluetooth));
                                break;
                        }
                        break;
                    //蓝牙耳机连接成功
                    case BluetoothDevice.ACTION_ACL_CONNECTED:

                        // A Bluetooth link coming up switches audio to the headset one second
                        // later on the main thread, not at once.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            //切换成蓝牙耳机
                            ChatCallManager.getInstance(mContext). onBluetoothHeadset();
                        }, 1000);

                        break;
                    //有线耳机或蓝牙耳机断开连接
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        //切换成听筒
                        ChatCallManager.getInstance(mContext). onEarphone();
                        break;
                    // Adapter state changes are only logged; 0 is the fallback when the extra is
                    // missing.
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        KLog.e("zzc", "BroadcastReceiver blueState=" + blueState);
                        break;
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        // The system sends this with a "reason" extra. Only "homekey" or
                        // "recentapps", and only with overlay permission, start the floating
                        // window; any other reason or missing permission is ignored.
                        String reason = intent.getStringExtra("reason");
                        if ((!"homekey".equals(reason) && !"recentapps".equals(reason)) || !Settings.canDrawOverlays(mContext)) {
                            break;
                        }
                        // Unlike the close button, this path clears the manager's group-call page
                        // flag and does not clear returnHtSingleChatCallActivity or call
                        // moveTaskToBack.
                        ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                        Intent intent1 = new Intent(mContext, FloatAudioWindowService.class);
                        FloatAudioWindowService.fromWindowType = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent1);
                        } else {
                            startService(intent1);
                        }
                        break;
                }
            }
        };

        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        // These custom action strings must match exactly what the senders use; an action left out
        // here never reaches onReceive.
        filter.addAction("chat_call_play_call_close");
        filter.addAction("chat_call_play_call_join");
        filter.addAction("chat_call_play_call_finish");
        filter.addAction("chat_call_play_call_busy");
        filter.addAction("chat_call_answer_call_close");
        filter.addAction("chat_call_answer_call_finish");
        filter.addAction("chat_call_answer_call_join");
        filter.addAction("chat_call_single_activity_finish");
        filter.addAction("chat_call_single_activity_update_time");
        filter.addAction("chat_call_single_activity_timeout");
        filter.addAction("chat_call_single_activity_timeout_end");
        filter.addAction("chat_call_single_activity_speaker_change");
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From Android 13, RECEIVER_NOT_EXPORTED blocks broadcasts from other apps, while this
        // app's own actions and protected system broadcasts, such as the Bluetooth ones, are still
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, filter);
        }
    }

    // 通话页面屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
