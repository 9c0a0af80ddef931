/*
 * Adds invite-to-group application fields to ImContact: an application key, the inviting user's
 * uid and name, an int read flag and an int applyType, both of which read 0 when not set. It has
 * no logic beyond accessors, so everything else about the contact comes from ImContact.
 */
package com.oa8000.chat.chatPage.net.params;

import com.oa8000.libcore.roomdb.bean.ImContact;

public class ImGroupInviteApplyResponse extends ImContact {
    private String invtieKey;//邀请入群申请key
    private String invtieUid;//邀请人uid
    private String invtieUName;//邀请人名称
    private int isRead;//是否是已读
    private int applyType;

    public String getInvtieKey() {
        return invtieKey;
    }

    public void setInvtieKey(String invtieKey) {
        this.invtieKey = invtieKey;
    }

    public String getInvtieUid() {
        return invtieUid;
    }

    public void setInvtieUid(String invtieUid) {
        this.invtieUid = invtieUid;
    }

    public String getInvtieUName() {
        return invtieUName;
    }

    public void setInvtieUName(String invtieUName) {
        this.invtieUName = invtieUName;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }
}
