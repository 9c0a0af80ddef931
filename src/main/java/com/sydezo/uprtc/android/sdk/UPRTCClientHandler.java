package com.sydezo.uprtc.android.sdk;

import com.sydezo.uprtc.android.sdk.model.UPeerTrackScore;

/**
 * Room events of a {@link UPRTCClient}, set with {@link UPRTCClient#setHandler(UPRTCClientHandler)}.
 * All but onTrackScoreChange arrive on the thread that created the client.
 */
public interface UPRTCClientHandler {
    void onRoomJoined(int currentPeerCount);

    void onMessage(String message);

    void onPeerJoined(String peerId);

    void onPeerExited(String peerId);

    void onPeerMediaJoined(UPRTCPeerTrack uPeerTrack);

    void onPeerMediaExited(UPRTCPeerTrack uPeerTrack);

    void onMediaEnable(String peerId);

    void onMediaDisable();

    void onPeerTotalNum(int peerTotalNum);

    void onTrackScoreChange(UPRTCPeerTrack uPeerTrack, UPeerTrackScore score);

    void onRoomExited();
}
