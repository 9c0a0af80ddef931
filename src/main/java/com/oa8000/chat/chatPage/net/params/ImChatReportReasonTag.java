/*
 * Holds one complaint tag: its id, its text and a checked flag that stays false until setCheck
 * changes it. There is no other logic.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImChatReportReasonTag {
    private String complaintTagId;
    private String complaintTagContent;
    /**
     * Exposed through isCheck and setCheck, so bean tools see the property as check, not isCheck.
     */
    private boolean isCheck;

    public String getComplaintTagId() {
        return complaintTagId;
    }

    public void setComplaintTagId(String complaintTagId) {
        this.complaintTagId = complaintTagId;
    }

    public String getComplaintTagContent() {
        return complaintTagContent;
    }

    public void setComplaintTagContent(String complaintTagContent) {
        this.complaintTagContent = complaintTagContent;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
