// Stand-in for WebRTC's VideoCapturer (WebRTC Android SDK).
package org.webrtc;

import android.content.Context;

/**
 * Declares capturer calls, without WebRTC's changeCaptureFormat.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    boolean isScreencast();
}
