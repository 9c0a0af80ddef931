// Stand-in for WebRTC's VideoSource (WebRTC Android SDK; no media engine). Its capturer observer passes
// what a capturer reports through the video processor (if one is set) and on to the source's tracks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    final boolean isScreencast;
    private final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile VideoProcessor processor;
    private volatile boolean disposed;

    private final VideoSink toTracks = frame -> {
        if (!disposed) {
            for (VideoTrack t : tracks) {
                t.deliver(frame);
            }
        }
    };

    /**
     * Keeps no live or stopped state as WebRTC's source does; with no processor set, start and
     * stop reports go nowhere.
     */
    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            VideoProcessor p = processor;
            if (p != null) {
                p.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            VideoProcessor p = processor;
            if (p != null) {
                p.onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoProcessor p = processor;
            if (p != null) {
                p.onFrameCaptured(frame);
            } else {
                toTracks.onFrame(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    public void setVideoProcessor(VideoProcessor newProcessor) {
        VideoProcessor old = processor;
        if (old != null) {
            old.setSink(null);
        }
        // Unlike WebRTC, a processor set while capture runs is not told that capture has started.
        processor = newProcessor;
        if (newProcessor != null) {
            newProcessor.setSink(toTracks);
        }
    }

    public void dispose() {
        disposed = true;
        setVideoProcessor(null);
        tracks.clear();
    }
}
