// Stand-in for WebRTC's camera format types (WebRTC Android SDK).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }

        @Override
        public String toString() {
            return width + "x" + height + "@[" + framerate.min + ":" + framerate.max + "]";
        }
    }

    /** The formats a stand-in camera offers (no camera is asked). */
    static List<CaptureFormat> standardFormats() {
        List<CaptureFormat> formats = new ArrayList<>();
        // The same three sizes, each at 15 to 30 fps, serve every device, where WebRTC lists each
        // camera's own.
        formats.add(new CaptureFormat(1280, 720, 15, 30));
        formats.add(new CaptureFormat(640, 480, 15, 30));
        formats.add(new CaptureFormat(320, 240, 15, 30));
        return formats;
    }
}
