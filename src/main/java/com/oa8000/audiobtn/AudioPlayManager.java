/*
 * Plays one audio clip at a time through a single shared MediaPlayer and routes it to the earpiece
 * or the loudspeaker. playAudio tears down any earlier player, sets the audio route, registers the
 * proximity listener once, and prepares the source asynchronously. The prepared, completion and
 * error callbacks start playback, manage the wake lock and report to the caller's listener. All
 * state lives in static fields, so pause, resume and release act on whatever playAudio last
 * started. release undoes everything, and the next playAudio rebuilds it.
 */
package com.oa8000.audiobtn;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.File;

/**
 * 播放语音管理类
 */
public class AudioPlayManager {
    private static MediaPlayer sMediaPlayer;
    private static AudioManager sAudioManager;
    /**
     * Set only by pause; resume restarts playback only while this is true.
     */
    private static boolean isPause;
    private static PowerManager sPowerManager;
    private static PowerManager.WakeLock sWakeLock;
    private static SensorManager sSensorManager;
    private static Sensor sSensor;
    // 通过距离传感器切换听筒与扬声器
    private static final SensorEventListener sSensorEventListener
            = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A reading equal to the sensor's maximum range counts as far and routes to the
            // loudspeaker; any other value counts as near and routes to the earpiece.
            float distance = event.values[0]; // 获取与传感器的距离数据

