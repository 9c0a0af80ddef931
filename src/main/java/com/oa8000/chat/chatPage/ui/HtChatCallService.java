/*
 * Runs a foreground service with an ongoing notification while a call or chat meeting is in
 * progress. Callers set the static fromWindowType before starting it, and each onStartCommand
 * reads that value to choose the activity the notification reopens. The service stops itself when
 * the meeting-finish event arrives on LiveEventBus or when one of five local call broadcasts is
 * received. chatCallServiceIsLive reports whether an instance exists, from onCreate to onDestroy.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.common.utils.KLog;

/**
 * @description: 视频通话服务
 */

public class HtChatCallService extends Service {

    /**
     * 服务是否开启
     */
    public static boolean chatCallServiceIsLive = false;

    /**
     * 标识视频通话页面
     * 1 - 单聊通话页面
     * 2 - 群聊-接听电话
     * 3 - 群聊通话页面
     * 其他 - 聊天会议
     */
    public static int fromWindowType;

    /**
     * 广播
     */
    private BroadcastReceiver myBroadcastReceiver;

    /**
     * 时间通知
     */
    private Observer<Long> timeNotice;

    /**
     * 聊天会议结束通知
     */
    Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            // Any value posted to the meeting-finish key stops the service; the string itself is
            // not read.
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //创建服务通知
        onCreateNotification();
        // startForeground runs on every start command, which a service started with
        // startForegroundService must do soon after starting. Repeated starts refresh the
        // notification with the current fromWindowType.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        // onCreate runs once per instance, so the receiver and the forever-observer are registered
        // once each.
        super.onCreate();
        //服务开启
        chatCallServiceIsLive = true;
        //注册广播
        registerBroadcastReceiver();
        //监听聊天会议结束通知
        LiveEventBus.get("im_chat_meeting_finish_notice", String.class).observeForever(observer);
    }

    /**
     * observeForever is not tied to any lifecycle, so without this removal the event bus would
     * keep referencing the stopped service.
     */
    @Override
    public void onDestroy() {
        //服务停止
        chatCallServiceIsLive = false;
        //移除监听
        LiveEventBus.get("im_chat_meeting_finish_notice", String.class).removeObserver(observer);
        //销毁广播
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 创建服务通知
     */
    private void onCreateNotification() {
        // The channel id is fixed for every call type; only the displayed name and the target
        // activity change.
        String CHANNEL_ONE_ID = "htoa_chat_call_channel";
        String CHANNEL_ONE_NAME = getString(R.string.chat_input_voice_call);

        PendingIntent pi;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder;
        Intent intent = null;
        // fromWindowType picks the target activity: 1 the single call page, 2 the group answer
        // page, 3 the group call page. Anything else, including the default 0, picks the meeting
        // page, which also switches the title to the meeting text.
        if (fromWindowType == 1) {
            intent = new Intent(HtChatCallService.this, HtChatCallSingleActivity.class);
            CHANNEL_ONE_NAME = getString(R.string.chat_input_voice_call);
        } else if (fromWindowType == 2) {
            intent = new Intent(HtChatCallService.this, HtChatCallGroupAnswerActivity.class);
            CHANNEL_ONE_NAME = getString(R.string.chat_input_voice_call);
        } else if (fromWindowType == 3) {
            intent = new Intent(HtChatCallService.this, HtChatCallGroupActivity.class);
            CHANNEL_ONE_NAME = getString(R.string.chat_input_voice_call);
        } else {
            intent = new Intent(HtChatCallService.this, HtChatMeetingPlayActivity.class);
            CHANNEL_ONE_NAME = getString(R.string.chat_chat_meeting);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android 8.0. Creating one again with the same id updates its
            // name instead of adding a second channel.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(HtChatCallService.this, CHANNEL_ONE_ID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(HtChatCallService.this);
        }
        // Android 12 and up require a mutability flag on PendingIntents. Tapping the notification
        // opens the activity chosen above.
        pi = PendingIntent.getActivity(HtChatCallService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder
                .setContentTitle(CHANNEL_ONE_NAME)
                .setContentText(getString(R.string.chat_page_video_calling_tips))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_wx_share)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wx_share))
                .setAutoCancel(false)
                .setContentIntent(pi);
        // The fixed id 102 means each start replaces the same notification rather than adding
        // another.
        startForeground(102, notificationBuilder.build());
    }

    /**
     * 广播注册
     */
    private void registerBroadcastReceiver() {
        //开启广播
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the five group hang-up or close actions and the single-call finish stop the
                // service. The other registered actions reach the switch but match no case, so the
                // service keeps running.
                String action = intent.getAction();
                KLog.e("chatCall", "监听广播 action: " + action);
                switch (action) {
                    case "chat_group_play_call_close": //群聊-拨打-关闭页面
                    case "chat_group_play_call_finish": //群聊-拨打-挂断电话
                    case "chat_group_answer_call_finish": //群聊-接听-挂断电话
                    case "chat_group_answer_call_close": //群聊-接听-关闭页面
                    case "chat_call_single_activity_finish": //单聊-挂断电话
                        stopSelf();
                        break;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        //广播监听
        intentFilter.addAction("chat_call_play_call_close"); //单聊-拨打-关闭页面
        intentFilter.addAction("chat_call_play_call_join"); //单聊-拨打-对方接听的时候通知切换页面
        intentFilter.addAction("chat_call_play_call_finish"); //单聊-拨打-挂断电话
        intentFilter.addAction("chat_call_play_call_busy"); //单聊-拨打-忙线中
        intentFilter.addAction("chat_call_answer_call_close"); //单聊-接听-关闭页面
        intentFilter.addAction("chat_call_answer_call_finish"); //单聊-接听-挂断电话
        intentFilter.addAction("chat_call_single_activity_finish"); //单聊-挂断
        intentFilter.addAction("chat_call_single_activity_update_time"); //单聊-UI显示中的通话时间是根据广播更新
        intentFilter.addAction("chat_group_play_call_finish"); //群聊-拨打-挂断电话
        intentFilter.addAction("chat_group_play_call_close"); //群聊-拨打-关闭页面
        intentFilter.addAction("chat_group_answer_call_finish"); //群聊-接听-挂断电话
        intentFilter.addAction("chat_group_answer_call_close"); //群聊-接听-关闭页面
        //开始广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 added the export flag for runtime receivers. NOT_EXPORTED keeps
            // broadcasts from other apps out.
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

}
