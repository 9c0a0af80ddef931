// Stand-in for WebRTC's SurfaceViewRenderer (WebRTC Android SDK; nothing is rendered): a plain
// SurfaceView that is a video sink; it keeps its settings and counts the frames it is handed, telling
// its events listener of the first one.
package org.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private EglBase.Context sharedContext;
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mirror, paused;
    private float fpsReduction = Float.POSITIVE_INFINITY;
    private int framesReceived;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        this.sharedContext = sharedContext;
        this.events = events;
        framesReceived = 0;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setFpsReduction(float fps) {
        fpsReduction = fps;
        paused = fps == 0f;
    }

    public void disableFpsReduction() {
        setFpsReduction(Float.POSITIVE_INFINITY);
    }

    public void pauseVideo() {
        setFpsReduction(0f);
    }

    public void release() {
        events = null;
        sharedContext = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (paused || sharedContext == null) {
            return;
        }
        if (++framesReceived == 1 && events != null) {
            final RendererCommon.RendererEvents e = events;
            new Handler(Looper.getMainLooper()).post(e::onFirstFrameRendered);
        }
    }
}
