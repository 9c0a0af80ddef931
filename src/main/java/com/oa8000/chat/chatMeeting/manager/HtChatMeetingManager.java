/*
 * Holds the process-wide state of a multi-party audio and video meeting. A lazily built singleton
 * owns the UPRTC client and a main-thread meeting timer, while static fields hold peers, device
 * toggles, bitrate, meeting info and a single tracked dialog that any code can read.
 * createUPRTCClient must run before getUPRTCClient returns a client. CHAT_MEETING_FLAG must be
 * true when meetingStartTime is called, or the timer stops after its first tick.
 */
package com.oa8000.chat.chatMeeting.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.sydezo.uprtc.android.sdk.UPRTCClientHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatPage.ui.HtChatCallService;
import com.oa8000.libcore.base.AppManagerMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.HtBaseInstance;
import com.oa8000.libcore.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class HtChatMeetingManager extends HtBaseInstance {

    private static final int HANDLER_WHAT_TIMER = 11; //会议计时消息

    /**
     * getInstance sets this lazily and onCleared resets it to null, so the next getInstance call
     * builds a fresh manager that has no client.
     */
    private static HtChatMeetingManager mHtChatMeetingManager;

    //存储参会人员列表信息(上线 或 进会) 不包括本人
    public static Map<String, ChatMeetingPeerBean> peerBeanMap = new HashMap<>();
    public static Map<String, View> peerViewMap = new HashMap<>();

    public static String externalMeetingNo = ""; //直播第三方会议号和主持人（仅判断是否三方创建 群组会议）
    public static String externalMeetingHost = ""; //直播第三方会议号和主持人（仅判断是否三方创建 群组会议）

    public static boolean CHAT_MEETING_FLAG = false; //是否在互通多人音视频中
    public static String myMeetingName;//互通多人音视频中自己设置的名称
    public static String shareUuid;//本人是否正在共享屏幕
    /**
     * The default is BITRATE_LD (300000), and the four constants rise to 1500000.
     */
    public static int myMeetingBitrate = HtChatMeetingManager.BITRATE_LD; //本人推流的码率
    public static final int BITRATE_LD = 300000;
    public static final int BITRATE_SD = 600000;
    public static final int BITRATE_HD = 1000000;
    public static final int BITRATE_UHD = 1500000;
    public static ChatMeetingDtoResponse chatMeetingInfo;
    public static String doubleClickUuid; //双击全屏人员 uuid
    public static String lastDoubleClickUuid; //全屏前或工具栏显示前 双击全屏人员 uuid

    public static boolean isMicrophoneOn = true;//麦克风是否开启
    public static boolean isCameraOn = true;//摄像头是否开启
    public static boolean isFrontCamera = true;//前置摄像头开启
    public static boolean isLoudspeakerOn = true;//扬声器是否开启
    //检测蓝牙耳机是否连接或断开。 0.断开连接 1.已连接
    public static int isBluetoothHeadsetOn = 0;
    public static boolean isScreenShareOn = false;//屏幕分享是否开启
    public static long chatMeetingTime = 0;//会议时长
    public static boolean chatMeetingOrientationIsLandscape = false;//会议时横竖屏
    private static Dialog lastDialog;
    public static final int SELECT_PHOTO = 0x6001;
    public static final int SELECT_FILE = 0x6005;
    public static final int REQUEST_CODE = 0x6040;

    /**
     * createUPRTCClient reuses this while it is non-null, and destroyUPRTCClient nulls it so that
     * the next create builds a new client.
     */
    private UPRTCClient mClient = null; //多人音视频会议

    private HtChatMeetingManager() {
    }

    public static HtChatMeetingManager getInstance() {
        if (mHtChatMeetingManager == null) {
            mHtChatMeetingManager = new HtChatMeetingManager();
        }
        return mHtChatMeetingManager;
    }

    @Override
    public void onCleared() {
        // This clears only the singleton reference. mClient and all static meeting fields keep
        // their values.
        mHtChatMeetingManager = null;
    }

    /**
     * 只持有某个 dialog 实例对象，以便再次打开时销毁，只保证单个互通多人音视频内不可多次打开。
     */
    public static void show(Dialog dialog) {
        // Posting to the main looper lets show() be called from any thread, and the dismiss and
        // the show then run in order on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (lastDialog != null && lastDialog.isShowing()) {
                // The previous dialog is dismissed only if its context passes the validity check,
                // but the reference is dropped either way.
                if (AppUtils.assertValidRequest(lastDialog.getContext())) {
                    lastDialog.dismiss();
                }
                lastDialog = null;
            }
            // When the previous dialog was showing, a null argument or a dialog with an invalid
            // context just closes it and leaves nothing tracked.
            if (dialog != null && AppUtils.assertValidRequest(dialog.getContext())) {
                lastDialog = dialog;
                lastDialog.show();
            }
        });
    }

    public static boolean isHost() {
        // This is false until meeting info is loaded. After that it compares the current user's
        // Uuid with the host.
        return chatMeetingInfo != null && App.Uuid().equals(chatMeetingInfo.getHost());
    }


    /**
     * 获取当前 全连接通信 Client
     */
    public UPRTCClient getUPRTCClient() {
        return mClient;
    }

    /**
     * 删除全连接通信 Client  控制通话业务
     */
    public void destroyUPRTCClient() {
        // Only the reference is dropped here, and the service is stopped only if one is live and
        // an activity is on top to stop it.
        mClient = null;
        if (HtChatCallService.chatCallServiceIsLive) {
            Activity topActivity = AppManagerMVVM.getAppManager().getTopActivity();
            if (topActivity != null) {
                topActivity.stopService(new Intent(topActivity, HtChatCallService.class));
            }
        }
    }

    public void meetingStartTime() {
        // The same start instant is posted on every tick, so listeners must work out the elapsed
        // time themselves.
        chatMeetingTime = System.currentTimeMillis();
        // The first tick comes after 1000 ms, and the handler re-arms itself only while
        // CHAT_MEETING_FLAG is true.
        mainHandler.sendEmptyMessageDelayed(HANDLER_WHAT_TIMER, 1000);
    }

    public void meetingStopTime() {
        mainHandler.removeMessages(HANDLER_WHAT_TIMER);
        // This overwrites the start instant with the stop instant, so a later reader of
        // chatMeetingTime gets the stop time.
        chatMeetingTime = System.currentTimeMillis();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_WHAT_TIMER:
                    // If the flag is false, the message is used up without being re-posted, which
                    // ends the loop. For example, clearing the flag mid-meeting stops the ticks
                    // within about a second.
                    if (CHAT_MEETING_FLAG) {
                        mainHandler.sendEmptyMessageDelayed(HANDLER_WHAT_TIMER, 1000);
                        //修改时长显示
                        LiveEventBus.get("im_chat_meeting_time_notice").post(chatMeetingTime);
                    }
                    break;
            }
        }
    };

    /**
     * 创建全连接通信 Client 控制通话业务
     */
    public UPRTCClient createUPRTCClient(Activity activity) {
        if (mClient == null) {
            // An existing client is reused, so the first activity passed in stays its construction
            // context.
            mClient = new UPRTCClient(activity);
        }

        // The handler is re-bound on every call, so the latest activity that implements
        // UPRTCClientHandler receives the callbacks. Other activities leave the previous handler
        // in place.
        if (activity instanceof UPRTCClientHandler) {
            mClient.setHandler((UPRTCClientHandler) activity);
        }
        return mClient;
    }
}
