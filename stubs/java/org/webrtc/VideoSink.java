// Stand-in for WebRTC's VideoSink (WebRTC Android SDK).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
