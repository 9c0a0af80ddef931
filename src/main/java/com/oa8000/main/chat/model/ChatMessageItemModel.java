/*
 * Holds one legacy chat message as plain string fields. Lombok adds the no-argument constructor,
 * getters, setters, equals, hashCode and toString. The full constructor takes all 25 fields in
 * declaration order. Ordering uses createTime alone.
 */
package com.oa8000.main.chat.model;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One message of the legacy chat, the model form of libcore's ChatDb row. Messages sort by
 * createTime ("yyyy-MM-dd HH:mm:ss" text sorts in time order).
 */
@Data
@NoArgsConstructor
public class ChatMessageItemModel implements Serializable, Comparable<ChatMessageItemModel> {
    private String messageId;
    private String senderName;
    private String receiverName;
    private String sender;
    private String receiver;
    private String chatTime;
    private String createTime;
    private String message;
    private String htmlMessage;
    private String groupId;
    private String imgPath;
    private String voicePath;
    private String voiceLength;
    private String clientId;
    private String receiverState;
    private String readState;
    private String downLoadPath;
    private String type;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;
    private String chatLatitude;
    private String groupType;

    /**
     * All 25 parameters are Strings, so two swapped arguments still compile. Callers must keep the
     * declaration order, with messageId first and groupType last.
     */
    public ChatMessageItemModel(String messageId, String senderName, String receiverName, String sender, String receiver,
                                String chatTime, String createTime, String message, String htmlMessage, String groupId,
                                String imgPath, String voicePath, String voiceLength, String clientId, String receiverState,
                                String readState, String downLoadPath, String type, String reserve1, String reserve2,
                                String reserve3, String reserve4, String reserve5, String chatLatitude, String groupType) {
        this.messageId = messageId;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.sender = sender;
        this.receiver = receiver;
        this.chatTime = chatTime;
        this.createTime = createTime;
        this.message = message;
        this.htmlMessage = htmlMessage;
        this.groupId = groupId;
        this.imgPath = imgPath;
        this.voicePath = voicePath;
        this.voiceLength = voiceLength;
        this.clientId = clientId;
        this.receiverState = receiverState;
        this.readState = readState;
        this.downLoadPath = downLoadPath;
        this.type = type;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
        this.chatLatitude = chatLatitude;
        this.groupType = groupType;
    }

    @Override
    public int compareTo(ChatMessageItemModel other) {
        // A null createTime counts as the empty string, so it sorts before any message with a
        // time.
        String a = createTime == null ? "" : createTime;
        String b = other.createTime == null ? "" : other.createTime;
        // The comparison is by characters, which follows time order only when every createTime has
        // the same fixed-width format.
        return a.compareTo(b);
    }
}
