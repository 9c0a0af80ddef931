package com.sydezo.uprtc.android.sdk;

/**
 * Audio level of a playing track, see {@link UPRTCPeerTrack#startPlay(UAudioTrackDBListener, int)}.
 */
public interface UAudioTrackDBListener {
    void onAudioTrackDB(int db, UPRTCPeerTrack track);
}
