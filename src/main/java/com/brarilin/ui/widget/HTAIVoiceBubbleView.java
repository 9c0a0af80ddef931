package com.brarilin.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Voice message bubble: shows the duration and plays the recording on tap (tap again to stop).
 * Without a local Uri the audio loader fetches one first.
 */
public class HTAIVoiceBubbleView extends LinearLayout {

    public interface AudioLoader {
        void load(LoadCallback callback);
    }

    public interface LoadCallback {
        /** A playable Uri, or null when loading failed. */
        void onLoaded(Uri uri);
    }

    private final TextView label;
    private Uri uri;
    private double duration;
    private AudioLoader audioLoader;
    private MediaPlayer player;

    public HTAIVoiceBubbleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        label.setTextSize(15);
        addView(label);
        setOnClickListener(v -> toggle());
    }

    public void configure(double durationSec, Uri uri, int textColor) {
        this.duration = durationSec;
        this.uri = uri;
        label.setTextColor(textColor);
        int w = (int) (80 + Math.min(60, durationSec) * 2);
        label.setMinWidth((int) (w * getResources().getDisplayMetrics().density));
        showIdle();
    }

    public void setAudioLoader(AudioLoader loader) {
        this.audioLoader = loader;
    }

    private void toggle() {
        if (player != null) {
            stop();
            return;
        }
        if (uri != null) {
            play(uri);
        } else if (audioLoader != null) {
            label.setText("加载中…");
            audioLoader.load(loaded -> {
                if (loaded == null) {
                    label.setText("语音加载失败");
                    return;
                }
                uri = loaded;
                if (player != null) return;
                play(loaded);
            });
        }
    }

    private void play(Uri source) {
        try {
            player = new MediaPlayer();
            player.setDataSource(getContext(), source);
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
            label.setText("播放中 " + formatDuration());
        } catch (Exception e) {
            stop();
            label.setText("语音无法播放");
        }
    }

    private void stop() {
        if (player != null) {
            try { player.release(); } catch (Exception ignored) {}
            player = null;
        }
        showIdle();
    }

    private void showIdle() {
        label.setText("♪ " + formatDuration());
    }

    private String formatDuration() {
        return String.format(Locale.US, "%d\"", Math.max(1, Math.round(duration)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
