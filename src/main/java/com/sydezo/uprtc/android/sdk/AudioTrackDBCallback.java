package com.sydezo.uprtc.android.sdk;

/**
 * Audio level in dB of one track, called by the samples callback or the native sink.
 */
interface AudioTrackDBCallback {
    void onAudioTrackDB(int db);
}