            // Readings are ignored unless a clip is actually playing, so the route is not changed
            // while paused or idle.
            if (sMediaPlayer != null
                    && sMediaPlayer.isPlaying()) {
                if (sSensor != null
                        && distance != sSensor.getMaximumRange()) {
                    sAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    sAudioManager.setSpeakerphoneOn(false);
                } else {
                    sAudioManager.setMode(AudioManager.MODE_NORMAL);
                    sAudioManager.setSpeakerphoneOn(true);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * The 60000 ms timeout lets the lock expire by itself after a minute, even if completion never
     * arrives.
     */
    private static void setScreenOn() {
        if (sWakeLock != null)
            sWakeLock.acquire(60000);
    }

    /**
     * Releasing a lock that is not held throws, so the exception is swallowed to let this run
     * after every clip, on errors and on release.
     */
    private static void setScreenOff() {
        try {
            if (sWakeLock != null)
                sWakeLock.release();
        } catch (Exception ignored) {
        }
    }


    /**
     * 播放音频
     *
     * @param context  context
     * @param path     音频路径
     * @param mode     1 为听筒播放，其他为扬声器播放
     * @param listener 播放监听
     */
    public static void playAudio(final Context context,
                                 final String path, int mode,
                                 final OnPlayAudioListener listener) {
        // 获取手机黑屏方法
        sPowerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // Releases the lock from the previous call before the field is replaced, so the old lock
        // is not left held.
        setScreenOff();
        sWakeLock = sPowerManager
                .newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                        ":SensorMode");

        sAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // 默认使用扬声器方式播放
        if (mode == 1) {
            sAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            sAudioManager.setSpeakerphoneOn(false);
        } else {
            sAudioManager.setMode(AudioManager.MODE_NORMAL);
            sAudioManager.setSpeakerphoneOn(true);
        }

        // A plugged-in wired headset turns the speakerphone off whatever mode was requested.
        if (sAudioManager.isWiredHeadsetOn()) {
            sAudioManager.setSpeakerphoneOn(false);
        }
        // Discards the previous player before a new one is created, so only one clip plays at a
        // time.
        destoryMediaPlayer();
        // The listener is registered only while no sensor manager is stored; release clears it, so
        // the next call registers again.
        if (sSensorManager == null) {
            // 初始化距离传感器;
            sSensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            sSensor = sSensorManager
                    .getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sSensorManager.registerListener(sSensorEventListener,
                    sSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        sMediaPlayer = new MediaPlayer();
        //此处设置流媒体类型为 AudioManager.STREAM_MUSIC
        sMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepareAsync returns at once, so playback, the wake lock and onPlay all begin here once
        // the source is ready.
        sMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setScreenOn();
                if (listener != null) {
                    listener.onPlay();
                }
            }
        });
        sMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onError("播放出错,错误码:" + what);
                    // A failed file is renamed to the same name with its extension, if any, replaced by
                    // .log, replacing any file already there. This only happens when a listener is
                    // set.
                    File file = new File(path);
                    if (file.exists()) {
                        if (!TextUtils.isEmpty(path)) {
                            if (path.length() > 0) {
                                // For example, "/sdcard/v/a.amr" becomes "/sdcard/v/a" and then
                                // "/sdcard/v/a.log". For "/sdcard/v.d/a", the last dot comes
                                // before the last slash, so the whole path is kept, giving
                                // "/sdcard/v.d/a.log".
                                String pathTemp = path.substring(0,
                                        path.lastIndexOf(".") > path.lastIndexOf("/") ? path.lastIndexOf(".") : path.length());
                                String mplPath = pathTemp + ".log";
                                File fileHl7 = new File(mplPath);
                                if (fileHl7.exists()) {
                                    fileHl7.delete();
                                }
                                file.renameTo(fileHl7);
                            }
                        }
                    }
                }
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener then runs, releasing the wake lock and calling onComplete after
                // onError.
                return false;
            }

        });

        sMediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releases the proximity lock so the screen is no longer turned off by the
                        // sensor once the clip ends.
                        setScreenOff();
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });

        try {
            // android.resource URIs have to be resolved through the Context; any other string is
            // passed to MediaPlayer as a path or URL.
            if (path.startsWith("android.resource://")) {
                sMediaPlayer.setDataSource(context, Uri.parse(path));
            } else {
                sMediaPlayer.setDataSource(path);
            }
            sMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A null path also ends up here, because startsWith throws inside the try; the
            // listener gets the message, and release then tears down the player, the sensor and
            // the audio manager.
            if (listener != null) {
                listener.onError("播放出错:" + e.getMessage());
            }
            release();
        }
    }

    /**
     * The completion and prepared listeners are detached before reset, so the discarded player
     * cannot start playback or report completion to an earlier caller's listener.
     */
    public static void destoryMediaPlayer() {
        try {
            if (sMediaPlayer != null) {
                sMediaPlayer.setOnCompletionListener(null);
                sMediaPlayer.setOnPreparedListener(null);
                sMediaPlayer.reset();
                sMediaPlayer.release();
                sMediaPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Audio focus is abandoned even when nothing was playing.
     */
    public static void pause() {
        if (sMediaPlayer != null && sMediaPlayer.isPlaying()) {
            sMediaPlayer.pause();
            isPause = true;
        }
        if (null != sAudioManager) {
            sAudioManager.abandonAudioFocus(null);
        }
    }

    public static void resume() {
        // Playback restarts only after a transient focus request is granted; if it is refused, the
        // clip stays paused and isPause stays true, so a later resume can try again.
        if (sMediaPlayer != null && isPause) {
            //获取音频焦点,此处使用 AudioManager.STREAM_MUSIC 音频流
            if (null != sAudioManager && sAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                sMediaPlayer.start();
                isPause = false;
            }
        }
    }

    /**
     * 停止
     */
    public static void release() {
        // Unlike destoryMediaPlayer, this also drops audio focus, unregisters the proximity
        // listener and clears the audio manager, so pause and resume skip the focus calls until
        // the next playAudio.
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
        if (null != sAudioManager) {
            sAudioManager.abandonAudioFocus(null);
            sAudioManager = null;
        }
        if (sSensorManager != null) {
            sSensorManager.unregisterListener(sSensorEventListener);
            sSensorManager = null;
        }
        setScreenOff();
    }


    /**
     * 播放监听
     */
    public interface OnPlayAudioListener {
        /**
         * Called after start(), once preparation has finished.
         */
        void onPlay();

        //播放完成
        void onComplete();

        //播放出错
        void onError(String msg);
    }
}
