// Stand-in for WebRTC's EglBase (WebRTC Android SDK; no media engine, no GL): a handle with a context
// object that renderers and factories are handed.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
