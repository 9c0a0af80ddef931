package com.oa8000.main.chat.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One system message (mail, leader box, meeting, ...) as MessageNetApi parses it.
 */
@Data
public class MsgDetailSystemModel implements Serializable {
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

    public boolean getAttachFlg() {
        return attachFlg;
    }
}
