/*
 * Native callbacks deliver peers as id strings; onPeerMediaJoined adds the track info text and a
 * native track handle as a long, and onTrackScoreChange passes its scores as JSON text for the
 * Java side to parse.
 */
package com.sydezo.uprtc.android.sdk;

/**
 * Raw events of the native client, handed to it by nativeSetListener.
 */
interface UPRTCClientListener {
    void onRoomJoined(int currentPeerCount);

    void onMessage(String message);

    void onPeerJoined(String peerId);

    void onPeerExited(String peerId);

    void onPeerMediaJoined(String peerId, String trackInfo, long nativeTrack);

    void onPeerMediaExited(String peerId);

    void onMediaEnable(String peerId);

    void onMediaDisable();

    void onPeerTotalNum(int peerTotalNum);

    void onTrackScoreChange(String json);

    void onRoomExited();
}
