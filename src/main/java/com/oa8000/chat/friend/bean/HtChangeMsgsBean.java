/*
 * Describes the possibly missed messages of one chat: the chat type, the chat's account (the peer
 * user id for one-to-one chats, the group id for group chats), and the list of message ids. The
 * chat type is an Integer, so it may be null.
 */
package com.oa8000.chat.friend.bean;

import java.util.List;

public class HtChangeMsgsBean {
    Integer chatType;//消息类型
    String simChatAccount;//聊天唯一标识（单聊:对方用户id,群聊:群id）
    List<String> simMsgId;//消息id

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public String getSimChatAccount() {
        return simChatAccount;
    }

    public void setSimChatAccount(String simChatAccount) {
        this.simChatAccount = simChatAccount;
    }

    public List<String> getSimMsgId() {
        return simMsgId;
    }

    public void setSimMsgId(List<String> simMsgId) {
        this.simMsgId = simMsgId;
    }
}
