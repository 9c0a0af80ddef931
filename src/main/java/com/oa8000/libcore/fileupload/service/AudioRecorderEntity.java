package com.oa8000.libcore.fileupload.service;

import android.content.Context;
import android.media.MediaRecorder;

import com.oa8000.common.service.OaException;
import com.oa8000.libcore.common.App;

import java.io.File;
import java.io.IOException;

/**
 * One voice recording of a conversation, as AMR in the file
 * (external files dir)/chat/(user id)/(other id)/(type).amr. start prepares the recorder, doStart
 * begins recording and stop ends it.
 */
public class AudioRecorderEntity {

    private final String type;
    private final String otherId;
    private MediaRecorder recorder;
    private File file;

    public AudioRecorderEntity(String type, String otherId) {
        this.type = type;
        this.otherId = otherId;
    }

    /**
     * Prepares a recorder writing to this conversation's file, which is replaced.
     */
    public void start(Context context) throws IOException, OaException {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "chat/" + App.UserId() + "/" + otherId);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new OaException("cannot create " + dir);
        }
        file = new File(dir, type + ".amr");
        if (file.exists()) {
            file.delete();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
    }

    /**
     * Begins recording; true when it could not.
     */
    public boolean doStart() {
        if (recorder == null) {
            return true;
        }
        try {
            recorder.start();
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public void stop() throws IOException {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            throw new IOException("no audio recorded", e);
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
