/*
 * Runs an incoming-call screen as a full-screen overlay window while the default ringtone loops.
 * The user can answer, which sends an answer message through ChatCallManager and launches a Jitsi
 * Meet conference, or reject/hang up, which sends a reject or hangup message and stops the
 * service. onCreate registers two receivers, starts the ring and sets Jitsi defaults, then
 * onStartCommand reads the ImCallParam and builds the overlay. Jitsi's local broadcasts report
 * join and termination, and the app's own broadcasts ask the panel to close. The isClose and
 * isJoin flags let a close request that arrives before joining be carried out once
 * CONFERENCE_JOINED arrives.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jitsi.meet.sdk.BroadcastEvent;
import org.jitsi.meet.sdk.BroadcastIntentHelper;
import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

/**
 * 应答音视频通话服务
 */
public class AnswerCallService extends Service {

    /**
     * 横向模式全屏通话布局
     */
    private View fullView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Call data read from the start intent; the overlay, the button handlers and joinMeet all read
     * it, so it must be set before createFullView runs.
     */
    private ImCallParam imCallParam;
    private MediaPlayer mMediaPlayer;
    /**
     * Set by either close broadcast; if it is already true when CONFERENCE_JOINED arrives, the
     * handler hangs up instead of showing the conference.
     */
    private boolean isClose = false;
    /**
     * True only after Jitsi reports CONFERENCE_JOINED; the close broadcasts send the hang-up
     * intent only when it is set.
     */
    private boolean isJoin;
    public AnswerCallService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.e("zzc","AnswerCallService onCreate()");
        registerForBroadcastMessages();
        startRing();
        // joinMeet's options set no server URL, so the conference relies on the defaults set here,
        // which must exist before the user can answer.
        setJitsiMeetConferenceDefaultOptions();
        isJoin = false;
        isClose = false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart with no call data; the service stops and asks
        // not to be recreated again.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        // Later lines dereference imCallParam and its extra, so the caller must put a serializable
        // ImCallParam under the "imCallParam" key.
        imCallParam = (ImCallParam) bundle.getSerializable("imCallParam");
        KLog.e("zzc","AnswerCallService onStartCommand() "+ imCallParam);
        KLog.e("zzc","AnswerCallService onStartCommand() "+ imCallParam.getExtra());
        createFullView();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: the ring is stopped and the overlay removed before both
        // receivers are unregistered.
        stopRing();
        removeFullView();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    private void createFullView() {
        KLog.e("zzc","AnswerCallService createFullView()");
        // No parent is passed because the view is attached straight to the WindowManager rather
        // than to a layout.
        fullView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_window_answer_call_full, null, false);
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        //全屏悬浮窗的窗口标志
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER;

        // From Android O an app overlay must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android O以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //android O以下
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //全屏布局 高度
        layoutParams.height = ScreenUtils.getScreenHeight(this) + ScreenUtils.getStatusHeight(this);
        // The height adds the status bar to the screen height so the window also covers that
        // strip, e.g. 2200 + 80 = 2280 px. The view is attached only when the default display is
        // valid; otherwise it stays detached and removeFullView skips it.
        if (windowManager.getDefaultDisplay() != null && windowManager.getDefaultDisplay().isValid()) {
            windowManager.addView(fullView, layoutParams);
        }

