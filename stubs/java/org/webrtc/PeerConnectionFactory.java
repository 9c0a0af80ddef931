// Stand-in for WebRTC's PeerConnectionFactory (WebRTC Android SDK; no media engine, no network): it
// makes the sources and tracks the app asks for and keeps the modules it is built with.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

import java.util.concurrent.atomic.AtomicLong;

public class PeerConnectionFactory {
    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static boolean initialized;

    private final long nativeHandle = HANDLES.getAndIncrement();
    private final Builder config;
    private boolean disposed;

    private PeerConnectionFactory(Builder config) {
        this.config = config;
    }

    /**
     * Sets a flag only; WebRTC's loads its native library here.
     */
    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getNativePeerConnectionFactory() {
        return disposed ? 0 : nativeHandle;
    }

    public VideoSource createVideoSource(boolean isScreencast, boolean alignTimestamps) {
        // alignTimestamps is ignored.
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.addTrack(track);
        return track;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        // The source is ignored, so the track is not tied to it as in WebRTC.
        return new AudioTrack(id);
    }

    public void dispose() {
        disposed = true;
    }

    public static class Options {
    }

    public static class InitializationOptions {
        final String fieldTrials;
        final boolean enableInternalTracer;

        private InitializationOptions(String fieldTrials, boolean enableInternalTracer) {
            this.fieldTrials = fieldTrials;
            this.enableInternalTracer = enableInternalTracer;
        }

        /**
         * The context is ignored.
         */
        public static Builder builder(Context context) {
            return new Builder();
        }

        public static class Builder {
            private String fieldTrials = "";
            private boolean enableInternalTracer;

            public Builder setFieldTrials(String fieldTrials) { this.fieldTrials = fieldTrials; return this; }
            public Builder setEnableInternalTracer(boolean enable) { enableInternalTracer = enable; return this; }
            public InitializationOptions createInitializationOptions() { return new InitializationOptions(fieldTrials, enableInternalTracer); }
        }
    }

    public static class Builder {
        Options options;
        AudioDeviceModule audioDeviceModule;
        DefaultVideoEncoderFactory encoderFactory;
        DefaultVideoDecoderFactory decoderFactory;

        public Builder setOptions(Options options) { this.options = options; return this; }
        public Builder setAudioDeviceModule(AudioDeviceModule adm) { audioDeviceModule = adm; return this; }
        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) { encoderFactory = factory; return this; }
        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) { decoderFactory = factory; return this; }
        /**
         * Succeeds even if initialize was never called, where WebRTC throws an
         * IllegalStateException.
         */
        public PeerConnectionFactory createPeerConnectionFactory() { return new PeerConnectionFactory(this); }
    }
}
