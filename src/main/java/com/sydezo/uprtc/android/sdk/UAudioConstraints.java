package com.sydezo.uprtc.android.sdk;

import org.webrtc.MediaConstraints;

/**
 * Constraints for {@link UPRTCClient#openMic(UAudioConstraints)}; empty means the defaults.
 */
public class UAudioConstraints {
    private final MediaConstraints mediaConstraints = new MediaConstraints();

    public MediaConstraints getMediaConstraints() {
        return mediaConstraints;
    }
}
