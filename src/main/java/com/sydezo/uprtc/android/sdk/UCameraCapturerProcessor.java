package com.sydezo.uprtc.android.sdk;

import org.webrtc.VideoFrame;

/**
 * Sees every captured camera frame before it is sent; set with
 * {@link UPRTCClient#setCameraCapturerProcessor(UCameraCapturerProcessor)}.
 */
public interface UCameraCapturerProcessor {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    /**
     * @return the frame to send, the given one or a new one
     */
    VideoFrame onFrameCaptured(VideoFrame frame);
}
