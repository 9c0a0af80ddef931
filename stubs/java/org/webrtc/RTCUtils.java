// Stand-in for the WebRTC build's track-handle helpers (WebRTC Android SDK; no native layer). Each track
// gets a handle number when first asked for; the handle gives the same track object back.
package org.webrtc;

import java.util.HashMap;
import java.util.Map;

public class RTCUtils {
    private static final Map<Long, MediaStreamTrack> BY_HANDLE = new HashMap<>();
    private static final Map<MediaStreamTrack, Long> HANDLES = new HashMap<>();
    private static long next = 1;

    public static synchronized long getNativeMediaStreamTrack(MediaStreamTrack track) {
        if (track == null) {
            return 0;
        }
        Long handle = HANDLES.get(track);
        if (handle == null) {
            handle = next++;
            HANDLES.put(track, handle);
            BY_HANDLE.put(handle, track);
        }
        return handle;
    }

    /** The track a handle stands for; an unknown handle (a track not made here) gives a new video track. */
    public static synchronized MediaStreamTrack createMediaStreamTrack(long handle) {
        MediaStreamTrack track = BY_HANDLE.get(handle);
        if (track == null) {
            track = new VideoTrack("remote-" + handle);
            HANDLES.put(track, handle);
            BY_HANDLE.put(handle, track);
        }
        return track;
    }

    static synchronized void forget(MediaStreamTrack track) {
        Long handle = HANDLES.remove(track);
        if (handle != null) {
            BY_HANDLE.remove(handle);
        }
    }
}
