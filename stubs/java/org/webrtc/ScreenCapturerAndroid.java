// Stand-in for WebRTC's screen capturer (WebRTC Android SDK; the screen is not read): keeps the
// projection permission and callback, reports start and stop, captures no frames.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid extends StandInCapturer {
    final Intent mediaProjectionPermissionResultData;
    final MediaProjection.Callback mediaProjectionCallback;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        super(true);
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }
}
