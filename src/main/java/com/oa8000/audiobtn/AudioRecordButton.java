/*
 * Records microphone audio into a millisecond-timestamped AMR file for as long as the button is
 * held, then either reports the file and its length to the listener or deletes it. onTouchEvent
 * drives the sequence: a down event calls startRecord, which configures and starts a MediaRecorder
 * and stamps startTime; an up or cancel event calls stopRecord, which stops and releases that
 * recorder. init should set the folder before the first press, since startRecord builds its
 * directory from audioDir inside its try.
 */
package com.oa8000.audiobtn;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * Hold-to-talk button: pressing starts recording an AMR file in the folder given to init, lifting
 * the finger ends it and hands the file and its length to the listener; a drag outside the button
 * cancels the recording.
 */
public class AudioRecordButton extends AppCompatButton {
    private String audioDir;
    private OnRecordingListener recordingListener;
    private MediaRecorder recorder;
    private File currentFile;
    private long startTime;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String audioDir) {
        this.audioDir = audioDir;
    }

    public void setRecordingListener(OnRecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Coordinates are relative to the view, so lifting outside its bounds counts as a
                // cancel and the file is deleted instead of sent.
                boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= getWidth() && event.getY() <= getHeight();
                stopRecord(!inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // The system ended the gesture, for example when a parent took over the touch, so
                // the recording is always discarded.
                stopRecord(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        try {
            File dir = new File(audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            currentFile = new File(dir, System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFile.getAbsolutePath());
            // MediaRecorder needs source, format, encoder and file set in this order before
            // prepare; any failure lands in the catch below.
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            // Releasing and nulling a half-built recorder makes the following up event return
            // early in stopRecord.
            releaseRecorder();
            if (recordingListener != null) {
                recordingListener.recordError(String.valueOf(e.getMessage()));
            }
        }
    }

    private void stopRecord(boolean cancel) {
        // Null after a failed start, so a release with no running recording does nothing.
        if (recorder == null) {
            return;
        }
        // Measured before stop, so the duration excludes the time spent stopping and releasing.
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws when no valid audio was captured; that file is dropped
            // like a cancel.
            cancel = true;
        }
        releaseRecorder();
        // A press too short for the recorder to write anything leaves no file: nothing to send.
        if (cancel || !currentFile.isFile()) {
            if (currentFile != null) {
                currentFile.delete();
            }
            return;
        }
        if (recordingListener != null) {
            recordingListener.recordFinish(currentFile.getAbsolutePath(), duration);
        }
    }

    /**
     * Nulling the field marks that no recording is in progress.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface OnRecordingListener {
        /**
         * The duration is in milliseconds, measured with elapsedRealtime from just after start to
         * just before stop.
         */
        void recordFinish(String filePath, long duration);

        void recordError(String error);
    }
}
