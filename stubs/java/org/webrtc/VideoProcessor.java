// Stand-in for WebRTC's VideoProcessor (WebRTC Android SDK): sits between a capturer and its source's
// tracks; it hands processed frames to the sink it is given.
package org.webrtc;

public interface VideoProcessor extends CapturerObserver {
    void setSink(VideoSink sink);
}