        CustomRoundAngleImageView ivHeadImg = fullView.findViewById(R.id.iv_head_img);
        TextView tvName = fullView.findViewById(R.id.tv_name);
        ImSessionUtil imSessionUtil = new ImSessionUtil(getBaseContext());
        // Name and avatar are filled in only when the contact lookup for the call's toId returns a
        // contact; otherwise the layout keeps its defaults.
        imSessionUtil.getImContactByUuid(imCallParam.getToId(), (contact -> {
            //在主线程中执行
            if (contact != null){
                tvName.setText(contact.getName());
                ivHeadImg.showHeadImage(contact.getName(),contact.getAvator());
            }
        }));
        TextView tvWaitTips = fullView.findViewById(R.id.tv_wait_tips);
        ImageView ivAnswer = fullView.findViewById(R.id.iv_answer);
        View ivHangUp = fullView.findViewById(R.id.iv_hang_up);
        ivHangUp.setOnClickListener((v)->{
            // The ChatCallManager.isCalling flag selects between a hangup (first argument 1) and a
            // reject. stopSelf then runs onDestroy, which removes the overlay and stops the ring.
            if (ChatCallManager.isCalling){
                //此时已确认接听，但要挂断电话
                ChatCallManager.getInstance(this).sendHangupMsg(1,imCallParam);
            }else {
                //此时还是等待接听
                ChatCallManager.getInstance(this).sendRejectMsg(imCallParam);
            }
            stopSelf();
        });
        ivAnswer.setOnClickListener((v)->{
            // The overlay stays up after answering, showing a connecting text, until
            // CONFERENCE_JOINED removes it or the service stops.
            ChatCallManager.getInstance(this).sendAnswerMsg(imCallParam);
            joinMeet();
            stopRing();
            fullView.findViewById(R.id.iv_answer).setVisibility(View.GONE);
            fullView.findViewById(R.id.tv_voice).setVisibility(View.GONE);
            tvWaitTips.setText("链接中…");
        });

