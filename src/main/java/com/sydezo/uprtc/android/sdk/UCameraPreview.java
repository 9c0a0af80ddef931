package com.sydezo.uprtc.android.sdk;

import com.sydezo.uprtc.android.sdk.model.UCameraInfo;

import org.webrtc.EglBase;
import org.webrtc.VideoTrack;

/**
 * A capturing camera track not yet sent, made by {@link UPRTCClient#cameraPreview}; it can be
 * sent later with {@link UPRTCClient#openCamera(android.content.Context, UCameraPreview)}.
 */
public class UCameraPreview {
    private final UCameraInfo cameraInfo;
    private VideoTrack videoTrack;
    private EglBase.Context eglBaseContext;

    UCameraPreview(UCameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public UCameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    void setVideoTrack(VideoTrack videoTrack) {
        this.videoTrack = videoTrack;
    }

    EglBase.Context getEglBaseContext() {
        return eglBaseContext;
    }

    void setEglBaseContext(EglBase.Context eglBaseContext) {
        this.eglBaseContext = eglBaseContext;
    }

    /**
     * Ends the preview. With dispose the track is released too, else it is kept to be sent.
     */
    public void stop(boolean dispose) {
        if (dispose && videoTrack != null) {
            videoTrack.dispose();
            videoTrack = null;
        }
    }
}
