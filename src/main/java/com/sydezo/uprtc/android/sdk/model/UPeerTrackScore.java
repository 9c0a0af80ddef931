/*
 * Mutable holder for a peer track's quality scores: an overall score, a remote score and a
 * per-simulcast list, tagged with the track id and device type. Every field stays at its default
 * (0 or null) until its setter is called.
 */
package com.sydezo.uprtc.android.sdk.model;

import java.util.List;

public class UPeerTrackScore {
    private String trackId;
    private String deviceType;
    /**
     * score
     */
    private int score;
    /**
     * simulcast score
     */
    private List<USimulcastScore> scores;
    /**
     * Starts at 0, so an unset remote score cannot be told apart from a reported score of 0.
     */
    private int remoteScore;

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, which is null when setScores was never called.
     */
    public List<USimulcastScore> getScores() {
        return scores;
    }

    public void setScores(List<USimulcastScore> scores) {
        this.scores = scores;
    }

    public int getRemoteScore() {
        return remoteScore;
    }

    public void setRemoteScore(int remoteScore) {
        this.remoteScore = remoteScore;
    }

    /**
     * Prints every field, including each simulcast entry through the list's own toString.
     */
    @Override
    public String toString() {
        return "UPeerTrackScore{" +
                "trackId='" + trackId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", score=" + score +
                ", scores=" + scores +
                ", remoteScore=" + remoteScore +
                '}';
    }
}
