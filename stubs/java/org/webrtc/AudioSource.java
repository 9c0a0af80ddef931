// Stand-in for WebRTC's AudioSource (WebRTC Android SDK; no microphone is opened).
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
    }
}
