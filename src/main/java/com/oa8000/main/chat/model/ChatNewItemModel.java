package com.oa8000.main.chat.model;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One row of the legacy chat's recent list (a person or a group), the model form of ChatNewDb.
 * id is the current user id followed by the other side's id.
 */
@Data
@NoArgsConstructor
public class ChatNewItemModel implements Serializable {
    private String id;
    private String senderId;
    private String senderName;
    private String typeFlg;
    private String groupId;
    private String groupName;
    private String content;
    private String sendTime;
    private String createTime;
    private String updateTime;
    private String uncheckNum;
    private String userId;
    private String groupType;
    private String imagePath;

    public ChatNewItemModel(String messageId, String senderId, String senderName, String typeFlg, String groupId,
                            String groupName, String content, String sendTime, String createTime, String updateTime,
                            String uncheckNum, String userId, String groupType) {
        this.id = messageId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.typeFlg = typeFlg;
        this.groupId = groupId;
        this.groupName = groupName;
        this.content = content;
        this.sendTime = sendTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uncheckNum = uncheckNum;
        this.userId = userId;
        this.groupType = groupType;
    }
}
