/*
 * Holds three String fields of a pin info response, messeage, messeageId and id, through plain
 * accessors, and each stays null until it is set.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImChatMsgPinInfoResponse {
    private String messeage;
    private String messeageId;
    private String id;

    public String getMesseage() {
        return messeage;
    }

    public String getMesseageId() {
        return messeageId;
    }

    public String getId() {
        return id;
    }

    public void setMesseage(String messeage) {
        this.messeage = messeage;
    }

    public void setMesseageId(String messeageId) {
        this.messeageId = messeageId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
