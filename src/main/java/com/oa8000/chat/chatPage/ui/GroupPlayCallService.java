/*
 * Keeps a call alive in the background as a foreground service, showing a notification and, when
 * overlay drawing is allowed, a draggable floating window that reopens the call screen. The static
 * fromWindowType, set by other code, decides which call activity the notification and the window
 * open. Broadcasts either end the service or bring the window back, and a LiveEventBus time stream
 * refreshes the window's text. onCreate registers the receiver and observer, onStartCommand then
 * posts the notification, and onDestroy undoes both and removes the window.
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
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.ViewStateListener;

/**
 * 群组拨打电话服务
 */
public class GroupPlayCallService extends Service {
    private NotificationManager manager;
    private BroadcastReceiver myBroadcastReceiver;
    /**
     * Set true in onCreate and false in onDestroy so other code can check whether the service is
     * running.
     */
    public static boolean serviceIsLive = false;

    /**
     * 1单聊拨打
     * 2多人应答
     * 3多人拨打
     */
    public static int fromWindowType = 0;

    /**
     * Shared key that lets createSmallView, the minimize broadcast and onDestroy look up, reuse
     * and destroy the same floating window.
     */
    private final String floatTag = "groupFloatTag";

    /**
     * onCreate 方法之后
     * @param intent
     * @param flags
     * @param startId
     * @return super.onStartCommand(intent, flags, startId)
     *
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e("zzc", "onStartCommand() ");
        // Runs on every start request, so each start rebuilds the notification with the current
        // fromWindowType and call state and re-enters the foreground under the same id.
        onCreateNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceIsLive = true;
        //在onCreate中注册广播接收器
        registerBroadcastReceiver();

        // The window is only built when the overlay permission is granted; otherwise smallView
        // stays null and the time observer skips its updates.
        if (Settings.canDrawOverlays(GroupPlayCallService.this)) {
            createSmallView();
        }
    }

    @Override
    public void onDestroy() {
        serviceIsLive = false;
        if (null != myBroadcastReceiver) {
            //在onDestroy方法中将广播接收器注销掉
            unregisterReceiver(myBroadcastReceiver);
        }
        if (timeNotice != null) {
            // Observers added with observeForever are not tied to a lifecycle, so without this
            // removal the lambda would stay registered after the service is gone.
            LiveEventBus.get("im_group_chat_call_time_notice", Long.class).removeObserver(timeNotice);
        }
        // Any exception from destroying the window is swallowed so that super.onDestroy still
        // runs.
        try {
            FloatWindow.destroy(floatTag);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * 创建服务通知
     */
    private void onCreateNotification() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification must name a channel, so the channel is created first;
            // creating an existing channel again is harmless.
            NotificationChannel channel = new NotificationChannel("htoa_chat_call_channel",
                    getString(R.string.chat_input_voice_call), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, "htoa_chat_call_channel");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        Intent intent;
        // Type 1 opens the single call page and 2 the group answer page; every other value,
        // including the default 0, falls through to the group dialing page.
        if (fromWindowType == 1) {
            intent = new Intent(this, HtChatCallSingleActivity.class);//单人通话
        } else if (fromWindowType == 2) {
            intent = new Intent(this, HtChatCallGroupAnswerActivity.class);//多人应答
        } else {
            intent = new Intent(this, HtChatCallGroupActivity.class);//多人拨打
        }
        // Android 12 and later require a mutability flag, and the intent is never modified
        // afterwards, so it is immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        String message = "等待接听";
        // The text is fixed when the notification is built, so it only changes when onStartCommand
        // runs again.
        if (ChatCallManager.isCalling) {
            message = "正在通话";
        }
        builder.setContentTitle(getString(R.string.chat_input_voice_call))
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_wx_share)//小图标
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_wx_share))//大图标
                .setAutoCancel(false)
                .setContentIntent(pendingIntent);
        // Promoting the service with id 101 keeps it running while the app is in the background;
        // later calls replace the notification with the same id.
        startForeground(101, builder.build());
    }

    /**
     * 广播监听
     */
    private void registerBroadcastReceiver() {
        myBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                KLog.e("zzc", "监听广播 action: " + action);
                // The four finish and close actions share one branch: they clear both page flags
                // and call stopSelf, which leads to onDestroy releasing the receiver, observer and
                // window.
                switch (action) {
                    case "chat_group_play_call_finish":
                    case "chat_group_play_call_close":
                    case "chat_group_answer_call_finish":
                    case "chat_group_answer_call_close":
                        //结束通话
                        ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                        ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
                        stopSelf();   //关闭服务
                        break;
                    case "chat_group_minimize_window":
                        // Reuses a window that was only hidden; a new one is built only when none
                        // exists under floatTag.
                        IFloatWindow mFloatWindow2 = FloatWindow.get(floatTag);
                        if (mFloatWindow2 != null) {
                            mFloatWindow2.show();
                        } else {
                            createSmallView();
                        }
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chat_group_play_call_finish");
        intentFilter.addAction("chat_group_play_call_close");
        intentFilter.addAction("chat_group_answer_call_finish");
        intentFilter.addAction("chat_group_answer_call_close");
        intentFilter.addAction("chat_group_minimize_window");
        //注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the receiver is registered as not exported, so only
            // broadcasts sent from inside the app reach it.
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }

        // The Long is an elapsed call time formatted by DateUtils.getChatTime while the group call
        // flag is set; otherwise the window reverts to the waiting text.
        timeNotice = aLong -> {
            if (ChatCallManager.GROUP_CHAT_CALL_FLAG) {
                if (smallView != null) {
                    TextView textView = smallView.findViewById(R.id.textView);
                    textView.setText(DateUtils.getChatTime(aLong));
                }
            } else {
                if (smallView != null) {
                    TextView textView = smallView.findViewById(R.id.textView);
                    textView.setText("等待接听");
                }
            }
        };
        LiveEventBus.get("im_group_chat_call_time_notice", Long.class).observeForever(timeNotice);
    }

    /**
     * Assigned in registerBroadcastReceiver and kept as a field so onDestroy can remove this exact
     * observer.
     */
    private Observer<Long> timeNotice;


    /**
     * Holds the inflated window content so the time observer can update its text; null until
     * createSmallView builds a window.
     */
    private View smallView;

    private void createSmallView() {
        IFloatWindow mFloatWindow = FloatWindow.get(floatTag);
        // When a window with this tag already exists nothing is rebuilt, so the icon and text
        // below are set only on first creation.
        if (mFloatWindow == null) {
            ViewStateListener viewStateListener = new ViewStateListener() {
                @Override
                public void onPositionUpdate(int x, int y) {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onHide() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onMoveAnimStart() {

                }

                @Override
                public void onMoveAnimEnd() {

                }

                @Override
                public void onBackToDesktop() {

                }
            };

            smallView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_window_play_call_small, null, false);
            // setFilter with false hides the window while any of the three call activities is in
            // front, and setDesktopShow(false) keeps it off the home screen.
            FloatWindow
                    .with(getApplicationContext())
                    .setX(0)
                    .setY(1, 0.2f)
                    .setView(smallView)
                    .setMoveType(3)
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .setTag(floatTag)
                    .setViewStateListener(viewStateListener)
                    .setFilter(false, HtChatCallSingleActivity.class, HtChatCallGroupAnswerActivity.class, HtChatCallGroupActivity.class)
                    .setDesktopShow(false)
                    .build();

            smallView.setOnClickListener(v -> {
                // A logged-out user cannot return to a call, so tapping the window just ends the
                // service.
                if (!App.IS_LOGIN) {
                    stopSelf();
                    return;
                }
                if (fromWindowType == 1) {
                    //单人
                    Intent intent = new Intent(getBaseContext(), HtChatCallSingleActivity.class);
                    // NEW_TASK is required to start an activity from a service context; the
                    // isRestart extra tells the page it is being reopened from the window.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isRestart", true);
                    startActivity(intent);
                } else if (fromWindowType == 2) {
                    //多人应答
                    Intent intent = new Intent(getBaseContext(), HtChatCallGroupAnswerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isRestart", true);
                    startActivity(intent);
                } else if (fromWindowType == 3) {
                    //多人拨打
                    Intent intent = new Intent(getBaseContext(), HtChatCallGroupActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isRestart", true);
                    startActivity(intent);
                } else {
                    // With no known call type there is no page to return to, so the call is torn
                    // down: both page flags are cleared, the RTC client is destroyed and the
                    // service stops.
                    ToastUtils.showShortSafe("通话异常");
                    ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                    ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
                    ChatCallManager.getInstance(null)
                            .destroyUPRTCClient();  //结束通话
                    stopSelf();
                }
            });

            //窗口中的消息
            ImageView ivIcon = smallView.findViewById(R.id.ivIcon);
            // Type 1 gets the phone icon; every other type shows the video icon.
            if (fromWindowType == 1) {
                ivIcon.setImageResource(R.mipmap.icon_chat_call_float_phone);
            } else {
                ivIcon.setImageResource(R.mipmap.icon_call_answer_video);
            }
            TextView textView = smallView.findViewById(R.id.textView);
            // The starting text uses ChatCallManager.isCalling and its stored callTime, while
            // later updates from timeNotice decide by GROUP_CHAT_CALL_FLAG instead.
            if (ChatCallManager.isCalling) {
                textView.setText(DateUtils.getChatTime(ChatCallManager.getInstance(getBaseContext()).callTime));
            } else {
                textView.setText("等待接听");
            }
        }
    }
}
