/*
 * Runs a call screen for an ImMessage given in the start intent. It builds an ImCallParam from the
 * message, shows a full-screen overlay with the contact's name and avatar plus hang-up and mute
 * buttons, launches the Jitsi Meet activity for the room named in the message's extra data, and
 * loops the default ringtone. After that, two receivers drive it: a local receiver for Jitsi SDK
 * events, and a global receiver for the app's join, close and finish actions. Both share isJoin
 * and isClose, which decide whether a close request hangs up at once or when the join lands. A
 * main-looper handler carries the 15-second hint, the 60-second overall timeout and the delayed
 * stop after hang-up.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.yhao.floatwindow.ViewStateListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jitsi.meet.sdk.BroadcastEvent;
import org.jitsi.meet.sdk.BroadcastIntentHelper;
import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

/**
 * 音视频通信服务
 */
public class PlayCallService extends Service {

    /**
     * Rebuilt on each start command and sent with every cancel, timeout and hangup message.
     */
    private ImCallParam imCallParam;
    private ImMessage imMessage;
    private String uuid;

    public PlayCallService() {
        // The main looper lets messages touch overlay views. Message 1 shows the hint and
        // schedules 4 to hide it 10 s later. Message 2 only stops. Message 3 sends a timeout
        // message, then stops.
        timeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {// 服务器连接超时
                    if (fullView != null) {
                        fullView.findViewById(R.id.tv_status_tips).setVisibility(View.VISIBLE);
                        timeHandler.sendEmptyMessageDelayed(4, 10000);
                        KLog.e("zzc", "对方手机可能不在身边，建议稍后再次尝试");
                    }
                    ToastUtils.showShort("对方手机可能不在身边，建议稍后再次尝试");
                } else if (msg.what == 2) {
                    stopSelf();
                } else if (msg.what == 3) {// 整个等待过程超时
                    ChatCallManager.getInstance(getBaseContext()).sendTimeoutMsg(imCallParam);
                    stopSelf();
                } else if (msg.what == 4 && fullView != null && fullView.isAttachedToWindow()) {
                    fullView.findViewById(R.id.tv_status_tips).setVisibility(View.GONE);
                }
            }
        };
    }

    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per instance and unregistered in onDestroy; later start commands reuse
        // them.
        registerForBroadcastMessages();
        registerForHome();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart after the process was killed; with no message
        // there is nothing to call.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        KLog.e("zzc", "onStartCommand() " + intent.getStringExtra("uuid"));
        // Precondition: the intent carries a serialized ImMessage under "imMessage", and its
        // extraData JSON parses to a CallExtra whose room createConference uses.
        imMessage = (ImMessage) intent.getSerializableExtra("imMessage");
        imCallParam = new ImCallParam();
        imCallParam.setToId(imMessage.getUuid());
        imCallParam.setType(imMessage.getType());
        imCallParam.setPayload("");
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        imCallParam.setMsgId(imMessage.getMsgId());
        imCallParam.setFromId(imMessage.getFromId());
        imCallParam.setAlts(new ArrayList<>());
        ImCallParam.CallExtra callExtra = JsonUtil.instance().getGson().fromJson(imMessage.getExtraData(), ImCallParam.CallExtra.class);
        imCallParam.setExtra(callExtra);
        // Order matters: the overlay must exist before createConference enables its buttons, and
        // the default server options must be set before the activity is launched.
        createFullView();
        setJitsiMeetConferenceDefaultOptions();
        createConference();
        startRing();//响铃
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Hanging up first ends the Jitsi activity even when a timeout or finish action stopped
        // the service.
        leave();//先退出会议
        stopRing();//停止响铃
        cancelTimeHandler();//视频模块关闭时停止Handler
        removeFullView();//移除全屏
        unregisterReceiver(myBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private BroadcastReceiver myBroadcastReceiver;
    /**
     * Extra key read from every intent the home receiver gets, used only in its log line.
     */
    private final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private final String SYSTEM_DIALOG_REASON_HOME_KEY_ON_HOME = "recentapps";
    private View fullView;
    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ViewStateListener smallViewStateListener;


    /**
     * Mirrors the mute button; true means the microphone is live.
     */
    private boolean isVoice = true;
    //音视频会议是否已加入
    private boolean isJoin = false;

    private String roomId = "";

    private Handler timeHandler;
    /**
     * Reset in createConference; if set before the join, CONFERENCE_JOINED hangs up straight away.
     */
    private boolean isClose = false;//是否已关闭

    private void createFullView() {
        fullView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_window_play_call_full, null, false);
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Not-touch-modal lets touches outside the overlay reach windows behind it; the layout
        // flags let it extend over screen decorations.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER;
        // TYPE_PHONE is deprecated from Android O, so the overlay type is chosen by API level;
        // both need the draw-over-other-apps permission.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The status-bar height is added so the overlay also covers that strip, e.g. 2340 + 80 =
        // 2420 px.
        layoutParams.height = ScreenUtils.getScreenHeight(this) + ScreenUtils.getStatusHeight(this);
        // If the display is invalid the view stays detached; removeFullView and message 4 check
        // attachment, so they then do nothing.
        if (windowManager.getDefaultDisplay() != null && windowManager.getDefaultDisplay().isValid()) {
            windowManager.addView(fullView, layoutParams);
        }
        CustomRoundAngleImageView headImg = fullView.findViewById(R.id.iv_head_img);
        TextView tvName = fullView.findViewById(R.id.tv_name);
        ImSessionUtil imSessionUtil = new ImSessionUtil(getBaseContext());
        // The lookup is asynchronous; with no contact found, name and avatar keep their layout
        // defaults.
        imSessionUtil.getImContactByUuid(imCallParam.getToId(), data -> {
            if (data != null) {
                tvName.setText(data.getName());
                headImg.showHeadImage(data.getName(), data.getAvator());
            }
        });
        fullView.findViewById(R.id.iv_close).setVisibility(View.GONE);// 关闭按钮隐藏

        //挂断 按钮
        fullView.findViewById(R.id.iv_hang_up).setOnClickListener(v -> {
            // Stops the timeouts, tells the peer the call was cancelled, silences the ring and
            // leaves. Message 2 then stops the service one second later; cancelTimeHandler does
            // not remove it.
            cancelTimeHandler();//停止超时等待Handler
            ChatCallManager.getInstance(getBaseContext()).sendCancelMsg(imCallParam);
            stopRing();
            leave();
            timeHandler.sendEmptyMessageDelayed(2, 1000);
        });
        //静音 按钮
        ImageView imageView = fullView.findViewById(R.id.iv_voice);
        imageView.setOnClickListener(v -> {
            // Applied both to the default options for later conferences and, by broadcast, to the
            // running one.
            isVoice = !isVoice;
            if (isVoice) {
                imageView.setImageResource(R.mipmap.icon_call_voice);
                voiceMute(false);
            } else {
                imageView.setImageResource(R.mipmap.icon_call_voice_mute);
                voiceMute(true);
            }
        });
    }

    private void showFullView() {
        if (windowManager != null) {
            windowManager.addView(fullView, layoutParams);
        }
    }

    private void removeFullView() {
        // WindowManager throws when removing a detached view, so the guard lets join, close and
        // onDestroy all call this.
        if (windowManager != null && fullView != null && fullView.isAttachedToWindow()) {
            windowManager.removeView(fullView);
        }
    }

    private void registerForBroadcastMessages() {
        // Only CONFERENCE_JOINED, CONFERENCE_TERMINATED, CONFERENCE_WILL_JOIN and READY_TO_CLOSE
        // change state; every other event is only logged.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                KLog.e("zzc", "音视频sdk 广播 intent:" + intent);
                if (intent != null) {
                    BroadcastEvent event = new BroadcastEvent(intent);
                    switch (event.getType()) {
                        case CONFERENCE_JOINED:
                            KLog.e("zzc", "音视频sdk :CONFERENCE_JOINED    加入会议 url " + event.getData().get("url"));
                            isJoin = true;
                            // A close action that arrived before the join is completed here by
                            // hanging up immediately.
                            if (isClose) {
                                stopRing();
                                leave();
                            } else {
                                // While ChatCallManager reports an active call, the overlay gives
                                // way to the conference screen and ringing stops.
                                if (ChatCallManager.isCalling) {
                                    removeFullView();
                                    stopRing();
                                }
                            }
                            break;
                        case PARTICIPANT_JOINED:
                            KLog.e("zzc", "音视频sdk :PARTICIPANT_JOINED   参与者加入 " + event.getData().get("name"));
                            break;
                        case PARTICIPANT_LEFT:
                            KLog.e("zzc", "音视频sdk :PARTICIPANT_LEFT     参与者离开 " + event.getData().get("name"));
                            break;
                        case CONFERENCE_TERMINATED:
                            KLog.e("zzc", "音视频sdk :CONFERENCE_TERMINATED    会议终止 " + event.getData());
                            // A hangup message goes out only during an active call, but every
                            // termination stops the service.
                            if (ChatCallManager.isCalling) {
                                ChatCallManager.getInstance(context).sendHangupMsg(0, imCallParam);
                            }
                            stopSelf();
                            break;
                        case CONFERENCE_WILL_JOIN:
                            KLog.e("zzc", "音视频sdk :CONFERENCE_WILL_JOIN    会议将要加入 " + event.getData());
                            // Counted as joined from the start of joining, so a close action in
                            // between leaves at once.
                            isJoin = true;
                            break;
                        case AUDIO_MUTED_CHANGED:
                            KLog.e("zzc", "音视频sdk :AUDIO_MUTED_CHANGED    声音静音改变 " + event.getData());
                            break;
                        case ENDPOINT_TEXT_MESSAGE_RECEIVED:
                            KLog.e("zzc", "音视频sdk :ENDPOINT_TEXT_MESSAGE_RECEIVED    终端文本消息接受 " + event.getData());
                            break;
                        case SCREEN_SHARE_TOGGLED:
                            KLog.e("zzc", "音视频sdk :SCREEN_SHARE_TOGGLED    屏幕共享 " + event.getData());
                            break;
                        case PARTICIPANTS_INFO_RETRIEVED:
                            KLog.e("zzc", "音视频sdk :PARTICIPANTS_INFO_RETRIEVED    参与者信息恢复 " + event.getData());
                            break;
                        case CHAT_MESSAGE_RECEIVED:
                            KLog.e("zzc", "音视频sdk :CHAT_MESSAGE_RECEIVED    聊天信息接收 " + event.getData());
                            break;
                        case CHAT_TOGGLED:
                            KLog.e("zzc", "音视频sdk :CHAT_TOGGLED    聊天切换 " + event.getData());
                            break;
                        case VIDEO_MUTED_CHANGED:
                            KLog.e("zzc", "音视频sdk :VIDEO_MUTED_CHANGED    视频静音改变 " + event.getData());
                            break;
                        case READY_TO_CLOSE:
                            KLog.e("zzc", "音视频sdk :READY_TO_CLOSE    准备关闭 " + event.getData());
                            // With an active call, this event does nothing; the termination event
                            // stops the service instead.
                            if (!ChatCallManager.isCalling) {
                                leave();
                                stopSelf();
                            }
                            break;
                        case INVITE:
                            KLog.e("zzc", "音视频sdk :INVITE    邀请成员 " + event.getData());
                            break;
                    }
                }
            }
        };
        // 注册接收广播信息的接收器 registers for broadcast messages.
        IntentFilter intentFilter = new IntentFilter();
        // Each SDK event type is added, so the switch sees all of them.
        for (BroadcastEvent.Type type : BroadcastEvent.Type.values()) {
            intentFilter.addAction(type.getAction());
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 监听系统对话框关闭及通话的加入、关闭、结束广播
     */
    private void registerForHome() {
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                KLog.e("zzc", "监听home键 homeReceiver action: " + action + "  reason:" + reason);
                // ACTION_CLOSE_SYSTEM_DIALOGS, sent e.g. on Home or recent-apps presses, has no
                // case and is only logged.
                switch (action) {
                    case "chat_call_play_call_join":
                        // Joining stops both timeouts and the ring. If the SDK already reported
                        // the join, the overlay is removed; otherwise buttons are enabled and the
                        // text shows connecting until CONFERENCE_JOINED arrives.
                        cancelTimeHandler();//加入视频时停止超时等待Handler和响铃
                        stopRing();
                        if (isJoin) {
                            removeFullView();
                        } else {
                            fullView.findViewById(R.id.iv_hang_up).setEnabled(true);
                            fullView.findViewById(R.id.iv_voice).setEnabled(true);
                            fullView.findViewById(R.id.dot_view).setVisibility(View.GONE);
                            TextView tvWaitTips = fullView.findViewById(R.id.tv_wait_tips);
                            tvWaitTips.setText("链接中…");
                        }
                        break;
                    case "chat_call_play_call_finish":
                        stopSelf();
                        break;
                    case "chat_call_play_call_close":
                        // Marks the service closing and disables the buttons. If already joined it
                        // leaves now; otherwise CONFERENCE_JOINED leaves once the join lands.
                        isClose = true;//设置关闭标志
                        cancelTimeHandler();//停止超时等待Handler
                        TextView tvWaitTips = fullView.findViewById(R.id.tv_wait_tips);
                        tvWaitTips.setText("通话结束正在关闭…");
                        fullView.findViewById(R.id.iv_hang_up).setEnabled(false);
                        fullView.findViewById(R.id.iv_voice).setEnabled(false);
                        if (isJoin) {
                            stopRing();
                            leave();
                        }
                        break;
                }
            }
        };
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeFilter.addAction("chat_call_play_call_close");
        homeFilter.addAction("chat_call_play_call_join");
        homeFilter.addAction("chat_call_play_call_finish");
        // Registered globally so the app's own actions and the system dialog broadcast both
        // arrive.
        registerReceiver(myBroadcastReceiver, homeFilter);
    }

    private void setJitsiMeetConferenceDefaultOptions() {
        // The server URL comes from app config; a malformed one gives null from buildURL.
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder().setServerURL(buildURL(App.getChatCallUrl())).setFeatureFlag("welcomepage.enabled", false).build();


        JitsiMeet.setDefaultConferenceOptions(options);
    }

    private void createConference() {
        KLog.e("zzc", "createConference() roomId " + roomId);
        // Reset so flags from a previous start command do not carry over.
        isJoin = false;
        isClose = false;
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        // Name and avatar come from the logged-in user; an avatar path that is not a valid URL
        // becomes null.
        userInfo.setDisplayName(App.ImUserInfo().getUser().getName());
        userInfo.setAvatar(buildURL(App.ImagePath(App.ImUserInfo().getUser().getAvatar())));
        // Type 21 makes the call audio-only with the voice UI; any other type gives video. Invites
        // are off and picture-in-picture is on.
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(imCallParam.getExtra().getRoom())
                .setFeatureFlag("only-double.enabled", true)
                .setFeatureFlag("voice-ui.enabled", imCallParam.getType() == 21)
                .setFeatureFlag("invite.enabled", false)//邀请
                .setAudioOnly(imCallParam.getType() == 21)
                .setFeatureFlag("pip.enabled", true)
                .setUserInfo(userInfo).build();

        JitsiMeetActivity.launch(this, options);
        // Timeouts are armed only when ChatCallManager.isBusy is set: 15 s shows the no-answer
        // hint, and 60 s sends a timeout message and stops. Join, hang-up, close and destroy
        // cancel both.
        if (ChatCallManager.isBusy) {
            fullView.findViewById(R.id.iv_hang_up).setEnabled(true);
            fullView.findViewById(R.id.iv_voice).setEnabled(true);
            timeHandler.sendEmptyMessageDelayed(1, 1000 * 15);// 设置 服务器连接延迟超时
            timeHandler.sendEmptyMessageDelayed(3, 1000 * 60);// 设置 整个等待过程延迟超时
        }
    }

    /**
     * Build a {@link URL} from a specific URL {@link String}.
     *
     * @param urlStr the URL as a {@link String}.
     * @return the {@link URL} which corresponds to {@code urlStr}.
     */
    private URL buildURL(String urlStr) {
        // Returns null instead of throwing on a malformed string; callers pass that null to the
        // SDK builders.
        URL url;

        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            url = null;
        }

        return url;
    }

    /**
     * Removes only the two timeout messages; a pending stop (2) or hint-hide (4) still runs.
     */
    private void cancelTimeHandler() {
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
            timeHandler.removeMessages(3);
        }
    }

    private void leave() {
        // Leaving is a local broadcast to the SDK; the service stops later, when the termination
        // event reaches broadcastReceiver.
        Intent hangupBroadcastIntent = BroadcastIntentHelper.buildHangUpIntent();
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(hangupBroadcastIntent);
    }

    private void voiceMute(boolean isMute) {
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(buildURL(App.getChatCallUrl()))
                .setFeatureFlag("welcomepage.enabled", false)
                .setAudioMuted(isMute)
                .build();
        JitsiMeet.setDefaultConferenceOptions(options);
        Intent muteBroadcastIntent = BroadcastIntentHelper.buildSetAudioMutedIntent(isMute);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(muteBroadcastIntent);
    }

    /**
     * Replaced on every startRing and nulled after release, so stopRing can run any number of
     * times.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    private void startRing() {//播放铃声
        // The previous player is released first so two ringtones never overlap.
        stopRing();
        mMediaPlayer = new MediaPlayer();
        Uri fileUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);//这里是调用内部铃声，调用外部铃声 请使用file://
        try {
            mMediaPlayer.setDataSource(this, fileUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Loops on the music stream until stopRing. If the data source or prepare fails, the
        // method returns with the player unstarted.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(true);

        try {
            mMediaPlayer.prepare();   //注意在调用 start 方法前先调用 prepare 方法
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            return;
        }
        mMediaPlayer.start();
    }


    private void stopRing() {//停止播放铃声
        if (mMediaPlayer != null) {
            // Pause and stop run only while playing, but release always runs, so an idle prepared
            // player is freed too.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
