// Stand-in for WebRTC's Camera1 enumerator (WebRTC Android SDK): lists the cameras the system reports
// (android.hardware.Camera), offers standard formats, and makes capturers that read no frames.
package org.webrtc;

import android.hardware.Camera;

import java.util.List;

/**
 * Unlike WebRTC's Camera1Enumerator, every device gets the same fixed formats and a frameless
 * capturer that ignores the device name, handler and texture flag.
 */
public class Camera1Enumerator implements CameraEnumerator {
    final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Camera " + i + (isFront(i) ? ", Facing front" : ", Facing back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("Facing front");
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return CameraEnumerationAndroid.standardFormats();
    }

    @Override
    public VideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return new StandInCapturer(false);
    }

    private static boolean isFront(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