        // Type 20 shows the video answer icon and text; every other type gets the voice variant.
        // joinMeet separately treats type 21 as audio-only.
        if (imCallParam.getType() == 20){
            ivAnswer.setImageResource(R.mipmap.icon_call_answer_video);
            tvWaitTips.setText("邀请你视频通话…");
        }else {
            ivAnswer.setImageResource(R.mipmap.icon_call_answer);
            tvWaitTips.setText("邀请你语音通话…");
        }
    }


    //移除横向模式全屏通话布局
    private void removeFullView() {
        // Each condition makes repeated calls harmless: it runs on CONFERENCE_JOINED and again in
        // onDestroy, and does nothing when the view was never attached or is already removed.
        if (windowManager != null && fullView != null && fullView.isAttachedToWindow()) {
            windowManager.removeView(fullView);
        }
    }

    private void setJitsiMeetConferenceDefaultOptions() {

        // These are process-wide Jitsi defaults; a malformed chat call URL makes buildURL return
        // null, so no server URL is set.
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(buildURL(App.getChatCallUrl()))
                .setFeatureFlag("welcomepage.enabled", false)
                .build();
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
    }

    private void joinMeet(){
        // Builds the local user's display name and avatar URL from App.ImUserInfo, then launches
        // the Jitsi conference activity in the room from the call extra. Type 21 enables
        // audio-only mode and the custom voice UI flag, inviting is turned off and
        // picture-in-picture is on.
        KLog.e("zzc","createConference() roomId "+imCallParam.getExtra().getRoom());
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(App.ImUserInfo().getUser().getName());
        userInfo.setAvatar(buildURL(App.ImagePath(App.ImUserInfo().getUser().getAvatar())));
        JitsiMeetActivity.launch(this, new JitsiMeetConferenceOptions.Builder()
                .setRoom(imCallParam.getExtra().getRoom())
                .setFeatureFlag("only-double.enabled",true)//PK 模式  扩展的
                .setFeatureFlag("voice-ui.enabled",imCallParam.getType() == 21)//定制化的语音开关
                .setFeatureFlag("invite.enabled", false)//是否有添加外部成员
                .setAudioOnly(imCallParam.getType() == 21)//纯语音模式
                .setFeatureFlag("pip.enabled", true)//画中画
                .setUserInfo(userInfo)
                .build());

    }

    /**
     * Returns null instead of throwing for a malformed string, so callers pass null on to the
     * Jitsi builder or user info.
     */
    private URL buildURL(String urlString) {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            return null;
        }
    }


    /**
     * 监听JitsiSDk 状态广播
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Receives the app's own close and finish actions for this panel, as opposed to the Jitsi SDK
     * events above.
     */
    private BroadcastReceiver myBroadcastReceiver;
    private void registerForBroadcastMessages() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //里面监听的是各种广播   判断广播类型
                KLog.e("zzc","音视频sdk 广播 intent:"+ intent);
                if (intent != null) {
                    BroadcastEvent eventData = new BroadcastEvent(intent);
                    // Only join and termination are acted on; every other Jitsi event type falls
                    // through the switch.
                    switch (eventData.getType()) {
                        case CONFERENCE_JOINED:
                            KLog.e("zzc","音视频sdk :CONFERENCE_JOINED    加入会议 url "+ eventData.getData().get("url"));
                            // isJoin is set before the isClose check so the close broadcasts see
                            // the joined state from now on. A pending close is honoured by hanging
                            // up at once; otherwise the overlay is removed to reveal the
                            // conference.
                            isJoin = true;
                            if (isClose){
                                leave();
                            }else {
                                removeFullView();
                            }
                            break;
                        case CONFERENCE_TERMINATED:
                            KLog.e("zzc","音视频sdk :CONFERENCE_TERMINATED    会议终止 "+ eventData.getData());
                            // A hangup is sent only while the manager still reports a call in
                            // progress; the service stops either way.
                            if (ChatCallManager.isCalling){
                                ChatCallManager.getInstance(context).sendHangupMsg(1,imCallParam);
                            }
                            stopSelf();
                            break;
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        // The filter subscribes to every Jitsi event type so each one is logged, even though only
        // two are handled.
        for (BroadcastEvent.Type type : BroadcastEvent.Type.values()) {
            intentFilter.addAction(type.getAction());
        }

        //要在广播中分类会议的各种状态
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        //关闭面板的广播
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null){
                    String action = intent.getAction();
                    // "chat_call_answer_call_finish" applies when the caller hangs up. If the
                    // conference is not joined yet, it only sets isClose and the service keeps
                    // running, so the hang-up happens on CONFERENCE_JOINED.
                    switch (action){
                        //当发起方点击挂断的时候，这个是接收方的逻辑
                        case "chat_call_answer_call_finish":
                            //在此处 统一强制断连
                            isClose = true;
                            if (isJoin){
                                leave();
                                stopSelf();
                            }

                            break;
                        // Unlike the finish action, this one stops the service whether or not the
                        // conference was joined, hanging up first when it was.
                        case "chat_call_answer_call_close"://关闭横屏浅色面板
                            isClose = true;
                            if (isJoin){
                                leave();
                            }
                            stopSelf();
                            break;
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("chat_call_answer_call_close");
        filter.addAction("chat_call_answer_call_finish");
        // API 33 and above accept an export flag; RECEIVER_NOT_EXPORTED limits this receiver to
        // broadcasts sent within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, filter);
        }
    }

    /**
     * Ends the conference by sending the SDK's hang-up intent through the same
     * LocalBroadcastManager the SDK events arrive on.
     */
    private void leave(){
        //通过sdk的广播通知sdk结束会议
        Intent hangupBroadcastIntent = BroadcastIntentHelper.buildHangUpIntent();
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(hangupBroadcastIntent);
    }
    //开始响铃
    private void startRing(){
        // Creates the player used for the ringtone.
        mMediaPlayer = new MediaPlayer();
        // Uses the system default ringtone on the ring stream. If the data source or prepare
        // fails, it returns with an unplayed player, which stopRing still releases.
        Uri systemDefaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            mMediaPlayer.setDataSource(AnswerCallService.this,systemDefaultRingtone);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        // Loops until stopRing. If prepare fails, the error is printed and the ring is skipped.
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            return;
        }
        mMediaPlayer.start();
    }

    //停止响铃
    private void stopRing(){
        // pause and stop run only while playing, but the player is always released and cleared, so
        // the second call in onDestroy after answering does nothing.
        if (mMediaPlayer != null){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
