/*
 * Runs one-to-one and group voice and video calls through one shared manager obtained from
 * getInstance. An incoming call message becomes an ImCallParam, which opens the answer or call
 * screen, starts HtChatCallService and the ringtone and, for one-to-one calls, prepares the
 * UPRTCClient. Later state changes such as answer, reject, cancel, hang-up, timeout, busy, join
 * and invite are posted to the server and copied into the local message database and the chat and
 * recent-contact lists. Static flags (isBusy, isCalling, isInitiator), the current group id and
 * the group peer maps are shared with screens and services, while two main-thread handlers drive
 * the timeouts and the call clocks. A group call runs initGroupUPRtc, then joinGroupRoom; the
 * client callbacks fill groupPeerBeanMap, and destroyUPRTCClient resets all group state at the
 * end.
 */
package com.oa8000.chat.msgReceiver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.sydezo.uprtc.android.sdk.UPRTCClientHandler;
import com.sydezo.uprtc.android.sdk.UPRTCPeerTrack;
import com.sydezo.uprtc.android.sdk.model.UCameraInfo;
import com.sydezo.uprtc.android.sdk.model.UPeerTrackScore;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingWaitActivity;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.ui.FloatAudioWindowService;
import com.oa8000.chat.chatPage.ui.HtChatCallGroupActivity;
import com.oa8000.chat.chatPage.ui.HtChatCallGroupAnswerActivity;
import com.oa8000.chat.chatPage.ui.HtChatCallService;
import com.oa8000.chat.chatPage.ui.HtChatCallSingleActivity;
import com.oa8000.chat.msgReceiver.entity.ChatCallResponseBean;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.HtBaseInstance;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.RendererCommon;

/**
 * Extends HtBaseInstance; onCleared drops the shared instance, and the next getInstance call
 * builds a new one.
 */
public class ChatCallManager extends HtBaseInstance {
    /**
     * The shared instance, built lazily by getInstance and replaced there when the logged-in user
     * id or server url differs from the values captured at construction.
     */
    private static ChatCallManager mChatCallManager;
    /**
     * Holds the last non-null context given to getInstance, falling back to Utils.getContext().
     * Every broadcast, activity start and system-service lookup in this class goes through it.
     */
    static Context context;

    /**
     * Set to true only by a successful onRoomJoined (code 0). The group timer keeps ticking only
     * while it is true, and destroyUPRTCClient sets it back to false.
     */
    public static boolean GROUP_CHAT_CALL_FLAG = false;
    /**
     * Group id of the group call in progress. getGroupChatCount and joinGroupRoom use it as the
     * map key, the restartGroup pages require it to be non-empty, and destroyUPRTCClient clears it
     * to an empty string.
     */
    public static String GROUP_CHAT_CALL_GROUP_ID = "";
    /**
     * Reset to false by destroyUPRTCClient together with the answer-page flag below.
     */
    public static boolean GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
    public static boolean GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
    /**
     * Elapsed group-call time in milliseconds. It rises by 1000 on each groupTimeHandler tick and
     * is posted on "im_group_chat_call_time_notice".
     */
    public static long groupChatCallTime = 0;
    /**
     * Group participants keyed by peer (user) id, holding name, avatar, join type and audio and
     * video tracks. initMySelfPeerView and the client callbacks fill it, and destroyUPRTCClient
     * empties it.
     */
    public static final Map<String, ChatMeetingPeerBean> groupPeerBeanMap = new HashMap<>();
    /**
     * Emptied by initMySelfPeerView and destroyUPRTCClient.
     */
    public static final Map<String, View> groupPeerViewMap = new HashMap<>();

    // Latest group call parameters per group id
    private static final ConcurrentHashMap<String, ImCallParam> groupChatCount = new ConcurrentHashMap<>();

    /**
     * True once a call is connected. Tick message 5 keeps re-posting itself only while this is
     * true, and the group paths use it to start the group clock just once.
     */
    public static boolean isCalling = false;
    /**
     * Cleared together with isBusy by the one-to-one finish and close paths.
     */
    public static boolean isPcBusy = false;
    /**
     * Marks that a call is being set up or in progress. joinChannelNERtc, startCallTimeHandler and
     * timer messages 6 to 9 act only while it is true.
     */
    public static boolean isBusy = false;
    /**
     * Set to false whenever this device answers a group call; restartGroupAnswerPage reopens the
     * answer screen only when it is false.
     */
    public static boolean isInitiator = false;
    /**
     * Wall-clock milliseconds of the last reject, close-answer or group teardown, taken from
     * System.currentTimeMillis().
     */
    public static long rejectCallTime = 0;

    /**
     * Parameters of the current call. toAnswer sets them; the timer handler, joinChannelUPRtc and
     * the group error paths read them; destroyUPRTCClient sets them to null.
     */
    public ImCallParam imCallParam;

    /**
     * Cleared by releaseNERtc.
     */
    public boolean isInit = false;
    /**
     * Chooses the teardown path in the close and finish methods: when true, the channel is left
     * through leaveChannelNERtc; otherwise releaseNERtc runs directly. initSdk resets it to false.
     */
    public boolean isJoin = false;
    /**
     * Set to false when this device answers a one-to-one call. Timer message 6 acts only when it
     * is false, and message 7 only when it is true.
     */
    public boolean isPlayCall = false;
    /**
     * Milliseconds since joinPlayCall. It is reset there and in initSdk, and tick message 5 adds
     * 1000 each time.
     */
    public long callTime = 0;
    /**
     * Last value given to enableLocalAudioNERtc; initSdk resets it to true.
     */
    public boolean isVoiceEnable = true;
    /**
     * Looping ringtone player. startRing creates a new one on each call, and stopRing releases it
     * and sets it to null.
     */
    private MediaPlayer mMediaPlayer = null;


    /**
     * Makes a run of "disconnected" events schedule timer message 6 only once, until a "connected"
     * event clears it.
     */
    private boolean isNetDisconnect = false;
    /**
     * Own audio and video tracks for a one-to-one call. createMicTrack and createCameraTrack store
     * new tracks here only when this bean already exists.
     */
    public ChatMeetingPeerBean localPeerTrack;
    public ChatMeetingPeerBean remotePeerTrack;
    /**
     * Set outside the code shown here; used alongside remotePeerTrack.
     */
    public String remoteUid;
    /**
     * When true, the local video is drawn in uprtcRemoteView (the large view) and the remote video
     * in uprtcLocalView. switchMaxMinScreen toggles it, and createCameraTrack sets it to true.
     */
    public boolean isVideoSwitchWindow = false;
    public ViewGroup uprtcRemoteView;
    public ViewGroup uprtcLocalView;
    /**
     * Room client. initUPRtc, initGroupUPRtc and joinGroupRoom need it to be non-null;
     * releaseUPRtc and destroyUPRTCClient set it to null.
     */
    private UPRTCClient mClient = null;
    /**
     * Facing used by switchLocalVideoCameraUPRtc and the preview mirroring. It is flipped on each
     * switch and forced back to true by createCameraTrack.
     */
    public boolean isFrontCamera = true;
    /**
     * onLoudspeaker, onEarphone and onBluetoothHeadset each write this value, and switchSpeaker
     * reads it to decide which way to toggle.
     */
    public int audioDeviceType = 0;// 0 loudspeaker, 1 wired headset, 2 earpiece, 3 bluetooth headset

    private ImMessageNetModel netModel;
    private ImGroupNetModel groupNetModel;
    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;

    /**
     * Group-call media preferences. initMySelfPeerView applies them after the room is joined,
     * openMic, closeMic, openCamera and closeCamera update them, and destroyUPRTCClient restores
     * these defaults.
     */
    public boolean isGroupMicrophoneOn = true;
    public boolean isGroupCameraOn = false;
    public boolean isGroupFrontCamera = true;
    public boolean isGroupLoudspeakerOn = true;
    public int isGroupBluetoothHeadsetOn = 0;
    public boolean isGroupScreenShareOn = false;

    /**
     * Holds the preloaded hang-up sound; soundId is the id that load returned, which hangUpRing
     * plays.
     */
    private SoundPool mSoundPool;
    private int soundId;

    /**
     * Captured by the constructor and compared in getInstance to detect a change of user or
     * server.
     */
    private static String curUserId;
    private static String curImSeverUrl;
    /**
     * Set after a denied Bluetooth permission request so later checks report "not connected"
     * without asking again; initSdk resets it to false.
     */
    private boolean isDoNotAskAgain;

    public final static String SYSTEM_DIALOG_REASON_KEY = "reason";
    public final static String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    public final static String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    /**
     * Broadcast actions sent through the context. The time, timeout and finish actions drive the
     * one-to-one call screen from the timer and release paths.
     */
    public final static String CHAT_CALL_SINGLE_ACTIVITY_UPDATE_TIME = "chat_call_single_activity_update_time";
    public final static String CHAT_CALL_SINGLE_ACTIVITY_TIMEOUT = "chat_call_single_activity_timeout";
    public final static String CHAT_CALL_SINGLE_ACTIVITY_TIMEOUT_END = "chat_call_single_activity_timeout_end";
    public final static String CHAT_CALL_SINGLE_ACTIVITY_FINISH = "chat_call_single_activity_finish";
    public final static String CHAT_CALL_SINGLE_ACTIVITY_SPEAKER_CHANGE = "chat_call_single_activity_speaker_change";

    /**
     * Sent by joinPlayCall with a "startTime" long extra.
     */
    public final static String CHAT_CALL_PLAY_CALL_JOIN = "chat_call_play_call_join";
    public final static String CHAT_CALL_PLAY_CALL_CLOSE = "chat_call_play_call_close";
    public final static String CHAT_CALL_PLAY_CALL_FINISH = "chat_call_play_call_finish";
    public final static String CHAT_CALL_PLAY_CALL_BUSY = "chat_call_play_call_busy";

    public final static String CHAT_CALL_ANSWER_CALL_FINISH = "chat_call_answer_call_finish";
    public final static String CHAT_CALL_ANSWER_CALL_CLOSE = "chat_call_answer_call_close";
    public final static String CHAT_CALL_ANSWER_CALL_JOIN = "chat_call_answer_call_join";

    /**
     * Group-call broadcast actions. The play-call join, leave, invite, finish and close actions
     * and the two answer actions are sent by the group join, leave and teardown methods below.
     */
    public final static String CHAT_GROUP_MINIMIZE_WINDOW = "chat_group_minimize_window";
    public final static String CHAT_GROUP_PLAY_CALL_JOIN = "chat_group_play_call_join";
    public final static String CHAT_GROUP_PLAY_CALL_LEAVE = "chat_group_play_call_leave";
    public final static String CHAT_GROUP_PLAY_CALL_JOIN_INVITE = "chat_group_play_call_join_invite";
    public final static String CHAT_GROUP_PLAY_CALL_FINISH = "chat_group_play_call_finish";
    public final static String CHAT_GROUP_PLAY_CALL_CLOSE = "chat_group_play_call_close";
    public final static String CHAT_GROUP_ANSWER_CALL_FINISH = "chat_group_answer_call_finish";
    public final static String CHAT_GROUP_ANSWER_CALL_CLOSE = "chat_group_answer_call_close";
    /**
     * Message code for groupTimeHandler. That handler is separate from timeHandler, so this code
     * does not collide with the codes 1 to 9 used there.
     */
    private static final int HANDLER_WHAT_TIMER = 11;

