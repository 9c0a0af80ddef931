package com.oa8000.main.chat.util;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.main.R;
import com.oa8000.main.chat.adapter.ChatListAdapter;
import com.oa8000.main.chat.model.ChatMessageItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;

import java.io.File;

/**
 * Voice of the legacy chat: the recording state and its timer with the "speak now" dialog, and
 * playing a received clip through the speaker or the earpiece (ChatThreadManager.chatVoiceFlg).
 */
public class ChatForAudioVoice {

    public static final int RECORD_NO = 0;
    public static final int RECORD_ING = 1;
    public static final int RECODE_ED = 2;
    /** Shortest recording sent, in seconds. */
    public static final float MIX_TIME = 1f;
    /** Longest recording, in seconds; the activity is told FINISH_AUDIO when it is reached. */
    public static final float MAX_TIME = 60f;

    public volatile int RECODE_STATE = RECORD_NO;
    /** Seconds recorded so far. */
    public volatile float recodeTime = 0f;
    /** Loudness of the recording, 0..1, shown by the dialog's image. */
    public double voiceValue = 0.0;
    public Dialog dialog;
    public ImageView dialog_img;
    public TextView dialog_text;
    public MediaPlayer mediaPlayer;
    public boolean playState = false;

    private final Context context;
    private final ChatTalkActivity activity;
    private String playingPath;
    private volatile Thread timer;

    public ChatForAudioVoice(Context context, ChatTalkActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void showVoiceDialog() {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        dialog_img = new ImageView(context);
        dialog_img.setImageResource(android.R.drawable.ic_btn_speak_now);
        dialog_text = new TextView(context);
        dialog_text.setText(context.getString(R.string.chatUpwardsCancelSending));
        layout.addView(dialog_img);
        layout.addView(dialog_text);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** Shows the loudness: the louder, the more opaque the image. */
    public void setDialogImage() {
        if (dialog_img != null) {
            dialog_img.setAlpha((float) (0.3 + 0.7 * Math.min(1.0, Math.max(0.0, voiceValue))));
        }
    }

    /** Counts the recording time while recording, telling the activity to redraw or to stop. */
    public void mythread() {
        recodeTime = 0f;
        timer = new Thread(() -> {
            while (RECODE_STATE == RECORD_ING && timer == Thread.currentThread()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
                if (RECODE_STATE != RECORD_ING || timer != Thread.currentThread()) {
                    return;
                }
                recodeTime += 0.2f;
                if (activity.handler == null) {
                    continue;
                }
                if (recodeTime >= MAX_TIME) {
                    activity.handler.sendEmptyMessage(activity.FINISH_AUDIO);
                    return;
                }
                activity.handler.sendEmptyMessage(activity.CHANGE_DIALOG_IMAGE);
            }
        });
        timer.start();
    }

    /** Drops the recording of the conversation. */
    public void scanOldFile(String otherId) {
        File file = new File(ChatUtil.getAmrPathByChat(otherId));
        if (file.exists()) {
            file.delete();
        }
    }

    /** Plays the message's clip; tapping the clip that plays stops it. */
    public void onPlay(ChatMessageItemModel message, ChatListAdapter.ViewHolder viewHolder) {
        String path = message.getVoicePath();
        boolean same = path != null && path.equals(playingPath);
        stopPlay();
        if (same || path == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(ChatThreadManager.chatVoiceFlg == 1 ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> stopPlay());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playState = true;
            playingPath = path;
        } catch (Exception e) {
            stopPlay();
        }
    }

    private void stopPlay() {
        playState = false;
        playingPath = null;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
    }
}
