/*
 * Wraps a WebRTC VideoProcessor around an optional UCameraCapturerProcessor. Capturer start and
 * stop events are forwarded to it. Each captured frame passes through it and is then handed to
 * whatever sink WebRTC has set.
 */
package com.sydezo.uprtc.android.sdk.core;

import com.sydezo.uprtc.android.sdk.UCameraCapturerProcessor;

import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;
import org.webrtc.VideoSink;

/**
 * Video process for opening capture callback
 */

public class UVideoProcessor implements VideoProcessor {

    private UCameraCapturerProcessor capturerProcessor;
    private VideoSink videoSink;

    public UVideoProcessor(UCameraCapturerProcessor capturerProcessor) {
        this.capturerProcessor = capturerProcessor;
    }

    /**
     * With no capturer processor, this only forwards frames unchanged to the sink.
     */
    public UVideoProcessor() {
        this(null);
    }

    @Override
    public void setSink(VideoSink videoSink) {
        this.videoSink = videoSink;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (capturerProcessor != null) {
            capturerProcessor.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        if (capturerProcessor != null) {
            capturerProcessor.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (capturerProcessor != null) {
            // The frame returned by the processor replaces the captured one, so the processor
            // decides what the sink receives.
            frame = capturerProcessor.onFrameCaptured(frame);
        }
        // Frames that arrive before a sink is set are dropped.
        if (videoSink != null) {
            videoSink.onFrame(frame);
        }
    }
}
