/*
 * Adds a single toggle button to the bound layout. The first tap starts recording into recordFile;
 * the next stops it, uploads the file through FileUploadManager and finishes with the upload
 * result. The recorder is chosen once in initData: an MP3Recorder when mp3Flg is set, otherwise a
 * MediaRecorder created on each start and released on each stop. The recording flag is shared by
 * the click handler, stopRecord and onDestroy. It decides whether a tap starts or stops, and keeps
 * a second stop from touching a released recorder.
 */
package com.oa8000.libcore.fileupload.ui;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.oa8000.common.model.file.MP3Recorder;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.databinding.ActivityUploadRecordAudioBinding;
import com.oa8000.libcore.manager.FileUploadManager;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 语音录入: records a voice note (as mp3 when the extra mp3Flg is set), uploads it, and hands the
 * server's answer back to the caller as the extra "audioUrl". The extra fileName names the file.
 */
public class RecordActivity extends BaseActivityMVVM<ActivityUploadRecordAudioBinding, BaseViewModelMVVM> {

    /**
     * Non-null only in mp3 mode; startRecord and stopRecord use it instead of mediaRecorder
     * whenever it is set.
     */
    private MP3Recorder mp3Recorder;
    private MediaRecorder mediaRecorder;
    private File recordFile;
    private boolean recording;
    private Button recordButton;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_upload_record_audio;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        boolean mp3Flg = getIntent().getBooleanExtra("mp3Flg", false);
        String fileName = getIntent().getStringExtra("fileName");
        if (fileName == null) {
            fileName = "audio";
        }
        // E.g. with no fileName extra and mp3Flg false, the name is audio_ followed by the current
        // milliseconds and .m4a, so each opening records to a new file in the app's audio cache.
        recordFile = new File(StorageUtils.getAppSignAudioCachePath(this),
                fileName + "_" + System.currentTimeMillis() + (mp3Flg ? ".mp3" : ".m4a"));
        if (mp3Flg) {
            mp3Recorder = new MP3Recorder(recordFile, this);
        }
        // The button is built in code and appended to the root, which must be a ViewGroup for the
        // cast to hold.
        recordButton = new Button(this);
        recordButton.setText(R.string.record_audio_start);
        recordButton.setOnClickListener(v -> {
            if (recording) {
                stopAndUpload();
            } else {
                startRecord();
            }
        });
        ((ViewGroup) binding.getRoot()).addView(recordButton);
    }

    private void startRecord() {
        try {
            File dir = recordFile.getParentFile();
            // Creates the cache folder on first use so the recorder can open its file there.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (mp3Recorder != null) {
                mp3Recorder.start();
            } else {
                // The setters follow the order MediaRecorder's state machine needs: source, then
                // format, then encoder and file, then prepare before start; another order throws
                // IllegalStateException.
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
                mediaRecorder.prepare();
                mediaRecorder.start();
            }
            // Set only after start succeeded, so after a failure the next tap tries to start
            // again.
            recording = true;
            recordButton.setText(R.string.record_audio_stop);
        } catch (IOException | RuntimeException e) {
            // Releases a half set-up MediaRecorder so the microphone is not held; an MP3Recorder
            // failure leaves nothing here to release.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
        }
    }

    private void stopRecord() {
        if (!recording) {
            return;
        }
        // Cleared before stopping, so onDestroy after stopAndUpload does not stop a second time.
        recording = false;
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        } else if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // e.g. on a tap right after start; the recorder is released either way.
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // Stopped before any audio arrived.
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void stopAndUpload() {
        stopRecord();
        // Disabled so no further tap starts a new recording over the file while it uploads.
        recordButton.setEnabled(false);
        new FileUploadManager(this).uploadAudio(recordFile.getAbsolutePath(), result -> {
            Intent data = new Intent();
            // The result is passed on as text, or as a null extra when the upload gave none;
            // RESULT_OK is set in both cases.
            data.putExtra("audioUrl", result == null ? null : String.valueOf(result));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a recording still running when the screen goes away, releasing the microphone;
        // does nothing when not recording.
        stopRecord();
        super.onDestroy();
    }
}
