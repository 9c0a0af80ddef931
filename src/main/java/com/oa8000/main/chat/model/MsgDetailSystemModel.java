/*
 * Holds one system message's fields as plain properties, derives its list row type from moduleType
 * alone, and lets an entry already in a list be overwritten in place through reset.
 */
package com.oa8000.main.chat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * One system message (mail, leader box, meeting, ...) as MessageNetApi parses it. Its item type
 * picks MsgSystemAdapter's layout: 1 internal mail, 2 leader box, 3 meeting, 0 the others.
 */
@Data
public class MsgDetailSystemModel implements Serializable, MultiItemEntity {
    private String msgId;
    private String moduleType;
    private String moduleName;
    private String msgTitle;
    private String msgContent;
    private String sendTime;
    private int isRead;
    private String linkId;
    private String deleteFlag;
    private String contentTitle;
    private String senderName;
    private String startTime;
    private String endTime;
    private int importance;
    private boolean attachFlg;
    private String detailId;
    private String categoryName;
    private String department;
    private int meetingState;
    private boolean chooseFlag;

    /**
     * Returns the attachment flag under a get-prefixed name.
     */
    public boolean getAttachFlg() {
        return attachFlg;
    }

    @Override
    public int getItemType() {
        // The constant comes first, so a null moduleType falls through to 0 instead of throwing;
        // for example "meeting" gives 3 and "mail02" gives 0.
        if ("mail01".equals(moduleType)) {
            return 1;
        } else if ("leaderBox".equals(moduleType)) {
            return 2;
        } else if ("meeting".equals(moduleType)) {
            return 3;
        }
        return 0;
    }

    /** Takes every field of other, keeping this object (and its place in a list). */
    public void reset(MsgDetailSystemModel other) {
        // Plain field copies: strings are shared with other, not duplicated. chooseFlag is copied
        // too, so the selection state follows the new data.
        msgId = other.msgId;
        moduleType = other.moduleType;
        moduleName = other.moduleName;
        msgTitle = other.msgTitle;
        msgContent = other.msgContent;
        sendTime = other.sendTime;
        isRead = other.isRead;
        linkId = other.linkId;
        deleteFlag = other.deleteFlag;
        contentTitle = other.contentTitle;
        senderName = other.senderName;
        startTime = other.startTime;
        endTime = other.endTime;
        importance = other.importance;
        attachFlg = other.attachFlg;
        detailId = other.detailId;
        categoryName = other.categoryName;
        department = other.department;
        meetingState = other.meetingState;
        chooseFlag = other.chooseFlag;
    }
}
