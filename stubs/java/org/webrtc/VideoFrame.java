// Stand-in for WebRTC's VideoFrame (WebRTC Android SDK): frames only pass through processors and sinks;
// the stand-in capturers make none, as no camera or screen is read.
package org.webrtc;

public class VideoFrame {
}
