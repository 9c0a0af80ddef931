/*
 * A mutable pair of a numeric mute code and its text; the code has no range check, so any int can
 * be stored.
 */
package com.oa8000.chat.chatMeeting.entity;

/**
 * MuteStatu  #   1 全麦   2 与我无关  3 自由发言
 * **/

public class ChatMeetingMuteResponse {
    private int muteCode;
    private String muteContent;

    public int getMuteCode() {
        return muteCode;
    }

    public void setMuteCode(int muteCode) {
        this.muteCode = muteCode;
    }

    public String getMuteContent() {
        return muteContent;
    }

    public void setMuteContent(String muteContent) {
        this.muteContent = muteContent;
    }
}
