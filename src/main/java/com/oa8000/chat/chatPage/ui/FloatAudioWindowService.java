/*
 * Runs a foreground service during a voice call that shows a small draggable floating window with
 * the call timer and reopens the call screen when tapped. onCreate registers a local broadcast
 * receiver, a LiveEventBus time observer and the floating view, and onStartCommand posts the
 * ongoing-call notification. The static fromWindowType, set elsewhere, chooses which call activity
 * the notification and a tap open. The receiver stops the service when a group call finishes or
 * closes, or when the single-call screen finishes, and it refreshes the timer text. onDestroy
 * resets both static fields, removes the floating window and undoes the registrations made in
 * onCreate.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Notification;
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
import com.yhao.floatwindow.ViewStateListener;

public class FloatAudioWindowService extends Service {
    private View smallView;
    /**
     * Set to true in onCreate and back to false in onDestroy, so it reflects whether an instance
     * currently exists.
     */
    public static boolean serviceIsLive = false;

    /**
     * 1：单人
     * 2：群组接听
     * 3：群组
     */
    public static int fromWindowType = 0;
    /**
     * Kept as a field so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver myBroadcastReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e("zzc", "onStartCommand imCallParam=" + ChatCallManager.getInstance(getBaseContext()).imCallParam);
        // Every start command rebuilds the notification. Because startForeground reuses one id,
        // repeated starts update a single notification instead of adding more.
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
        KLog.e("zzc", "FloatAudioWindowService onCreate()");
        // Any exception from these three setup steps is swallowed and the service keeps running
        // with whatever was set up before the failure.
        try {
            registerBroadcastReceiver();
            initViewObservable();
            createSmallView();
        } catch (Exception e) {

        }
    }

    private void onCreateNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // From API 26 a notification needs a channel; creating an existing channel again does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "htoa_chat_call_channel";
            String channelName = getString(R.string.chat_input_voice_call);
            int importance = NotificationManager.IMPORTANCE_DEFAULT; // 适中重要性
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            nm.createNotificationChannel(channel);
            // 使用 channelId 创建一个 Builder 对象
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            // 对于 API 级别低于 26 的设备，不需要指定 channelId
            builder = new NotificationCompat.Builder(this);
        }
        // 定义 Intent 和 PendingIntent
        Intent intent;
        // Any value other than 1 or 2, including the reset value 0, opens the group activity here.
        // The floating-window tap instead treats 0 as an error.
        if (fromWindowType == 1) {
            intent = new Intent(this, HtChatCallSingleActivity.class);
        } else if (fromWindowType == 2) {
            intent = new Intent(this, HtChatCallGroupAnswerActivity.class);
        } else {
            intent = new Intent(this, HtChatCallGroupActivity.class);
        }

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // 设置通知的各个属性
        builder.setContentTitle(getString(R.string.chat_input_voice_call)) // 通知标题
                .setContentText("正在通话") // 通知内容
                .setWhen(System.currentTimeMillis()) // 通知时间
                .setSmallIcon(R.mipmap.icon_wx_share) // 小图标，用于状态栏
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wx_share)) // 大图标，用于通知列表
                .setAutoCancel(false) // 设置点击后不自动取消
                .setContentIntent(pendingIntent); // 设置点击通知后的操作
        // 发送通知
        Notification notification = builder.build(); // 构建通知
        // This makes the service a foreground service, which keeps it running while the app is in
        // the background.
        startForeground(101, notification);
    }

    @Override
    public void onDestroy() {
        // Resetting the statics means the next call starts with no stale window type.
        serviceIsLive = false;
        KLog.e("zzc", "FloatAudioWindowService onDestroy()");
        fromWindowType = 0;
        try {
            // The tag must match the one given in createSmallView; it is looked up again for each
            // step.
            if (FloatWindow.get("smallFloat") != null) {
                if (FloatWindow.get("smallFloat").isShowing()) {
                    FloatWindow.get("smallFloat").hide();
                }
                FloatWindow.destroy("smallFloat");
            }
        } catch (Exception e) {
        }
        unregisterReceiver(myBroadcastReceiver);
        removeViewObservable();
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                KLog.e("zzc", "监听广播 action: " + action);
                // The filter registers more actions than this switch handles. Actions such as
                // chat_call_play_call_close arrive here but match no case and do nothing.
                switch (action) {
                    case "chat_group_play_call_finish":
                    case "chat_group_play_call_close":
                    case "chat_group_answer_call_finish":
                    case "chat_group_answer_call_close":
                        // Group end events clear both group page flags and destroy the RTC client
                        // before the service stops itself.
                        ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                        ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
                        ChatCallManager.getInstance(null).destroyUPRTCClient();
                        stopSelf();
                        break;
                    // When the other party joins, the timer restarts its display at 00:00.
                    case "chat_call_play_call_join":
                        if (smallView != null) {
                            ((TextView) smallView.findViewById(R.id.textView)).setText("00:00");
                        }
                        break;
                    // The single-call timer reads callTime from ChatCallManager instead of
                    // carrying it in the intent.
                    case "chat_call_single_activity_update_time":
                        if (smallView != null) {
                            ((TextView) smallView.findViewById(R.id.textView)).setText(DateUtils.getChatTime(ChatCallManager.getInstance(context).callTime));
                        }
                        break;
                    case "chat_call_single_activity_finish": {
                        stopSelf();
                    }
                    break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("chat_call_play_call_close");
        filter.addAction("chat_call_play_call_join");
        filter.addAction("chat_call_play_call_finish");
        filter.addAction("chat_call_play_call_busy");
        filter.addAction("chat_call_answer_call_close");
        filter.addAction("chat_call_answer_call_finish");
        filter.addAction("chat_call_single_activity_finish");
        filter.addAction("chat_call_single_activity_update_time");
        filter.addAction("chat_group_play_call_finish");
        filter.addAction("chat_group_play_call_close");
        filter.addAction("chat_group_answer_call_finish");
        filter.addAction("chat_group_answer_call_close");
        // The receiver flag constants exist from API 33. RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, filter);
        }

    }

    /**
     * Held in a field so removeViewObservable can detach the same observer.
     */
    private Observer<Long> timeNotice;

    public void initViewObservable() {
        // While GROUP_CHAT_CALL_FLAG is set, the posted millisecond value is shown as call time;
        // otherwise the view shows the "waiting for answer" text.
        timeNotice = time -> {
            if (ChatCallManager.GROUP_CHAT_CALL_FLAG) {
                if (smallView != null) {
                    ((TextView) smallView.findViewById(R.id.textView)).setText(DateUtils.getChatTime(time));
                }
            } else {
                if (smallView != null) {
                    ((TextView) smallView.findViewById(R.id.textView)).setText("等待接听");
                }
            }


        };
        // observeForever is used because a Service is not a lifecycle owner; the observer stays
        // attached until onDestroy removes it.
        LiveEventBus.get("im_group_chat_call_time_notice", Long.class).observeForever(timeNotice);
    }

    public void removeViewObservable() {
        if (timeNotice != null) {
            LiveEventBus.get("im_group_chat_call_time_notice", Long.class).removeObserver(timeNotice);
        }
    }

    /**
     * The window is built only when no "smallFloat" window exists. Otherwise the existing one is
     * shown, and smallView stays null in this instance, so the receiver and observer text updates
     * are skipped.
     */
    private void createSmallView() {
        if (FloatWindow.get("smallFloat") == null) {
            //设置浮窗监听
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
            // The application context and a null parent are used because the view is hosted by the
            // floating window, not an activity.
            smallView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_window_play_call_small, null, false);
            // The "smallFloat" tag links this window to the lookups in onDestroy and at the top of
            // this method.
            FloatWindow
                    .with(getApplicationContext())
                    .setX(0)
                    .setY(1, 0.2F)
                    .setView(smallView)
                    .setMoveType(3)
                    .setMoveStyle(300L, new AccelerateInterpolator())
                    .setTag("smallFloat")
                    .setViewStateListener(viewStateListener)
                    .setFilter(false, HtChatCallSingleActivity.class, HtChatCallGroupAnswerActivity.class, HtChatCallGroupActivity.class)
                    .setDesktopShow(false)
                    .build();
            // A tap after logout just stops the service. Otherwise the activity for fromWindowType
            // is reopened with isRestart set, and NEW_TASK is needed because it starts from a
            // Service context.
            smallView.setOnClickListener(view1 -> {
                if (!App.IS_LOGIN) {
                    stopSelf();
                    return;
                }
                if (fromWindowType == 1) {
                    Intent intent = new Intent(getBaseContext(), HtChatCallSingleActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isRestart", true);
                    startActivity(intent);
                } else if (fromWindowType == 2) {
                    Intent intent = new Intent(getBaseContext(), HtChatCallGroupAnswerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isRestart", true);
                    startActivity(intent);
                } else if (fromWindowType == 3) {
                    //群组主页面
                    Intent intent = new Intent(getBaseContext(), HtChatCallGroupActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isRestart", true);
                    startActivity(intent);
                } else {
                    // An unknown window type ends the call state the same way the group close
                    // broadcasts do, then stops the service.
                    ToastUtils.showShortSafe("通话异常");
                    ChatCallManager.GROUP_CHAT_CALL_JOIN_PAGE_FLAG = false;
                    ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
                    ChatCallManager.getInstance(null).destroyUPRTCClient();
                    stopSelf();
                }

            });
            ((ImageView) smallView.findViewById(R.id.ivIcon)).setImageResource(R.mipmap.icon_chat_call_float_phone);
            TextView textView = smallView.findViewById(R.id.textView);
            // Initial text: elapsed time if a call is already connected, otherwise the waiting
            // label until the first update arrives.
            if (ChatCallManager.isCalling) {
                textView.setText(DateUtils.getChatTime(ChatCallManager.getInstance(getBaseContext()).callTime));
            } else {
                textView.setText("等待接听");
            }
        } else {
            // Reusing the existing window avoids a second floating view with the same tag.
            FloatWindow.get("smallFloat").show();
        }
    }
}
