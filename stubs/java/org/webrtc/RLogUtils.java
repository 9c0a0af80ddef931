// Stand-in for the WebRTC build's native log set-up (WebRTC Android SDK): there is no native log to set up.
package org.webrtc;

public class RLogUtils {
    public static void init() {
    }
}
