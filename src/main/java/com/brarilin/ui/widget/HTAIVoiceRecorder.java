/*
 * Records microphone audio to an AAC .m4a file in the app cache directory. While recording, it
 * polls the recorder's peak amplitude every 50 ms on the main thread and passes a 0–1 level to a
 * listener. start creates and starts the MediaRecorder and the ticker, and stop or cancel must
 * follow to remove the ticker and release the recorder. These calls share the recorder, file and
 * ticker fields. release nulls the recorder, which also ends any ticker run still queued.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 语音录制：MediaRecorder → MPEG-4 容器 / AAC 编码 /
 * 16 kHz 采样率，输出 .m4a 文件。
 *
 * 同时通过 MediaRecorder.getMaxAmplitude 给 UI 提供 50ms 一次的电平回调。
 *
 * 这里只做"录制 + 电平采样"两件事，不限制录音时长。
 */
public class HTAIVoiceRecorder {

    public interface LevelListener {
        /** 当前录音音量 0~1，UI 可用于波形 / loading 条缩放。 */
        void onLevel(float level);
    }

    private final Context ctx;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder recorder;
    private File file;
    private long startMs;
    private long lastDurationMs;

    private LevelListener levelListener;
    private Runnable ticker;

    public HTAIVoiceRecorder(Context ctx) {
        // Keeps the application context so a long-lived recorder holds no Activity; getCacheDir is
        // the only thing used from it.
        this.ctx = ctx.getApplicationContext();
    }

    public void setLevelListener(LevelListener l) {
        this.levelListener = l;
    }

    /** @return true 开始录音成功；false 表示 MediaRecorder 启动失败。 */
    public boolean start() {
        try {
            File dir = ctx.getCacheDir();
            file = new File(dir, "htai_voice_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder requires the output format to be set before the encoder; reordering
            // these calls throws, and start then returns false.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startMs = System.currentTimeMillis();
            startTicker();
            return true;
        } catch (Exception e) {
            // Frees a half-configured recorder; recorder is null afterwards, so stop and cancel
            // skip recorder.stop.
            release();
            return false;
        }
    }

    private void startTicker() {
        ticker = new Runnable() {
            @Override
            public void run() {
                if (recorder == null) return;
                int amp = 0;
                try {
                    amp = recorder.getMaxAmplitude();
                } catch (Exception ignore) {}
                // The square root lifts quiet input: amp 8192 gives 8192/32767 ≈ 0.25, and sqrt
                // gives ≈ 0.5; min caps the result at 1.
                float level = (float) Math.min(1.0, Math.sqrt(amp / 32767.0));
                if (levelListener != null) {
                    levelListener.onLevel(level);
                }
                // Reschedules itself; the chain ends when stopTicker removes it or when the
                // recorder field has been nulled.
                handler.postDelayed(this, 50);
            }
        };
        handler.postDelayed(ticker, 50);
    }

    /**
     * 停止录音，释放 MediaRecorder，返回录制的文件。失败返回 null。
     * 调用方拿到 File 后自行决定是否上传 / 丢弃。
     */
    public File stop() {
        stopTicker();
        long now = System.currentTimeMillis();
        // Duration is 0 while startMs is still 0, that is, before any start has succeeded.
        lastDurationMs = startMs > 0 ? (now - startMs) : 0;
        try {
            if (recorder != null) recorder.stop();
        } catch (Exception e) {
            // stop 失败时删除文件并返回 null
            release();
            if (file != null) file.delete();
            file = null;
            return null;
        }
        release();
        return file;
    }

    /** 上次 stop 时计算的录音时长（ms）。0 表示未录制。 */
    public long lastDurationMs() {
        return lastDurationMs;
    }

    /** 取消录音，删除临时文件，不返回。 */
    public void cancel() {
        stopTicker();
        try {
            if (recorder != null) recorder.stop();
        } catch (Exception ignore) {}
        release();
        if (file != null) file.delete();
        file = null;
    }

    private void stopTicker() {
        if (ticker != null) handler.removeCallbacks(ticker);
        ticker = null;
    }

    private void release() {
        if (recorder != null) {
            try { recorder.release(); } catch (Exception ignore) {}
            recorder = null;
        }
    }
}
