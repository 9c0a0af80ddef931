/*
 * Shows an incoming group call as a full-screen overlay window and plays the device ringtone until
 * the user reacts. onStartCommand reads an ImCallParam and an int type from the intent extras.
 * Type 43 calls joinMeet directly; any other type with a parameter builds the overlay and starts
 * ringing. The overlay's buttons send answer, reject or hang-up messages through ChatCallManager.
 * Hanging up stops the service, and onDestroy then silences the ringtone and removes the overlay.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class GroupAnswerCallService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View fullView;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver myBroadcastReceiver;
    private boolean isJoin;
    /**
     * Call data from the latest start intent. Each start overwrites it, the button listeners read
     * it only at click time, and onDestroy clears it.
     */
    private ImCallParam imCallParam;
    private MediaPlayer mMediaPlayer;
    /**
     * getInt returns 0 when the extra is missing, so a missing type takes the overlay-and-ring
     * branch.
     */
    private int type;

    @Override
    public void onCreate() {
        super.onCreate();
        registerForBroadcastMessages();
        setJitsiMeetConferenceDefaultOptions();
        isJoin = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        imCallParam = (ImCallParam) bundle.getSerializable("imCallParam");
        type = bundle.getInt("type");
        KLog.e("zzc", "AnswerCallService onStartCommand() " + imCallParam);
        // With no parameter, nothing is shown and nothing rings, but the service stays started
        // until something stops it.
        if (imCallParam != null) {
            // 43: join a group meeting that is already going on
            if (type == 43) {
                joinMeet();
            } else {
                createFullView();
                startRing();
            }
        }
        // The superclass result is normally START_STICKY, so the system may restart the service
        // with a null intent; the check at the top handles that case.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        stopRing();
        removeFullView();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // Context.unregisterReceiver throws for a receiver that was never registered, so this only
        // runs when the field is set.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        imCallParam = null;
        super.onDestroy();
    }

    private void createFullView() {
        KLog.e("zzc", "GroupAnswerCallService createFullView()");
        // With a null parent the layout root's own size attributes are dropped; the window's size
        // and flags come only from layoutParams.
        fullView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.float_window_group_answer_call, null, false);
        windowManager = (WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // NOT_TOUCH_MODAL passes touches outside the view to the windows behind it.
        // LAYOUT_IN_SCREEN and LAYOUT_NO_LIMITS let the window extend over system areas such as
        // the status bar.
        layoutParams.flags
                = WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // From Android 8.0 (API 26) overlays must use TYPE_APPLICATION_OVERLAY, and either type
        // needs the draw-over-other-apps permission.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The height is the sum of both ScreenUtils values, e.g. 2000 + 80 = 2080, so the window
        // also spans the status bar strip.
        layoutParams.height = ScreenUtils.getScreenHeight(this) + ScreenUtils.getStatusHeight(this);
        // When the display is not valid the view is inflated and wired up but never attached,
        // which is why removeFullView checks isAttachedToWindow.
        if (windowManager.getDefaultDisplay() != null && windowManager.getDefaultDisplay().isValid()) {
            windowManager.addView(fullView, layoutParams);
        }
        // Sends a hang-up (argument 1) while ChatCallManager reports an active call, otherwise a
        // rejection. Either way stopSelf leads to onDestroy, which tears down the ring and the
        // window.
        fullView.findViewById(R.id.iv_hang_up).setOnClickListener(v -> {
            // 发送挂断消息
            if (ChatCallManager.isCalling) {
                ChatCallManager.getInstance(getBaseContext()).sendHangupMsg(1, imCallParam);
            } else {
                // 拒绝通话
                ChatCallManager.getInstance(getBaseContext()).sendRejectMsg(imCallParam);
            }
            // 结束服务
            stopSelf();
        });
        // Answering stops the ringtone but leaves the overlay attached and the service running.
        fullView.findViewById(R.id.iv_answer).setOnClickListener(v -> {
            ChatCallManager.getInstance(getBaseContext()).sendAnswerMsg(imCallParam);
            joinMeet();
            stopRing();
        });
        TextView tv_name = fullView.findViewById(R.id.tv_name);
        CustomRoundAngleImageView iv_head_img = fullView.findViewById(R.id.iv_head_img);

        ImSessionUtil imSessionUtil = new ImSessionUtil(getBaseContext());
        // The lookup fills in the name and avatar of getToId's contact through a callback. If no
        // contact is found, the layout's default text and image stay.
        imSessionUtil.getImContactByUuid(imCallParam.getToId(), cachedContact -> {
            if (cachedContact != null) {
                tv_name.setText(cachedContact.getName());
                iv_head_img.showHeadImage(cachedContact.getName(), cachedContact.getAvator());
            }
        });
        // 追加对方头像
        LinearLayout ll_other_line1 = fullView.findViewById(R.id.ll_other_line1);
        LinearLayout ll_other_line2 = fullView.findViewById(R.id.ll_other_line2);
        for (int i = 0; i < imCallParam.getAlts().size(); i++) {
            CustomRoundAngleImageView iv_head = new CustomRoundAngleImageView(getBaseContext());
            // These LayoutParams values are raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(50, 50);
            lp.leftMargin = 10;
            lp.topMargin = 10;
            lp.rightMargin = 10;
            lp.bottomMargin = 10;
            iv_head.setLayoutParams(lp);
            String groupMember = imCallParam.getAlts().get(i);
            new ImSessionUtil(getBaseContext()).getImContactByUuid(groupMember, cachedContact -> {
                iv_head.setRadius(5);
                if (cachedContact != null) {
                    iv_head.showHeadImage(cachedContact.getName(), cachedContact.getAvator());
                } else {
                    // With no cached contact, the member id is passed as the display name, with an
                    // empty avatar.
                    iv_head.showHeadImage(groupMember, "");
                }
            });

            if (i < 5) {
                ll_other_line1.addView(iv_head);
            } else if (i >= 9) {
                iv_head.setBackgroundResource(R.mipmap.add_more);
                ll_other_line2.addView(iv_head);
                break;
            } else {
                ll_other_line2.addView(iv_head);
            }
        }

    }

    private void removeFullView() {
        // Each condition guards a teardown path: no window created, or addView skipped. In those
        // cases the method does nothing.
        if (windowManager != null && fullView != null && fullView.isAttachedToWindow()) {
            windowManager.removeView(fullView);
        }
    }

    /**
     * 生成一个URL 的实例
     *
     * @param urlStr url 的字符串表现形式
     * @return 如果str 不合法则返回值为空
     */
    private URL buildURL(String urlStr) {
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            url = null;
        }
        return url;
    }

    private void joinMeet() {
    }

    private void leave() {
    }

    private void setJitsiMeetConferenceDefaultOptions() {
    }

    private void registerForBroadcastMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService intents.
        return null;
    }

    private void startRing() {
        // If setDataSource or prepare fails, the method returns with mMediaPlayer still set, so
        // stopRing later releases that player.
        mMediaPlayer = new MediaPlayer();
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            mMediaPlayer.setDataSource(this, notification);
        } catch (IOException e) {
            KLog.e("zzc", "GroupAnswerCallService startRing setDataSource " + e);
            return;
        }
        // The stream type must be set before prepare, so the ringer volume controls playback.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        // Looping keeps the ringtone playing until stopRing runs from the answer button or
        // onDestroy.
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            KLog.e("zzc", "GroupAnswerCallService startRing prepare " + e);
            return;
        } catch (IOException e) {
            KLog.e("zzc", "GroupAnswerCallService startRing prepare " + e);
            return;
        }
        mMediaPlayer.start();
    }

    private void stopRing() {
        // Stops the player if playing, then releases and nulls it. A later call from
        // onDestroy, after answering, therefore does nothing.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
