// Stand-in for WebRTC's CameraEnumerator (WebRTC Android SDK).
package org.webrtc;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);

    /**
     * Handler is any Object, unlike WebRTC's events type.
     */
    VideoCapturer createCapturer(String deviceName, Object eventsHandler);
}
