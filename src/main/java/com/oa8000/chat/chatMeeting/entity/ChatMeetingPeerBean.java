package com.oa8000.chat.chatMeeting.entity;

import com.sydezo.uprtc.android.sdk.UPRTCPeerTrack;

public class ChatMeetingPeerBean {
    private String uuid;
    private String name;
    private String avatar;
    private int joinType;
    private boolean host;
    private UPRTCPeerTrack audioPeerTrack;
    private UPRTCPeerTrack videoPeerTrack;
    private UPRTCPeerTrack sharePeerTrack;
    private int score;
    private UPRTCPeerTrack screenPeerTrack;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public UPRTCPeerTrack getAudioPeerTrack() {
        return audioPeerTrack;
    }

    public void setAudioPeerTrack(UPRTCPeerTrack audioPeerTrack) {
        this.audioPeerTrack = audioPeerTrack;
    }

    public UPRTCPeerTrack getVideoPeerTrack() {
        return videoPeerTrack;
    }

    public void setVideoPeerTrack(UPRTCPeerTrack videoPeerTrack) {
        this.videoPeerTrack = videoPeerTrack;
    }

    public UPRTCPeerTrack getSharePeerTrack() {
        return sharePeerTrack;
    }

    public void setSharePeerTrack(UPRTCPeerTrack sharePeerTrack) {
        this.sharePeerTrack = sharePeerTrack;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScreenPeerTrack(UPRTCPeerTrack screenPeerTrack) {
        this.screenPeerTrack = screenPeerTrack;
    }
}
