// Stand-in for WebRTC's MediaConstraints (WebRTC Android SDK): empty constraints mean the defaults.
package org.webrtc;

public class MediaConstraints {
}
