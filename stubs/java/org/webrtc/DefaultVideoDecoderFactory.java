// Stand-in for WebRTC's DefaultVideoDecoderFactory (WebRTC Android SDK; no codecs): keeps its context.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
