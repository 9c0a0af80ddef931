// Stand-in for WebRTC's audio device module (WebRTC Android SDK).
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
