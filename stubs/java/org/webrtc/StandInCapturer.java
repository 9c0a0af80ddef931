// Part of the WebRTC stand-in (WebRTC Android SDK; no camera or screen is read): a capturer that reports
// start and stop to its observer, keeps the requested format, and captures no frames.
package org.webrtc;

import android.content.Context;

class StandInCapturer implements VideoCapturer {
    private final boolean screencast;
    private CapturerObserver observer;
    private boolean capturing;
    int width, height, framerate;

    StandInCapturer(boolean screencast) {
        this.screencast = screencast;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        if (!capturing && observer != null) {
            capturing = true;
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            observer.onCapturerStopped();
        }
    }

    @Override
    public void dispose() {
        capturing = false;
        observer = null;
    }

    @Override
    public boolean isScreencast() {
        return screencast;
    }
}