    /**
     * Captures the current user and server, resets the static call flags and the per-group map,
     * and creates the network models and repositories. It then builds a SoundPool that uses media
     * audio attributes and starts loading the hang-up sound.
     */
    private ChatCallManager(Context context) {
        curUserId = App.UserId();
        curImSeverUrl = App.ServerUrl();
        KLog.e("zzc", "callBannerObserver \u6a2a\u5e45\u9759\u6001List \u521d\u59cb\u5316");
        // A new instance means a different user or server, so counts stored for the previous
        // session are dropped.
        removeAllGroupChatCount();
        isPcBusy = false;
        isBusy = false;
        isCalling = false;
        netModel = new ImMessageNetModel();
        groupNetModel = new ImGroupNetModel();
        imMessageRepository = new ImMessageRepository(context);
        imGroupMessageRepository = new ImGroupMessageRepository(context);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes).build();
        // SoundPool.load runs asynchronously and returns the sample id at once; a play call made
        // before loading finishes plays nothing.
        soundId = mSoundPool.load(context, R.raw.hangup, 1);
    }

    /**
     * Updates the static context first, so the constructor and all later calls use the newest one.
     * When the logged-in user or server url differs from the captured values, a fresh instance
     * replaces the old one, and none of the old instance's fields carry over.
     */
    public static ChatCallManager getInstance(Context context) {
        if (context != null) {
            ChatCallManager.context = context;
        }
        if (ChatCallManager.context == null) {
            ChatCallManager.context = Utils.getContext();
        }
        if (mChatCallManager == null) {
            mChatCallManager = new ChatCallManager(ChatCallManager.context);
        }
        // curUserId and curImSeverUrl are the values captured by whichever instance was built
        // last.
        if (!curUserId.equals(App.UserId()) || !App.ServerUrl().equals(curImSeverUrl)) {
            mChatCallManager = null;
            mChatCallManager = new ChatCallManager(ChatCallManager.context);
        }
        return mChatCallManager;
    }

    /**
     * Whether a regular phone call is ringing or in progress.
     */
    public boolean isTelephonyCalling() {
        // Without READ_PHONE_STATE the result is false, so a running phone call goes unnoticed.
        if (XXPermissions.isGranted(context, Permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // In TelephonyManager, 1 is CALL_STATE_RINGING and 2 is CALL_STATE_OFFHOOK;
            // CALL_STATE_IDLE (0) gives false.
            return 2 == telephonyManager.getCallState() || 1 == telephonyManager.getCallState();
        }
        return false;
    }

    /**
     * Handles an incoming call from a live SimCustomMessage. Type 23 takes the group route: it
     * records the group id and call parameters, opens the group answer screen, rings, and starts
     * the service with window type 2. Any other type takes the one-to-one route: it opens the
     * single-call screen, rings, runs initSdk, and starts the service with window type 1. The
     * group route does not run initSdk.
     */
    public void toAnswer(SimCustomMessage simCustomMessage) {
        imCallParam = changeSCMToICP(simCustomMessage);
        KLog.e("zzc", "AnswerCallService startService()");
        if (simCustomMessage.getType() == 23) {
            isInitiator = false;
            GROUP_CHAT_CALL_GROUP_ID = imCallParam.getExtra().getGroupId();
            // Stores the parameters under their group id so getCnt, joinGroupRoom and
            // initMySelfPeerView can find them later through GROUP_CHAT_CALL_GROUP_ID.
            setGroupChatCount(imCallParam);
            Intent i = new Intent(context, HtChatCallGroupAnswerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context such as
            // the application context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            startRing();
            Intent intent = new Intent(context, HtChatCallService.class);
            // A static field on the service class, assigned before the start call so it is already
            // set when the service runs.
            HtChatCallService.fromWindowType = 2;
            // From Android O on, a background app must use startForegroundService, and that
            // service has to call startForeground soon after starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            isPlayCall = false;
            Intent i = new Intent(context, HtChatCallSingleActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            HtChatCallSingleActivity.returnHtSingleChatCallActivity = true;
            startRing();
            // Registers the network-state observer and, when multiType is 1, queues creation of
            // the UPRTCClient on the main thread.
            initSdk();

            Intent intent = new Intent(context, HtChatCallService.class);
            HtChatCallService.fromWindowType = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Same flow as the SimCustomMessage overload, but the parameters come from a stored message
     * through changeIGMToICP, and the group route does not set GROUP_CHAT_CALL_GROUP_ID.
     */
    public void toAnswer(ImBaseMessage imBaseMessage) {
        imCallParam = changeIGMToICP(imBaseMessage);
        KLog.e("zzc", "AnswerCallService startService()");
        if (imBaseMessage.getType() == 23) {
            isInitiator = false;
            setGroupChatCount(imCallParam);
            Intent i = new Intent(context, HtChatCallGroupAnswerActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            startRing();
            Intent intent = new Intent(context, HtChatCallService.class);
            HtChatCallService.fromWindowType = 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            isPlayCall = false;
            Intent i = new Intent(context, HtChatCallSingleActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            HtChatCallSingleActivity.returnHtSingleChatCallActivity = true;

            startRing();
            initSdk();

            Intent intent = new Intent(context, HtChatCallService.class);
            HtChatCallService.fromWindowType = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Same as the ImBaseMessage overload, except that the answer screens start from the given
     * activity; the service is still started from the static context.
     */
    public void toAnswer222(Activity activity, ImBaseMessage imBaseMessage) {
        imCallParam = changeIGMToICP(imBaseMessage);
        KLog.e("zzc", "AnswerCallService startService()");
        if (imBaseMessage.getType() == 23) {
            isInitiator = false;
            setGroupChatCount(imCallParam);
            Intent i = new Intent(context, HtChatCallGroupAnswerActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            startRing();
            Intent intent = new Intent(context, HtChatCallService.class);
            HtChatCallService.fromWindowType = 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            isPlayCall = false;
            Intent i = new Intent(activity, HtChatCallSingleActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            HtChatCallSingleActivity.returnHtSingleChatCallActivity = true;

            startRing();
            initSdk();

            Intent intent = new Intent(context, HtChatCallService.class);
            HtChatCallService.fromWindowType = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Called when the peer answers an outgoing one-to-one call. It marks the call connected,
     * stores the start time, broadcasts it, stops the ringtone, cancels the 15 s and 60 s
     * timeouts, and starts a clock that ticks every second.
     */
    public void joinPlayCall(long startTime) {
        isCalling = true;
        imCallParam.getExtra().setStartTime(startTime);
        callTime = 0;
        Intent intent = new Intent(CHAT_CALL_PLAY_CALL_JOIN);
        intent.putExtra("startTime", startTime);
        context.sendBroadcast(intent);
        stopRing();
        // Cancelling messages 1 and 3 first keeps the no-answer timeout from ending a call that
        // has just connected.
        cancelCallTimeHandler();
        // Message 5 re-posts itself each second while isCalling stays true; for example, after
        // three ticks callTime is 3000.
        timeHandler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * Clears the busy and calling flags, then leaves the channel; for multiType 1 the leave also
     * releases the client.
     */
    public void finishPlayCall() {
        isBusy = false;
        isPcBusy = false;
        isCalling = false;
        leaveChannelNERtc();
    }

    /**
     * Ends an answered call. If the room was joined, the channel is left, which then releases the
     * client; otherwise releaseNERtc runs directly.
     */
    public void finishAnswer() {
        isBusy = false;
        isPcBusy = false;
        isCalling = false;
        if (isJoin) {
            leaveChannelNERtc();
        } else {
            releaseNERtc();
        }
    }

    /**
     * Declines or closes an incoming call: stamps rejectCallTime, stops the ringtone, then tears
     * down the same way as finishAnswer. isCalling is not changed.
     */
    public void closeAnswer() {
        isBusy = false;
        isPcBusy = false;
        rejectCallTime = System.currentTimeMillis();
        stopRing();
        if (isJoin) {
            leaveChannelNERtc();
        } else {
            releaseNERtc();
        }
    }

    /**
     * Blocks the calling thread for 500 ms before tearing down; an interrupt only shortens the
     * wait. isBusy is cleared before the wait.
     */
    public void closePlayCallDelay() {
        isBusy = false;
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        stopRing();
        cancelCallTimeHandler();
        if (isJoin) {
            leaveChannelNERtc();
        } else {
            releaseNERtc();
        }
    }

    /**
     * Like closePlayCallDelay but waits 1000 ms, clears isBusy only after the wait, and also
     * resets isPlayCall.
     */
    public void closePlayCallDelayBusy() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        isBusy = false;
        isPlayCall = false;
        stopRing();
        cancelCallTimeHandler();
        if (isJoin) {
            leaveChannelNERtc();
        } else {
            releaseNERtc();
        }
    }

    /**
     * Tears down an outgoing call at once: stops the ringtone and the no-answer timeouts, then
     * leaves or releases depending on isJoin.
     */
    public void closePlayCall() {
        isBusy = false;
        isPcBusy = false;
        stopRing();
        cancelCallTimeHandler();
        if (isJoin) {
            leaveChannelNERtc();
        } else {
            releaseNERtc();
        }
    }

    /**
     * Replies "line busy" to a call this device cannot take. Types 20 and 21 send the given status
     * as a one-to-one message; types 22 and 23 send it as the group extra type. Other types send
     * nothing.
     */
    public void sendBusyMsg(int status, SimCustomMessage simCustomMessage) {
        if (simCustomMessage.getType() == 20 || simCustomMessage.getType() == 21) {
            sendMultiMedia(status, changeSCMToICP(simCustomMessage), context.getString(R.string.chat_call_line_busy));
        } else if (simCustomMessage.getType() == 22 || simCustomMessage.getType() == 23) {
            ImCallParam imCallParam = changeSCMToICP(simCustomMessage);
            imCallParam.getExtra().setType(status);
            imCallParam.setPayload(context.getString(R.string.chat_call_line_busy));
            sendGroupMultiMedia(imCallParam);
        }
    }

    /**
     * Creates an outgoing group message of type 22 whose extra has type 48 and the stored
     * participant count. saveMsgToDb then inserts it locally and sends it. The passed parameters'
     * extra is changed in place.
     */
    public void sendGroupFinishMsg(ImCallParam imCallParam) {
        ImGroupMessage imGroupMessage = new ImGroupMessage();
        imGroupMessage.setContent(context.getString(R.string.chat_call_ended));
        imGroupMessage.setMsgId(imCallParam.getMsgId());
        imGroupMessage.setUuid(imCallParam.getExtra().getGroupId());
        imGroupMessage.setType(22);
        imGroupMessage.setAlts(JSON.toJSONString(imCallParam.getAlts()));
        ImCallParam.CallExtra callExtra = imCallParam.getExtra();
        callExtra.setType(48);
        // getCnt returns 0 when no parameters are stored for the group.
        callExtra.setCnt(getCnt(imCallParam.getExtra().getGroupId()));
        imGroupMessage.setExtraData(JSON.toJSONString(callExtra));
        saveMsgToDb(imGroupMessage, ImMessageDeliverStatus.Sending);
    }

    /**
     * The flags are cleared even when the parameters are null; only the "interrupted" group
     * message with extra type 45 is skipped.
     */
    public void sendGroupErrorLeaveMsg(ImCallParam imCallParamCallParam) {
        isCalling = false;
        isBusy = false;
        isInitiator = false;
        if (imCallParamCallParam != null) {
            imCallParamCallParam.setPayload(context.getString(R.string.chat_call_interrupted));
            imCallParamCallParam.getExtra().setType(45);
            sendGroupMultiMedia(imCallParamCallParam);
        }
    }

    /**
     * Sends the hang-up state. Group types use extra type 45. One-to-one calls choose the status
     * from the type and the status argument: type 20 gives 26 when status is 1 and 25 otherwise;
     * type 21 gives 33 when status is 1 and 32 otherwise. For example, type 21 with status 0 sends
     * 32 with the audio-end text.
     */
    public void sendHangupMsg(int status, ImCallParam imCallParam) {
        isCalling = false;
        isBusy = false;
        isInitiator = false;
        if (imCallParam.getType() == 22 || imCallParam.getType() == 23) {
            imCallParam.setPayload(context.getString(R.string.chat_call_group_left));
            imCallParam.getExtra().setType(45);
            sendGroupMultiMedia(imCallParam);
        } else {
            if (status == 1) {
                if (imCallParam.getType() == 20) {
                    sendMultiMedia(26, imCallParam, context.getString(R.string.chat_call_video_end));
                } else if (imCallParam.getType() == 21) {
                    sendMultiMedia(33, imCallParam, context.getString(R.string.chat_call_audio_end));
                }
            } else {
                if (imCallParam.getType() == 20) {
                    sendMultiMedia(25, imCallParam, context.getString(R.string.chat_call_video_end));
                } else if (imCallParam.getType() == 21) {
                    sendMultiMedia(32, imCallParam, context.getString(R.string.chat_call_audio_end));
                }
            }
        }
    }

    /**
     * Cancels an outgoing call: type 20 sends 21, type 21 sends 28, and type 22 sends group extra
     * type 40. Other types send nothing.
     */
    public void sendCancelMsg(ImCallParam imCallParam) {
        isBusy = false;
        isInitiator = false;
        if (imCallParam.getType() == 20) {
            sendMultiMedia(21, imCallParam, context.getString(R.string.chat_call_cancel));
        } else if (imCallParam.getType() == 21) {
            sendMultiMedia(28, imCallParam, context.getString(R.string.chat_call_cancel));
        } else if (imCallParam.getType() == 22) {
            imCallParam.setPayload(context.getString(R.string.chat_call_ended));
            imCallParam.getExtra().setType(40);
            sendGroupMultiMedia(imCallParam);
        }
    }

    /**
     * No-answer timeout: type 20 sends status 22 and type 21 sends status 29, both with the
     * not-answered text; other types send nothing.
     */
    public void sendTimeoutMsg(ImCallParam imCallParam) {
        isBusy = false;
        isInitiator = false;
        if (imCallParam.getType() == 20) {
            sendMultiMedia(22, imCallParam, context.getString(R.string.chat_call_not_answer));
        } else if (imCallParam.getType() == 21) {
            sendMultiMedia(29, imCallParam, context.getString(R.string.chat_call_not_answer));
        } else if (imCallParam.getType() == 23) {
        }
    }

    /**
     * Answers a call. One-to-one answers mark the call connected and send status 23 or 30. Group
     * answers send extra type 42, and when that request succeeds, sendGroupMultiMedia opens the
     * group call screen.
     */
    public void sendAnswerMsg(ImCallParam imCallParam) {
        if (imCallParam.getType() == 20) {
            isCalling = true;
            sendMultiMedia(23, imCallParam, context.getString(R.string.chat_call_connect));
        } else if (imCallParam.getType() == 21) {
            isCalling = true;
            sendMultiMedia(30, imCallParam, context.getString(R.string.chat_call_connect));
        } else if (imCallParam.getType() == 22 || imCallParam.getType() == 23) {
            imCallParam.setPayload(context.getString(R.string.chat_call_connect));
            imCallParam.getExtra().setType(42);
            sendGroupMultiMedia(imCallParam);
        }
    }

    /**
     * Declines a call and stamps rejectCallTime. Type 20 sends 24, type 21 sends 31, and group
     * types send extra type 44.
     */
    public void sendRejectMsg(ImCallParam imCallParam) {
        isBusy = false;
        rejectCallTime = System.currentTimeMillis();
        if (imCallParam.getType() == 20) {
            sendMultiMedia(24, imCallParam, context.getString(R.string.chat_call_declined));
        } else if (imCallParam.getType() == 21) {
            sendMultiMedia(31, imCallParam, context.getString(R.string.chat_call_declined));
        } else if (imCallParam.getType() == 22 || imCallParam.getType() == 23) {
            imCallParam.setPayload(context.getString(R.string.chat_call_declined));
            imCallParam.getExtra().setType(44);
            sendGroupMultiMedia(imCallParam);
        }
    }

    /**
     * Joins a group call that runs as a meeting (V5.3.0): the meeting's wait screen opens on the
     * meeting number and joins the room from there.
     */
    public void setJoinGroupV530(String meetingNo, String roomId) {
        Intent intent = new Intent(context, HtChatMeetingWaitActivity.class);
        intent.putExtra("meetingNo", meetingNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Extra type 43 joins a group call that is already running; like 42, a successful response
     * opens the group call screen.
     */
    public void sendGroupJoinMsg(ImCallParam imCallParam) {
        if (imCallParam.getType() == 22 || imCallParam.getType() == 23) {
            imCallParam.setPayload(context.getString(R.string.chat_call_group_add));
            imCallParam.getExtra().setType(43);
            sendGroupMultiMedia(imCallParam);
        }
    }

    /**
     * Extra type 46; a successful response runs joinGroupPlayCallInvite.
     */
    public void sendGroupInviteMsg(ImCallParam imCallParam) {
        if (imCallParam.getType() == 22 || imCallParam.getType() == 23) {
            imCallParam.setPayload(context.getString(R.string.chat_call_group_invite_add));
            imCallParam.getExtra().setType(46);
            sendGroupMultiMedia(imCallParam);
        }
    }

    /**
     * Status 99 with the "interrupted" text, sent to the server through the one-to-one path.
     */
    public void sendErrorFinishMsg(ImCallParam imCallParam) {
        isBusy = false;
        isCalling = false;
        sendMultiMedia(99, imCallParam, context.getString(R.string.chat_call_interrupted));
    }

    /**
     * Records the end of a call only in the local database, with nothing sent to the server, for
     * use while the network is down. The stored message with the same msgId receives the payload
     * and extra JSON and is then pushed to the chat list and recent contacts. If no stored message
     * matches, nothing changes apart from the flags and the device id.
     */
    public void localErrorFinish(ImCallParam imCallParam) {
        isBusy = false;
        isCalling = false;
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        ImMessage localImMessage = imMessageRepository.searchImMessage(imCallParam.getMsgId());
        if (localImMessage != null) {
            localImMessage.setContent(imCallParam.getPayload());
            localImMessage.setExtraData(JSON.toJSONString(imCallParam.getExtra()));
            imMessageRepository.updateImMessage(localImMessage);
            List<ImBaseMessage> messageList = new ArrayList<>();
            messageList.add(localImMessage);
            LiveEventBus.get("im_p2p_message_saved")
                    .post(messageList);
            RecentContactUtil.instance(context).addRecentMessage(localImMessage);
        }
    }

    /**
     * Overwrites the payload, the extra type and the device id on the given parameters before
     * sending, so the caller's object keeps these values afterwards.
     */
    public void sendMultiMedia(int status, ImCallParam imCallParam, String payload) {
        imCallParam.setPayload(payload);
        imCallParam.getExtra().setType(status);
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        sendMultiMedia(imCallParam);
    }

    /**
     * Converts a SimCustomMessage into call parameters.
     */
    public ImCallParam changeSCMToICP(SimCustomMessage simCustomMessage) {
        ImCallParam imCallParam = new ImCallParam();
        String toId = "";
        if (App.Uuid().equals(simCustomMessage.getFromId())) {
            if (simCustomMessage.getType() == 22 || simCustomMessage.getType() == 23) {
                toId = simCustomMessage.getGroupKey();
                if (StringUtils.isEmpty(toId)) {
                    toId = simCustomMessage.getExtra1().getGroupId();
                }
            } else {
                toId = simCustomMessage.getReceiverUserId();
            }
        } else {
            toId = simCustomMessage.getFromId();
            // The literal string "null" is treated the same as an empty toId.
            if (!StringUtils.isTrimEmpty(simCustomMessage.getToId()) && !"null".equals(simCustomMessage.getToId())) {
                toId = simCustomMessage.getToId();
            }
        }
        imCallParam.setMsgId(simCustomMessage.getMsgId());
        imCallParam.setToId(toId);
        imCallParam.setType(simCustomMessage.getType());
        imCallParam.setFromId(App.Uuid());
        imCallParam.setPayload(simCustomMessage.getPayload());
        if (TextUtils.isEmpty(simCustomMessage.getAlts())) {
            imCallParam.setAlts(new ArrayList<>());
        } else {
            // Arrays.asList returns a fixed-size list, so adding to or removing from these alts
            // throws UnsupportedOperationException.
            imCallParam.setAlts(Arrays.asList(simCustomMessage.getAlts().split(",")));
        }
        // The extra arrives as a JSON string and is parsed into CallExtra.
        ImCallParam.CallExtra callExtra = JSON.parseObject(simCustomMessage.getExtraData(), ImCallParam.CallExtra.class);
        // Rewrite the room url onto the configured call server
        if (App.ImUserInfo().getMultiType() == 1) {
            // Keeps only the last path segment of the room url and appends it to the configured
            // call url; for example, a room url ending in "/r1" with call url P becomes "P/r1".
            // When the call url is empty or the room url is null, the room url stays as it is.
            String bootPath = App.getChatCallUrl();
            if (!StringUtils.isEmpty(bootPath) && callExtra.getRoomUrl() != null)
                callExtra.setRoomUrl(bootPath + callExtra.getRoomUrl().substring(callExtra.getRoomUrl().lastIndexOf("/")));
        }
        // Group calls whose extra has no group id take it from the message's group key.
        if ((simCustomMessage.getType() == 22 || simCustomMessage.getType() == 23) && StringUtils.isEmpty(callExtra.getGroupId())) {
            callExtra.setGroupId(simCustomMessage.getGroupKey());
        }
        imCallParam.setExtra(callExtra);
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        return imCallParam;
    }

    /**
     * Converts a stored ImBaseMessage into call parameters.
     */
    public ImCallParam changeIGMToICP(ImBaseMessage message) {
        ImCallParam imCallParam = new ImCallParam();
        String toId = App.Uuid().equals(message.getFromId()) ? message.getUuid() : message.getFromId();
        imCallParam.setMsgId(message.getMsgId());
        imCallParam.setToId(toId);
        imCallParam.setType(message.getType());
        imCallParam.setFromId(App.Uuid());
        imCallParam.setPayload(message.getPayload());
        if (TextUtils.isEmpty(message.getAlts())) {
            imCallParam.setAlts(new ArrayList<>());
        } else {
            if (message.getAlts().startsWith("["))
                imCallParam.setAlts(JSON.parseArray(message.getAlts(), String.class));
            else
                imCallParam.setAlts(Arrays.asList(message.getAlts().split(",")));
        }
        ImCallParam.CallExtra callExtra = JSON.parseObject(message.getExtraData(), ImCallParam.CallExtra.class);
        KLog.e("zzc", "extra3 " + callExtra.toString());
        // Rewrite the room url onto the configured call server
        if (App.ImUserInfo().getMultiType() == 1) {
            String bootPath = App.getChatCallUrl();
            if (!StringUtils.isEmpty(bootPath) && callExtra.getRoomUrl() != null)
                callExtra.setRoomUrl(bootPath + callExtra.getRoomUrl().substring(callExtra.getRoomUrl().lastIndexOf("/")));
        }
        imCallParam.setExtra(callExtra);
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        return imCallParam;
    }

    /**
     * Posts a one-to-one call state to the server. On success it finds the local message by target
     * id and the returned msgId, then updates its content, times and extra. Errors are ignored,
     * and nothing changes locally when no stored message matches.
     */
    public void sendMultiMedia(ImCallParam imCallParam) {
        netModel.sendMultiMedia(imCallParam).compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatCallResponseBean>() {
                    @Override
                    public void onResult(ChatCallResponseBean chatCallResponseBean) {
                        KLog.e("zzc", "sendMultiMedia---" + chatCallResponseBean);
                        ImMessage imMessage = imMessageRepository.searchImMessage(imCallParam.getToId(), Long.valueOf(chatCallResponseBean.getMsgId()));
                        if (imMessage != null) {
                            // Extra types 23 and 30 are the two answer statuses sent by
                            // sendAnswerMsg; they take the server's start time, which the duration
                            // below is measured from.
                            if (imCallParam.getExtra().getType() == 30 || imCallParam.getExtra().getType() == 23)
                                imCallParam.getExtra().setStartTime(chatCallResponseBean.getStartTime());
                            imCallParam.getExtra().setEndTime(chatCallResponseBean.getEndTime());
                            // For the hang-up statuses 25, 26, 32 and 33, the content becomes the
                            // duration text. For example, start 1,000,000 and end 1,065,000 give
                            // getChatTime(65000), and the send time moves to the end time.
                            if (imCallParam.getExtra().getType() == 32 || imCallParam.getExtra().getType() == 25 || imCallParam.getExtra().getType() == 33 || imCallParam.getExtra().getType() == 26) {
                                String callTime = DateUtils.getChatTime(chatCallResponseBean.getEndTime() - imCallParam.getExtra().getStartTime());
                                imMessage.setContent(context.getString(R.string.chat_call_duration) + " " + callTime);
                                imMessage.setSendTime(new Date(chatCallResponseBean.getEndTime()));
                            } else {
                                imMessage.setContent(imCallParam.getPayload());
                            }
                            imMessage.setExtraData(JSON.toJSONString(imCallParam.getExtra()));
                            imMessageRepository.updateImMessage(imMessage);
                            // Only these call states are pushed to the chat and recent lists
                            switch (imCallParam.getExtra().getType()) {
                                case 21:
                                case 22:
                                case 24:
                                case 25:
                                case 26:
                                case 28:
                                case 29:
                                case 31:
                                case 32:
                                case 33:
                                case 36:
                                case 37:
                                case 99:
                                    List<ImBaseMessage> messageList = new ArrayList<>();
                                    messageList.add(imMessage);
                                    LiveEventBus.get("im_p2p_message_saved")
                                            .post(messageList);
                                    RecentContactUtil.instance(context).addRecentMessage(imMessage);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }

                });
    }

    /**
     * Sends a group call state. It forces message type 22, sets this user as sender and the group
     * as target, and attaches the stored participant count. The response handler then opens the
     * call screen for join states (42, 43) or runs the invite flow (46).
     */
    public void sendGroupMultiMedia(ImCallParam imCallParam) {
        imCallParam.setType(22);
        imCallParam.setFromId(App.Uuid());
        imCallParam.setToId(imCallParam.getExtra().getGroupId());
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        imCallParam.getExtra().setCnt(getCnt(imCallParam.getExtra().getGroupId()));
        groupNetModel.sendMultiMedia(imCallParam).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatCallResponseBean>() {
                    @Override
                    public void onResult(ChatCallResponseBean chatCallResponseBean) {
                        KLog.e("zzc", "chatCallResponseBean " + chatCallResponseBean);
                        if (imCallParam.getExtra() != null)
                            switch (imCallParam.getExtra().getType()) {
                                case 42:
                                case 43:
                                    // Marks the call busy and connected before opening the group
                                    // screen, so restartGroupJoinPage and the group callbacks
                                    // treat this device as in the call.
                                    isBusy = true;
                                    isCalling = true;
                                    GROUP_CHAT_CALL_GROUP_ID = imCallParam.getExtra().getGroupId();
                                    Intent intent1 = new Intent(context, HtChatCallGroupActivity.class);
                                    context.startActivity(intent1);
                                    Intent intent = new Intent(context, HtChatCallService.class);
                                    // Window type 3 tells the service that the group call screen
                                    // started it.
                                    HtChatCallService.fromWindowType = 3;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(intent);
                                    } else {
                                        context.startService(intent);
                                    }
                                    break;
                                case 46:
                                    joinGroupPlayCallInvite();
                                    break;
                            }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }

                });
    }

    /**
     * Fills in the sender-side fields, inserts the message, and announces it on
     * "im_group_message_saved" and in recent contacts before sending. The insert comes first so
     * the response handler can update the same row.
     */
    public void saveMsgToDb(ImGroupMessage message, Integer deliveryState) {
        message.setFromId(App.Uuid());
        message.setSendTime(new Date());
        message.setDeliveryState(deliveryState);
        message.setIsSenderFlag(1);
        message.setContactType(ImMessageContactType.Group);
        message.setOtherReadFlag(0);
        message.setStatus(ImMessageState.NotRead);
        message.setPReaded(0);
        message.setSimType(2);
        KLog.e("zzc", "saveMsgToDb insertImMessage " + message.getType() + "  " + message.getExtraData());
        imGroupMessageRepository.insertImMessage(message);

        List<ImGroupMessage> messageList = new ArrayList<>();
        messageList.add(message);
        LiveEventBus.get("im_group_message_saved")
                .post(messageList);
        RecentContactUtil.instance(context).addRecentMessage(message);

        sendGroupMultiMedia(message);
    }

    /**
     * Sends a stored group message. On success it writes back the server msgId, send time (the
     * response end time), packet id and HasSend state, merges tblKey and endTime into the stored
     * extra JSON, then updates the row and posts it on "im_group_message_updated". Errors leave
     * the row in its saved delivery state.
     */
    public void sendGroupMultiMedia(ImGroupMessage imMessage) {
        groupNetModel.sendMultiMedia(imMessage).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatCallResponseBean>() {
                    @Override
                    public void onResult(ChatCallResponseBean responseBean) {
                        ImGroupMessage imGroupMessage = imGroupMessageRepository.searchImMessage(imMessage.getUuid(), Long.valueOf(responseBean.getMsgId()));
                        KLog.e("zzc", "chatCallResponseBean " + responseBean);
                        KLog.e("zzc", "imGroupMessage " + imGroupMessage);
                        imMessage.setMsgId(responseBean.getMsgId());
                        imMessage.setSendTime(new Date(responseBean.getEndTime()));
                        imMessage.setPacketId(responseBean.getSimMsgId());
                        imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                        ImCallParam.CallExtra extra = JSON.parseObject(imMessage.getExtraData(), ImCallParam.CallExtra.class);
                        extra.setTblKey(responseBean.getTblKey());
                        extra.setEndTime(responseBean.getEndTime());
                        imMessage.setExtraData(JSON.toJSONString(extra));
                        imGroupMessageRepository.updateImMessage(imMessage);
                        List<ImGroupMessage> messageList = new ArrayList<>();
                        messageList.add(imMessage);
                        LiveEventBus.get("im_group_message_updated")
                                .post(messageList);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Starts the group clock and stops the ringtone the first time this device joins; the join
     * broadcast is sent on every call.
     */
    public void joinGroupPlayCall() {
        if (!isCalling) {
            isCalling = true;
            meetingStartTime();
            stopRing();
        }
        context.sendBroadcast(new Intent(CHAT_GROUP_PLAY_CALL_JOIN));
    }

    public void joinGroupPlayCallInvite() {
        context.sendBroadcast(new Intent(CHAT_GROUP_PLAY_CALL_JOIN_INVITE));
        ChatCallObserverManager.getInstance().joinRoom("");
    }

    /**
     * Broadcasts the leaving peer's id under the "uuid" extra and tells the observer manager that
     * this peer left.
     */
    public void leaveGroupPlayCall(SimCustomMessage simCustomMessage) {
        Intent intent = new Intent(CHAT_GROUP_PLAY_CALL_LEAVE);
        intent.putExtra("uuid", simCustomMessage.getFromId());
        context.sendBroadcast(intent);
        ChatCallObserverManager.getInstance().leaveRoom(simCustomMessage.getFromId());
    }

    /**
     * The four group teardown methods below share the same steps: clear the flags, stamp
     * rejectCallTime, broadcast, destroy the client state and finish the page. They differ only in
     * the broadcast action.
     */
    public void finishGroupPlayCall() {
        isBusy = false;
        isCalling = false;
        isInitiator = false;
        rejectCallTime = System.currentTimeMillis();
        context.sendBroadcast(new Intent(CHAT_GROUP_PLAY_CALL_FINISH));
        destroyUPRTCClient();
        ChatCallObserverManager.getInstance().finishPage();
    }

    public void closeGroupPlayCall() {
        isBusy = false;
        isCalling = false;
        isInitiator = false;
        rejectCallTime = System.currentTimeMillis();
        context.sendBroadcast(new Intent(CHAT_GROUP_PLAY_CALL_CLOSE));
        destroyUPRTCClient();
        ChatCallObserverManager.getInstance().finishPage();
    }

    public void finishGroupAnswer() {
        isBusy = false;
        isCalling = false;
        isInitiator = false;
        rejectCallTime = System.currentTimeMillis();
        context.sendBroadcast(new Intent(CHAT_GROUP_ANSWER_CALL_FINISH));
        destroyUPRTCClient();
        ChatCallObserverManager.getInstance().finishPage();
    }

    public void closeGroupAnswer() {
        isBusy = false;
        isCalling = false;
        isInitiator = false;
        rejectCallTime = System.currentTimeMillis();
        context.sendBroadcast(new Intent(CHAT_GROUP_ANSWER_CALL_CLOSE));
        destroyUPRTCClient();
        ChatCallObserverManager.getInstance().finishPage();
    }

    /**
     * Stores a group message's parameters. For extra types 48, 40 and 41 the count is first set to
     * 0; for example, a message with type 48 and cnt 3 is stored with cnt 0, so getCnt returns 0
     * for that group.
     */
    public void setGroupChatCount(ImBaseMessage message) {
        ImCallParam imCallParam = changeIGMToICP(message);
        if (imCallParam.getExtra().getType() == 48 || imCallParam.getExtra().getType() == 40 || imCallParam.getExtra().getType() == 41) {
            imCallParam.getExtra().setCnt(0);
        }
        setGroupChatCount(imCallParam);
    }

    /**
     * Replaces any earlier entry for the same group id. ConcurrentHashMap rejects a null key, so
     * the group id must be non-null or put throws NullPointerException.
     */
    public void setGroupChatCount(ImCallParam imCallParam) {
        KLog.e("zzc", "callBannerObserver \u6a2a\u5e45 \u5b58\u50a8 " + imCallParam);
        if (groupChatCount != null) {
            groupChatCount.put(imCallParam.getExtra().getGroupId(), imCallParam);
        }
    }

    /**
     * Returns null when nothing is stored for the group; a null group id throws
     * NullPointerException in ConcurrentHashMap.get.
     */
    public ImCallParam getGroupChatCount(String groupId) {
        if (groupChatCount != null) {
            ImCallParam imCallParam = groupChatCount.get(groupId);
            return imCallParam;
        }
        return null;
    }

    public void removeAllGroupChatCount() {
        KLog.e("zzc", "callBannerObserver \u6a2a\u5e45 \u6e05\u7a7a");
        groupChatCount.clear();
    }

    /**
     * Falls back to 0 when the group has no stored parameters.
     */
    public int getCnt(String groupId) {
        ImCallParam imCallParam = getGroupChatCount(groupId);
        if (imCallParam != null) {
            return imCallParam.getExtra().getCnt();
        }
        return 0;
    }

    /**
     * Main-thread timer for one-to-one calls. Code 1 shows a hint at 15 s, code 4 hides it 10 s
     * later, code 3 times out at 60 s, and code 5 is the per-second clock. Code 6 ends the call
     * after 10 s of disconnection, code 7 repeats a call notice every 2 s, and codes 8 and 9 show
     * an error toast and then end the call 1 s later.
     */
    final Handler timeHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {// no answer after 15 seconds
                context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_TIMEOUT));
                // Hides the hint 10 s after it appears, that is at 25 s after the call started
                // ringing.
                timeHandler.sendEmptyMessageDelayed(4, 10000);
                KLog.e("zzc", "\u5bf9\u65b9\u624b\u673a\u53ef\u80fd\u4e0d\u5728\u8eab\u8fb9\uff0c\u5efa\u8bae\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5");
            } else if (msg.what == 3) {// no answer after 60 seconds
                // The timeout message is sent before the channel is left, because leaving releases
                // the call state.
                sendTimeoutMsg(imCallParam);
                stopRing();
                leaveChannelNERtc();
            } else if (msg.what == 4) {
                context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_TIMEOUT_END));
            } else if (msg.what == 5) {
                callTime += 1000;
                context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_UPDATE_TIME));
                if (isCalling) {
                    timeHandler.sendEmptyMessageDelayed(5, 1000);
                }
            } else if (msg.what == 6) {// network still disconnected after 10 seconds
                KLog.e("zzc", "imCallParam = " + imCallParam + "  " + hashCode());
                KLog.e("zzc", "imCallParam isJoin=" + isJoin + "  isPlayCall=" + isPlayCall + " isCalling=" + isCalling);
                // Acts only on the answering side (isPlayCall false) while the call is still busy
                // and has parameters.
                if (isBusy && !isPlayCall && imCallParam != null) {
                    // A joined call is recorded as interrupted (99). One that never connected is
                    // recorded as not answered: 22 for type 20 and 29 for type 21.
                    if (isJoin) {
                        imCallParam.setPayload(context.getString(R.string.chat_call_interrupted));
                        imCallParam.getExtra().setType(99);
                    } else {
                        imCallParam.setPayload(context.getString(R.string.chat_call_no_answer));
                        if (imCallParam.getType() == 20)
                            imCallParam.getExtra().setType(22);
                        else if (imCallParam.getType() == 21)
                            imCallParam.getExtra().setType(29);
                    }
                    // Writes locally instead of sending because the network has been down for 10
                    // s.
                    localErrorFinish(imCallParam);
                    stopRing();
                    cancelCallTimeHandler();
                    releaseNERtc();
                }
            }
            else if (msg.what == 7) {
                // Repeats only while this device is calling out, still busy, and not yet
                // connected; the first time any of these stops holding, the loop ends.
                if(isPlayCall&&isBusy&&!isCalling){
                    new ImMessageNetModel().sendMultiMediaNotice(imCallParam).compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer())
                            .subscribe(new ApiNonEncodeDisposableObserver<ChatCallResponseBean>() {
                                @Override
                                public void onResult(ChatCallResponseBean chatCallResponseBean) {

                                }

                                @Override
                                public void onError(String errorMsg) {

                                }
                            });
                    timeHandler.sendEmptyMessageDelayed(7, 2000);
                }
            }else if(msg.what==8){
                // If the call ended before this runs, neither the toast nor the follow-up is
                // scheduled.
                if(isBusy) {
                    ToastUtils.showShortSafe(context.getString(R.string.chat_call_other_error_tips));
                    timeHandler.sendEmptyMessageDelayed(9, 1000);
                }
            }else if(msg.what==9){
                // isBusy is checked again after the 1 s wait, so a call that ended in the meantime
                // is not finished a second time.
                if(isBusy) {
                    sendErrorFinishMsg(imCallParam);
                    leaveChannelNERtc();
                    releaseNERtc();
                }
            }
        }
    };

    /**
     * Observer for "im_net_connect_success". A true value cancels the pending 10 s disconnection
     * check. The first false schedules message 6, and further false values are ignored until a
     * true arrives.
     */
    private Observer<Boolean> connectSuccess = hasConnect -> {
        if (hasConnect) {
            isNetDisconnect = false;
            timeHandler.removeMessages(6);
        } else {
            if (!isNetDisconnect) {
                isNetDisconnect = true;
                timeHandler.sendEmptyMessageDelayed(6, 10000);
            }
        }
    };

    /**
     * Prepares a one-to-one call. It registers the network observer, resets the join state, clock,
     * voice flag and Bluetooth denial flag, and then creates the client (multiType 1) or runs
     * initNERtc.
     */
    public void initSdk() {
        // observeForever keeps the observer attached until unregisterEventBus, which releaseNERtc
        // calls.
        registerEventBus();
        isJoin = false;
        callTime = 0;
        isVoiceEnable = true;
        isDoNotAskAgain = false;
        if (App.ImUserInfo().getMultiType() == 1) {
            initUPRtc();
        } else {
            initNERtc();
        }
    }

    /**
     * Joins only while the call is busy and multiType is 1.
     */
    public void joinChannelNERtc() {
        if (isBusy) {
            if (App.ImUserInfo().getMultiType() == 1) {
                joinChannelUPRtc();
            }
        }
    }

    public void leaveChannelNERtc() {
        if (App.ImUserInfo().getMultiType() == 1) {
            leaveChannelUPRtc();
        }
    }

    /**
     * The flag is stored for every multiType, but the microphone changes only when multiType is 1.
     */
    public void enableLocalAudioNERtc(boolean isVoiceEnable) {
        this.isVoiceEnable = isVoiceEnable;
        if (App.ImUserInfo().getMultiType() == 1) {
            enableLocalAudioUPRtc(this.isVoiceEnable);
        }
    }

    public void switchLocalVideoCamera() {
        if (App.ImUserInfo().getMultiType() == 1) {
            switchLocalVideoCameraUPRtc();
        }
    }

    /**
     * Ends one-to-one call state. It stops the clock (message 5) and the ringtone, tells the call
     * screen to finish, drops the client reference, and unregisters the network observer. Timeout
     * messages 1 and 3 are not removed here.
     */
    public void releaseNERtc() {
        cancelCallTime5();
        stopRing();
        HtChatCallSingleActivity.returnHtSingleChatCallActivity = false;
        context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_FINISH));
        if (App.ImUserInfo().getMultiType() == 1) {
            releaseUPRtc();
        }
        isInit = false;
        unregisterEventBus();
    }

    // Swaps the local and remote video between the large and small views
    public void switchMaxMinScreen() {
        // The flag flips before the checks below, so when a check returns early the flag changes
        // but the views stay as they are.
        isVideoSwitchWindow = !isVideoSwitchWindow;
        if (App.ImUserInfo().getMultiType() == 1) {
            if (!AppUtils.assertValidRequest(context))
                return;
            if (mClient == null)
                return;
            if (localPeerTrack == null || remotePeerTrack == null || uprtcRemoteView == null || uprtcLocalView == null || localPeerTrack.getVideoPeerTrack() == null || remotePeerTrack.getVideoPeerTrack() == null)
                return;
            if (isVideoSwitchWindow) {
                // Local video goes to the large view and remote video to the small one;
                // setZOrderMediaOverlay(true) draws the small SurfaceView above the large one.
                localPeerTrack.getVideoPeerTrack().startPlay(context, uprtcRemoteView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, isFrontCamera);
                remotePeerTrack.getVideoPeerTrack().startPlay(context, uprtcLocalView, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                remotePeerTrack.getVideoPeerTrack().getSurfaceView().setZOrderMediaOverlay(true);
            } else {
                remotePeerTrack.getVideoPeerTrack().startPlay(context, uprtcRemoteView, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                localPeerTrack.getVideoPeerTrack().startPlay(context, uprtcLocalView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, isFrontCamera);
                localPeerTrack.getVideoPeerTrack().getSurfaceView().setZOrderMediaOverlay(true);
            }
        }
    }

    /**
     * If a Bluetooth headset is connected, a bottom menu offers Bluetooth, wired headset or
     * earpiece (the label follows isWiredHeadsetOn), and loudspeaker. Otherwise it toggles: from
     * loudspeaker (0) to earpiece, and from any other output to loudspeaker. The check may answer
     * after a permission prompt, so the switch can happen later.
     */
    public void switchSpeaker(Activity activity) {
        try {
            isBlueToothHeadsetConnected(activity,connected -> {
                if (connected) {
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    new BottomFillDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.chat_switch_source))
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .setMenuTextColor(R.color.oa_gray_dark)
                            .setCancelText(activity.getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.oa_gray_hint)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .addMenu(activity.getString(R.string.chat_switch_bluetooth), v -> onBluetoothHeadset())
                            .addMenu(activity.getString(audioManager.isWiredHeadsetOn() ? R.string.chat_switch_wired : R.string.chat_switch_earpiece), v -> onEarphone())
                            .addMenu(activity.getString(R.string.chat_switch_loudspeaker), v -> onLoudspeaker())
                            .create()
                            .show();
                } else {
                    if (audioDeviceType == 0) {
                        onEarphone();
                    } else {
                        onLoudspeaker();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public void onLoudspeaker() {
        // The audio routing runs on a new background thread; any exception is swallowed and leaves
        // audioDeviceType as it was.
        new Thread(() -> {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Bluetooth SCO is turned off before the speaker is turned on, so audio does not
                // stay on the headset.
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                audioDeviceType = 0;
                context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_SPEAKER_CHANGE));
                ChatCallObserverManager.getInstance().noticeSpeakerphone(audioDeviceType);
            } catch (Exception e) {
            }
        }).start();
    }

    public void onEarphone() {
        new Thread(() -> {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                // Records 1 when a wired headset is plugged in and 2 (earpiece) otherwise; the
                // routing steps are the same in both cases.
                if (audioManager.isWiredHeadsetOn()) {
                    audioDeviceType = 1;
                } else {
                    audioDeviceType = 2;
                }
                context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_SPEAKER_CHANGE));
                ChatCallObserverManager.getInstance().noticeSpeakerphone(audioDeviceType);
            } catch (Exception e) {
            }
        }).start();
    }

    public void onBluetoothHeadset() {
        new Thread(() -> {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                // startBluetoothSco opens the headset's voice link, and setBluetoothScoOn routes
                // call audio over it.
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioDeviceType = 3;
                context.sendBroadcast(new Intent(CHAT_CALL_SINGLE_ACTIVITY_SPEAKER_CHANGE));
                ChatCallObserverManager.getInstance().noticeSpeakerphone(audioDeviceType);
            } catch (Exception e) {
            }
        }).start();
    }

    /**
     * --------------------------- UPRtc video call ----------------------------
     **/

    public void initUPRtc() {
        // Creation is posted to the main looper, so mClient is still null right after initSdk
        // returns, and a joinChannelUPRtc made before the post runs returns without joining.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mClient == null) {
                mClient = new UPRTCClient(context);
                mClient.setHandler(new UPRtcRoomHandler(ChatCallManager.this));
            }
        });
    }

    /**
     * Needs imCallParam and its extra to be set; the room and url come from that extra, and the
     * peer id is this user's uuid.
     */
    public void joinChannelUPRtc() {
        if (mClient == null) return;
        String room = imCallParam.getExtra().getRoom();
        String roomUrl = imCallParam.getExtra().getRoomUrl();
        String peerId = App.Uuid();
        mClient.joinRoom(roomUrl, room, peerId);
    }

    public void leaveChannelUPRtc() {
        try {
            // Runs on the main thread because it changes view visibility. When mClient is null, it
            // returns before releaseNERtc, so that release does not run from here.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (uprtcRemoteView != null)
                    uprtcRemoteView.setVisibility(View.GONE);
                if (uprtcLocalView != null)
                    uprtcLocalView.setVisibility(View.GONE);
                if (mClient == null) return;
                mClient.exitRoom();
                releaseNERtc();
            });
        }catch (Exception e){}

    }

    /**
     * Enabling opens a new microphone track through createMicTrack; disabling closes the
     * microphone and removes the audio track from localPeerTrack.
     */
    public void enableLocalAudioUPRtc(boolean enable) {
        if (mClient == null) return;
        if (enable) {
            createMicTrack();
        } else {
            mClient.closeMic();
            localPeerTrack.setAudioPeerTrack(null);
        }
    }

    public void switchLocalVideoCameraUPRtc() {
        if (!AppUtils.assertValidRequest(context))
            return;
        // Flips the facing before searching, so the search looks for the other camera.
        isFrontCamera = !isFrontCamera;
        List<UCameraInfo> cameras = UPRTCClient.cameraDevices(context);
        UCameraInfo targetCameraInfo = null;
        // Picks a camera. A camera with the wanted facing gets a 640x480 target format if it
        // offers one, every camera examined becomes the candidate, and the loop stops once the
        // candidate has a format. For example, with [back, front] and front wanted, front gets the
        // format and is chosen. With [front lacking 640x480, back], back ends up chosen.
        for (UCameraInfo cameraInfo : cameras) {
            if (targetCameraInfo != null && targetCameraInfo.getTargetFormat() != null) {
                break;
            }
            if (cameraInfo.isFront() == isFrontCamera) {
                List<CameraEnumerationAndroid.CaptureFormat> formats = cameraInfo.getFormats();
                for (CameraEnumerationAndroid.CaptureFormat format : formats) {
                    if (640 == format.width && 480 == format.height) {
                        cameraInfo.setTargetFormat(format);
                        break;
                    }
                }
            }
            targetCameraInfo = cameraInfo;
        }
        if (targetCameraInfo == null) {
            return;
        }
        if (!AppUtils.assertValidRequest(context))
            return;
        // The new track is drawn in whichever view currently shows local video, following
        // isVideoSwitchWindow.
        UPRTCPeerTrack localTrack = mClient.switchCamera(context, targetCameraInfo);
        if (localTrack != null) {
            if (localPeerTrack == null)
                return;
            localPeerTrack.setVideoPeerTrack(localTrack);
            if (isVideoSwitchWindow) {
                if (uprtcRemoteView != null)
                    localTrack.startPlay(context, uprtcRemoteView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, isFrontCamera);
            } else {
                if (uprtcLocalView != null) {
                    localTrack.startPlay(context, uprtcLocalView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, isFrontCamera);
                    localTrack.getSurfaceView().setZOrderMediaOverlay(true);
                }
            }
        }
    }

    /**
     * Only drops the reference; the room is not exited here.
     */
    public void releaseUPRtc() {
        mClient = null;
    }

    /**------创建本地视频流、音频流并发布------**/
    final void createMicTrack() {
        // Communication mode is set before the microphone opens; the track is kept and played only
        // when localPeerTrack already exists.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        UPRTCPeerTrack track = mClient.openMic();
        if (track != null) {
            KLog.i("zzc", "open mic " + (track != null) + " peerId=" + track.getPeerId() + "  id=" + track.getId());
            if (localPeerTrack == null)
                return;
            localPeerTrack.setAudioPeerTrack(track);
            track.startPlay();
        }
    }

    final void createCameraTrack() {
        if (!AppUtils.assertValidRequest(context))
            return;
        // Always starts on the front camera, using the same selection walk as
        // switchLocalVideoCameraUPRtc.
        isFrontCamera = true;
        List<UCameraInfo> cameras = UPRTCClient.cameraDevices(context);
        UCameraInfo targetCameraInfo = null;
        for (UCameraInfo cameraInfo : cameras) {
            if (targetCameraInfo != null && targetCameraInfo.getTargetFormat() != null) {
                break;
            }
            if (cameraInfo.isFront()) {
                List<CameraEnumerationAndroid.CaptureFormat> formats = cameraInfo.getFormats();
                for (CameraEnumerationAndroid.CaptureFormat format : formats) {
                    if (640 == format.width && 480 == format.height) {
                        cameraInfo.setTargetFormat(format);
                        break;
                    }
                }
            }
            targetCameraInfo = cameraInfo;
        }
        if (targetCameraInfo == null) {
            return;
        }
        UPRTCPeerTrack track = mClient.openCamera(context, targetCameraInfo);
        if (track != null) {
            KLog.i("zzc", "open camera " + (track != null) + " peerId=" + track.getPeerId() + "  id=" + track.getId());
            if (localPeerTrack == null)
                return;
            localPeerTrack.setVideoPeerTrack(track);
            if (uprtcRemoteView != null) {
                // The local preview goes to the large view first, so isVideoSwitchWindow is set to
                // true to match.
                isVideoSwitchWindow = true;
                track.startPlay(context, uprtcRemoteView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);
                track.getSurfaceView().setZOrderMediaOverlay(true);
            }
        }
    }

    public void startRing() {
        try {
            // Creates a new looping player from the raw ringtone on each call; a failure is
            // swallowed and no ringtone plays.
            mMediaPlayer = MediaPlayer.create(context, R.raw.y984);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {

        }
    }

    public void stopRing() {
        try {
            // Releases the player only while it is playing; a player that is not playing stays
            // referenced. If any step throws, the reference is dropped.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            mMediaPlayer = null;
        }
    }

    public void hangUpRing() {
        try {
            // Plays once (loop 0) at full left and right volume, priority 1 and normal rate 1; a
            // failure is ignored.
            mSoundPool.play(soundId, 1, 1, 1, 0, 1);
        } catch (Exception e) {
        }
    }

    // Schedules the 15 second hint and the 60 second no-answer timeout
    public void startCallTimeHandler() {
        // Scheduled only while the call is busy; cancelCallTimeHandler removes both messages.
        if (isBusy) {
            timeHandler.sendEmptyMessageDelayed(1, 1000 * 15);
            timeHandler.sendEmptyMessageDelayed(3, 1000 * 60);
        }
    }

    /**
     * Stops only the per-second clock; timeouts and the other codes stay queued.
     */
    public void cancelCallTime5() {
        timeHandler.removeMessages(5);
    }


    /**
     * Reports whether a Bluetooth headset is connected. It answers false without asking when the
     * adapter is missing or off, or when permission was denied before. Otherwise it requests
     * BLUETOOTH_CONNECT with an explanation window, and the answer arrives in the permission
     * callback. A denial is remembered whether or not it is permanent.
     */
    private void isBlueToothHeadsetConnected(Activity activity, ImCommCallback<Boolean> blueToothConnectCallback) {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (null == bluetoothAdapter) {
                blueToothConnectCallback.onResult(false);
                return;
            }
            if (!bluetoothAdapter.isEnabled()) {
                blueToothConnectCallback.onResult(false);
                return;
            }
            if(isDoNotAskAgain){
                blueToothConnectCallback.onResult(false);
                return;
            }
            XXPermissionsUtil.getInstance()
                    .with(activity)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .showWindowTips(activity.getString(R.string.permission_description_bluetooth_connect), activity.getString(R.string.permission_description_bluetooth_connect_desc1))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // Any state other than STATE_DISCONNECTED counts, so a headset
                                // that is still connecting is reported as connected.
                                blueToothConnectCallback.onResult(bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) != BluetoothHeadset.STATE_DISCONNECTED);
                            } else {
                                blueToothConnectCallback.onResult(false);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            isDoNotAskAgain = true;
                            blueToothConnectCallback.onResult(false);
                        }
                    });
        } catch (Exception e) {
            blueToothConnectCallback.onResult(false);
        }
    }

    /**
     * Removes only the 15 s hint and the 60 s timeout; a hint-end message (4) or the clock (5)
     * already queued still runs.
     */
    public void cancelCallTimeHandler() {
        timeHandler.removeMessages(1);
        timeHandler.removeMessages(3);
    }

    public void registerEventBus() {
        LiveEventBus
                .get("im_net_connect_success", Boolean.class)
                .observeForever(connectSuccess);
    }

    public void unregisterEventBus() {
        LiveEventBus
                .get("im_net_connect_success", Boolean.class)
                .removeObserver(connectSuccess);
    }

    /**
     * The next getInstance builds a fresh manager.
     */
    @Override
    public void onCleared() {
        mChatCallManager = null;
    }

    public void initNERtc() {
    }

    public UPRTCClient getUPRTCClient() {
        return mClient;
    }

    /**
     * Resets every group-call field, the static maps and the busy flags, and nulls imCallParam.
     * Anything that still reads imCallParam afterwards gets null. A joined client exits the room
     * before the reference is dropped.
     */
    public void destroyUPRTCClient() {
        // The field is set to null before exitRoom. If exiting triggers onRoomExited, its second
        // call to destroyUPRTCClient sees no client and does not exit again.
        UPRTCClient client = mClient;
        mClient = null;
        if (client != null && client.isJoined()) {
            client.exitRoom();
        }
        GROUP_CHAT_CALL_FLAG = false;
        // Stops the group clock and resets it to 0.
        meetingStopTime();
        stopRing();
        groupPeerBeanMap.clear();
        groupPeerViewMap.clear();
        GROUP_CHAT_CALL_GROUP_ID = "";
        isGroupMicrophoneOn = true;
        isGroupCameraOn = false;
        isGroupFrontCamera = true;
        isGroupLoudspeakerOn = true;
        isGroupBluetoothHeadsetOn = 0;
        isGroupScreenShareOn = false;
        isBusy = false;
        isCalling = false;
        isInitiator = false;
        GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
        GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
        // Set last, after the other state is reset; callers that still need the parameters must
        // read them before calling this.
        imCallParam = null;
    }

    /**
     * Resets the group clock, schedules the first tick in 1 s, and posts 0 at once so listeners
     * show the start.
     */
    public void meetingStartTime() {
        groupChatCallTime = 0;
        groupTimeHandler.sendEmptyMessageDelayed(HANDLER_WHAT_TIMER, 1000);
        LiveEventBus
                .get("im_group_chat_call_time_notice")
                .post(groupChatCallTime);
    }

    public void meetingStopTime() {
        groupTimeHandler.removeMessages(HANDLER_WHAT_TIMER);
        groupChatCallTime = 0;
    }

    private final Handler groupTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Ticks only while GROUP_CHAT_CALL_FLAG is true; once it is false, no new tick is
            // scheduled and the clock stops. For example, after three ticks the posted value is
            // 3000.
            if (msg.what == HANDLER_WHAT_TIMER) {
                if (GROUP_CHAT_CALL_FLAG) {
                    groupChatCallTime += 1000;
                    groupTimeHandler.sendEmptyMessageDelayed(HANDLER_WHAT_TIMER, 1000);
                    LiveEventBus
                            .get("im_group_chat_call_time_notice")
                            .post(groupChatCallTime);
                }
            }
        }
    };

    public void restartGroupAnswerPage() {
        try {
            // Reopens the answer screen only for a group call this device did not start, that is
            // still ringing (busy but not connected), and has a group id.
            if (!StringUtils.isEmpty(ChatCallManager.GROUP_CHAT_CALL_GROUP_ID) && !ChatCallManager.isInitiator && ChatCallManager.isBusy && !ChatCallManager.isCalling) {
                Intent i = new Intent(context, HtChatCallGroupAnswerActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (Exception e) {

        }
    }

    public void restartGroupJoinPage() {
        try {
            if (!StringUtils.isEmpty(ChatCallManager.GROUP_CHAT_CALL_GROUP_ID) && ChatCallManager.isBusy) {
                Intent intent1 = new Intent(context, HtChatCallGroupActivity.class);
                context.startActivity(intent1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the group client synchronously, unlike initUPRtc, so joinGroupRoom can run right
     * after it. Callbacks maintain groupPeerBeanMap and notify ChatCallObserverManager.
     */
    public void initGroupUPRtc() {
        if (mClient == null) {
            mClient = new UPRTCClient(context);
            mClient.setHandler(new UPRTCClientHandler() {
                @Override
                public void onRoomJoined(int code) {
                    // A non-zero join code ends the call: it sends the "interrupted" group message
                    // while imCallParam is still set, then destroys the state.
                    if (code != 0) {
                        ToastUtils.showShortSafe(context.getString(R.string.chat_call_room_join_fail));
                        sendGroupErrorLeaveMsg(imCallParam);
                        destroyUPRTCClient();
                        ChatCallObserverManager.getInstance().finishPage();
                    } else {
                        // The flag must be true before meetingStartTime, or the first tick would
                        // not re-post.
                        GROUP_CHAT_CALL_FLAG = true;
                        if (isCalling) {
                            meetingStartTime();
                            stopRing();
                        }
                        initMySelfPeerView();
                    }
                }

                @Override
                public void onPeerMediaJoined(UPRTCPeerTrack track) {
                    // A new peer gets a bean with join type 1 and its camera or audio track;
                    // desktop video is ignored. Its name and avatar are fetched from the meeting
                    // API, and the observer is told only once that reply arrives. A known peer
                    // gets the track and is notified at once.
                    ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(track.getPeerId());
                    if (chatMeetingPeerBean == null) {
                        chatMeetingPeerBean = new ChatMeetingPeerBean();
                        chatMeetingPeerBean.setUuid(track.getPeerId());
                        chatMeetingPeerBean.setJoinType(1);
                        if (track.getKind().equals("video")) {
                            if (track.getDeviceType().equals("camera")) {
                                chatMeetingPeerBean.setVideoPeerTrack(track);
                            } else if (track.getDeviceType().equals("desktop")) {

                            }
                        } else if (track.getKind().equals("audio")) {
                            chatMeetingPeerBean.setAudioPeerTrack(track);
                        }
                        groupPeerBeanMap.put(track.getPeerId(), chatMeetingPeerBean);
                        // Without stored parameters for the current group, the bean is kept
                        // without a name and no notification is sent.
                        ImCallParam meetingParam = getGroupChatCount(GROUP_CHAT_CALL_GROUP_ID);
                        if (meetingParam != null) {
                            ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
                            imChatMeetingApiNet.meetingGetUserInfo(meetingParam.getExtra().getMeetingId(), track.getPeerId(), imChatMeetingUserInfoBean -> {
                                if (imChatMeetingUserInfoBean != null) {
                                    ChatMeetingPeerBean chatMeetingPeerBean1 = groupPeerBeanMap.get(track.getPeerId());
                                    if (chatMeetingPeerBean1 != null) {
                                        chatMeetingPeerBean1.setName(imChatMeetingUserInfoBean.getUserName());
                                        chatMeetingPeerBean1.setAvatar(imChatMeetingUserInfoBean.getAvatar());
                                        ChatCallObserverManager.getInstance().joinRoom(chatMeetingPeerBean1.getUuid());
                                    }
                                }
                            });
                        }
                    } else {
                        chatMeetingPeerBean.setJoinType(1);
                        if (track.getKind().equals("video")) {
                            if (track.getDeviceType().equals("camera")) {
                                chatMeetingPeerBean.setVideoPeerTrack(track);
                                ChatCallObserverManager.getInstance().joinRoom(chatMeetingPeerBean.getUuid());
                            } else if (track.getDeviceType().equals("desktop")) {

                            }
                        } else if (track.getKind().equals("audio")) {
                            chatMeetingPeerBean.setAudioPeerTrack(track);
                            ChatCallObserverManager.getInstance().joinRoom(chatMeetingPeerBean.getUuid());
                        }
                    }
                }

                @Override
                public void onPeerMediaExited(UPRTCPeerTrack track) {
                    ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(track.getPeerId());
                    if (chatMeetingPeerBean != null) {
                        // Camera and audio tracks are cleared and stopped; only an audio exit
                        // notifies the observer.
                        if (track.getKind().equals("video")) {
                            if (track.getDeviceType().equals("camera")) {
                                chatMeetingPeerBean.setVideoPeerTrack(null);
                                track.stop();
                            } else if (track.getDeviceType().equals("desktop")) {

                            }
                        } else if (track.getKind().equals("audio")) {
                            chatMeetingPeerBean.setAudioPeerTrack(null);
                            track.stop();
                            ChatCallObserverManager.getInstance().joinRoom(chatMeetingPeerBean.getUuid());
                        }
                    }
                }

                @Override
                public void onPeerJoined(String peerId) {
                    // The first other peer to join starts the group clock and stops the ringtone;
                    // this user's own join does not.
                    if (!peerId.equals(App.Uuid())) {
                        if (!ChatCallManager.isCalling) {
                            ChatCallManager.isCalling = true;
                            meetingStartTime();
                            stopRing();
                        }
                    }
                    ImCallParam meetingParam = getGroupChatCount(GROUP_CHAT_CALL_GROUP_ID);
                    if (meetingParam != null) {
                        ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(peerId);
                        if (chatMeetingPeerBean == null) {
                            chatMeetingPeerBean = new ChatMeetingPeerBean();
                            chatMeetingPeerBean.setUuid(peerId);
                            groupPeerBeanMap.put(chatMeetingPeerBean.getUuid(), chatMeetingPeerBean);
                        }
                        chatMeetingPeerBean.setJoinType(1);
                        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
                        imChatMeetingApiNet.meetingGetUserInfo(meetingParam.getExtra().getMeetingId(), peerId, imChatMeetingUserInfoBean -> {
                            if (imChatMeetingUserInfoBean != null) {
                                ChatMeetingPeerBean chatMeetingPeerBean1 = groupPeerBeanMap.get(peerId);
                                if (chatMeetingPeerBean1 != null) {
                                    chatMeetingPeerBean1.setName(imChatMeetingUserInfoBean.getUserName());
                                    chatMeetingPeerBean1.setAvatar(imChatMeetingUserInfoBean.getAvatar());
                                    ChatCallObserverManager.getInstance().joinRoom(chatMeetingPeerBean1.getUuid());
                                }
                            }
                        });
                    }
                }

                @Override
                public void onPeerExited(String peerId) {
                    // Unknown peers are ignored; a known peer is removed and reported as having
                    // left.
                    ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(peerId);
                    if (chatMeetingPeerBean != null) {
                        groupPeerBeanMap.remove(peerId);
                        ChatCallObserverManager.getInstance().leaveRoom(chatMeetingPeerBean.getUuid());
                    }
                }

                @Override
                public void onMediaEnable(String state) {

                }

                @Override
                public void onMediaDisable() {

                }

                @Override
                public void onRoomExited() {
                    // Teardown after the room is exited; if the floating window service is
                    // running, it also gets the finish broadcast.
                    destroyUPRTCClient();
                    ChatCallObserverManager.getInstance().finishPage();
                    if (FloatAudioWindowService.serviceIsLive)
                        context.sendBroadcast(new Intent(ChatCallManager.CHAT_GROUP_PLAY_CALL_FINISH));
                }

                @Override
                public void onMessage(String peerId) {
                }

                @Override
                public void onPeerTotalNum(int number) {

                }

                @Override
                public void onTrackScoreChange(UPRTCPeerTrack uprtcPeerTrack, UPeerTrackScore uPeerTrackScore) {

                }
            });
        }
    }

    /**
     * Joins the room for the current group using the stored parameters. The room url is moved onto
     * the configured call url with the same last-segment rule as changeSCMToICP, the maximum
     * bitrate is set, and the client joins as this user. Missing parameters or a missing client
     * end the call instead.
     */
    public void joinGroupRoom() {
        if (mClient != null) {
            ImCallParam meetingParam = getGroupChatCount(GROUP_CHAT_CALL_GROUP_ID);
            if (meetingParam != null) {
                String roomUrl = meetingParam.getExtra().getRoomUrl();
                String bootPath = App.getChatCallUrl();
                if (!StringUtils.isEmpty(bootPath) && roomUrl != null)
                    roomUrl = bootPath + roomUrl.substring(roomUrl.lastIndexOf("/"));
                String room = meetingParam.getExtra().getRoom();
                mClient.setMaxBitrate(600000);
                mClient.joinRoom(roomUrl, room, App.Uuid());
            } else {
                destroyUPRTCClient();
                ChatCallObserverManager.getInstance().finishPage();
            }
        } else {
            // The error message is sent before destroyUPRTCClient because destroying sets
            // imCallParam to null.
            sendGroupErrorLeaveMsg(imCallParam);
            destroyUPRTCClient();
            ChatCallObserverManager.getInstance().finishPage();
        }
    }

    public void exitGroupRoom() {
        // A joined client exits here and teardown follows in onRoomExited; otherwise teardown
        // happens at once.
        if (mClient != null && mClient.isJoined()) {
            mClient.exitRoom();
        } else {
            destroyUPRTCClient();
            ChatCallObserverManager.getInstance().finishPage();
        }
    }

    /**
     * Runs after a successful join. It rebuilds the participant map from the meeting's user list,
     * makes sure this user is present with join type 1, then applies the saved microphone, camera
     * and speaker choices. An empty or null list ends the call.
     */
    private void initMySelfPeerView() {
        groupPeerBeanMap.clear();
        groupPeerViewMap.clear();
        ImCallParam meetingParam = getGroupChatCount(GROUP_CHAT_CALL_GROUP_ID);
        if (meetingParam != null) {
            if (meetingParam.getExtra() != null) {
                ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
                imChatMeetingApiNet.meetingGetUserList(meetingParam.getExtra().getMeetingId(), meetingParam.getExtra().getMeetingNo(), meetingParam.getExtra().getRoom(), null, "", 0, 100, imChatMeetingUserInfoBeans -> {
                    if (imChatMeetingUserInfoBeans != null && imChatMeetingUserInfoBeans.size() > 0) {
                        KLog.d("zzcGroupTag", "meetingGetUserList() userList = " + imChatMeetingUserInfoBeans.size());
                        for (int ii = 0; ii < imChatMeetingUserInfoBeans.size(); ii++) {
                            ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(imChatMeetingUserInfoBeans.get(ii).getUserId());
                            if (chatMeetingPeerBean == null) {
                                chatMeetingPeerBean = new ChatMeetingPeerBean();
                                chatMeetingPeerBean.setUuid(imChatMeetingUserInfoBeans.get(ii).getUserId());
                                groupPeerBeanMap.put(chatMeetingPeerBean.getUuid(), chatMeetingPeerBean);
                            }
                            chatMeetingPeerBean.setName(imChatMeetingUserInfoBeans.get(ii).getUserName());
                            chatMeetingPeerBean.setAvatar(imChatMeetingUserInfoBeans.get(ii).getAvatar());
                            // Server-reported join types are kept for everyone else; this user's
                            // own entry is set to 1 just below.
                            chatMeetingPeerBean.setJoinType(imChatMeetingUserInfoBeans.get(ii).getJoinType());
                            ChatCallObserverManager.getInstance().joinRoom(chatMeetingPeerBean.getUuid());
                        }
                        ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(App.Uuid());

                        if (chatMeetingPeerBean != null) {
                            chatMeetingPeerBean.setJoinType(1);
                        } else {
                            ChatMeetingPeerBean selfBean = new ChatMeetingPeerBean();
                            selfBean.setUuid(App.Uuid());
                            selfBean.setName(App.ImUserInfo().getUser().getName());
                            selfBean.setAvatar(App.ImUserInfo().getUser().getAvatar());
                            selfBean.setJoinType(1);
                            groupPeerBeanMap.put(selfBean.getUuid(), selfBean);
                        }

                        // Applied after this user's bean exists, because openMic and openCamera
                        // look it up and do nothing without it.
                        if (isGroupMicrophoneOn) {
                            openMic();
                        } else {
                            ChatCallObserverManager.getInstance().noticeMic(false);
                        }
                        if (isGroupCameraOn) {
                            openCamera(false);
                        } else {
                            ChatCallObserverManager.getInstance().noticeCamera(false);
                        }
                        if (isGroupLoudspeakerOn) {
                            onLoudspeaker();
                        } else {
                            onEarphone();
                        }
                    } else {
                        sendGroupErrorLeaveMsg(meetingParam);
                        destroyUPRTCClient();
                        ChatCallObserverManager.getInstance().finishPage();
                    }
                });
            }
        }
    }

    /**
     * Opens the microphone for this user. It does nothing without this user's bean, and changes
     * the flag and notifies only when a track is returned.
     */
    public void openMic() {
        ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(App.Uuid());
        if (chatMeetingPeerBean != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            UPRTCPeerTrack track = mClient.openMic();
            if (track != null) {
                chatMeetingPeerBean.setAudioPeerTrack(track);
                groupPeerBeanMap.put(chatMeetingPeerBean.getUuid(), chatMeetingPeerBean);
                isGroupMicrophoneOn = true;
                ChatCallObserverManager.getInstance().noticeMic(true);
            }
        }
    }

    /**
     * Requires this user's bean; clears the audio track and notifies that the microphone is off.
     */
    public void closeMic() {
        ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(App.Uuid());
        if (chatMeetingPeerBean != null) {
            mClient.closeMic();
            chatMeetingPeerBean.setAudioPeerTrack(null);
            groupPeerBeanMap.put(chatMeetingPeerBean.getUuid(), chatMeetingPeerBean);
            isGroupMicrophoneOn = false;
            ChatCallObserverManager.getInstance().noticeMic(false);
        }
    }

    /**
     * With isSwitchFrontCamera false, it opens the camera with the current facing. With true, it
     * works only if video is already on: it flips the facing and calls switchCamera. Camera
     * selection follows the same walk as switchLocalVideoCameraUPRtc, and a null track leaves the
     * flags and observers unchanged.
     */
    public void openCamera(boolean isSwitchFrontCamera) {
        ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(App.Uuid());
        if (chatMeetingPeerBean != null) {
            if (isSwitchFrontCamera) {
                if (chatMeetingPeerBean.getVideoPeerTrack() == null) {
                    return;
                } else {
                    isGroupFrontCamera = !isGroupFrontCamera;
                }
            }
            List<UCameraInfo> cameras = UPRTCClient.cameraDevices(context);
            UCameraInfo targetCameraInfo = null;
            for (UCameraInfo cameraInfo : cameras) {
                if (targetCameraInfo != null && targetCameraInfo.getTargetFormat() != null) {
                    break;
                }
                if (cameraInfo.isFront() == isGroupFrontCamera) {
                    List<CameraEnumerationAndroid.CaptureFormat> formats = cameraInfo.getFormats();
                    for (CameraEnumerationAndroid.CaptureFormat format : formats) {
                        if (640 == format.width && 480 == format.height) {
                            cameraInfo.setTargetFormat(format);
                            break;
                        }
                    }
                }
                targetCameraInfo = cameraInfo;
            }
            if (targetCameraInfo == null) {
                return;
            }
            UPRTCPeerTrack track = null;
            if (isSwitchFrontCamera) {
                track = mClient.switchCamera(context, targetCameraInfo);
            } else {
                track = mClient.openCamera(context, targetCameraInfo);
            }
            if (track != null) {
                chatMeetingPeerBean.setVideoPeerTrack(track);
                groupPeerBeanMap.put(chatMeetingPeerBean.getUuid(), chatMeetingPeerBean);
                isGroupCameraOn = true;
                if (isSwitchFrontCamera) {
                    ChatCallObserverManager.getInstance().switchCamera(isGroupFrontCamera);
                } else {
                    ChatCallObserverManager.getInstance().noticeCamera(true);
                }
            }
        }
    }

    /**
     * Requires this user's bean; closes the camera, clears the video track, and notifies that the
     * camera is off.
     */
    public void closeCamera() {
        ChatMeetingPeerBean chatMeetingPeerBean = groupPeerBeanMap.get(App.Uuid());
        if (chatMeetingPeerBean != null) {
            mClient.closeCamera();
            chatMeetingPeerBean.setVideoPeerTrack(null);
            groupPeerBeanMap.put(chatMeetingPeerBean.getUuid(), chatMeetingPeerBean);
            isGroupCameraOn = false;
            ChatCallObserverManager.getInstance().noticeCamera(false);
        }
    }

}
