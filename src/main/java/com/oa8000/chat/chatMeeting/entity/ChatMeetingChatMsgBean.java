/*
 * Carries one meeting chat message with its room, sender, type, content, timing and delivery
 * fields. A multi-item adapter calls getItemType for each row; it compares the sender with
 * App.Uuid() and maps the message type to a numeric row type.
 */
package com.oa8000.chat.chatMeeting.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oa8000.libcore.common.App;

/**
 * A message of a meeting's chat. Its item type picks the row layout: own messages on the right,
 * others' on the left, by message type (text, image, video, file; any other is shown as
 * unsupported).
 */
public class ChatMeetingChatMsgBean implements MultiItemEntity {
    private String roomId;
    private long msgTime;
    private long msgTimeLong;
    private int isPrivate;
    private String senderUid;
    private String senderName;
    private String senderAvatar;
    private int msgType;
    private String msgContent;
    private String msgContent2;
    private int serialId;
    private int deliveryState;
    private String id;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgTimeLong() {
        return msgTimeLong;
    }

    public void setMsgTimeLong(long msgTimeLong) {
        this.msgTimeLong = msgTimeLong;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent2() {
        return msgContent2;
    }

    public void setMsgContent2(String msgContent2) {
        this.msgContent2 = msgContent2;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public int getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(int deliveryState) {
        this.deliveryState = deliveryState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        // A sender other than the current user, a null senderUid included, counts as left;
        // App.Uuid() must not be null.
        boolean isLeft = !App.Uuid().equals(senderUid);
        int offset;
        // Known types add an offset to a side base: 1 to 0, 2 to 1, 6 to 3, 4 to 5. E.g. another
        // user's type 2 gives 131072 + 1 = 131073; the user's own type 4 gives 196608 + 5 =
        // 196613.
        switch (msgType) {
            case 1:
                offset = 0;
                break;
            case 2:
                offset = 1;
                break;
            case 6:
                offset = 3;
                break;
            case 4:
                offset = 5;
                break;
            default:
                // Any other type skips the offsets and returns one fixed value per side: 65537 for
                // left, 65538 for right.
                return isLeft ? 65537 : 65538;
        }
        // These results are the keys a multi-item adapter uses to pick the row layout, so changing
        // one needs the same change there.
        return (isLeft ? 131072 : 196608) + offset;
    }
}
