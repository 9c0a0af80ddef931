/*
 * Holds thirteen string values, among them attachment marks, a class id and name, a department, an
 * HTML file path, message content, a date and a user name, behind plain getters and setters. It
 * does not implement Serializable, and no method converts or checks any value.
 */
package com.oa8000.common.model.information;

public class InformationDefaultTitleModel {
    private String allowUploadText;
    /**
     * The mark fields are strings rather than booleans, so their accepted values are set by
     * whoever fills them, not by this class.
     */
    private String attachmentUploadMark;
    private String attachmentViewMark;
    /**
     * bysms is stored as a raw string; nothing converts it on set or get.
     */
    private String bysms;
    /**
     * classDictDetailId and className are independent; setting the id does not fill the name.
     */
    private String classDictDetailId;
    private String className;
    private String commentaryMark;
    private String deptName;
    /**
     * htmlFilePath is stored as given; no path is resolved or checked.
     */
    private String htmlFilePath;
    private String importanceMark;
    private String msgContent;
    /**
     * nowDate is plain text supplied by the caller; it is not read from the clock here.
     */
    private String nowDate;
    private String userName;

    public String getAllowUploadText() {
        return allowUploadText;
    }

    public void setAllowUploadText(String allowUploadText) {
        this.allowUploadText = allowUploadText;
    }

    public String getAttachmentUploadMark() {
        return attachmentUploadMark;
    }

    public void setAttachmentUploadMark(String attachmentUploadMark) {
        this.attachmentUploadMark = attachmentUploadMark;
    }

    public String getAttachmentViewMark() {
        return attachmentViewMark;
    }

    public void setAttachmentViewMark(String attachmentViewMark) {
        this.attachmentViewMark = attachmentViewMark;
    }

    public String getBysms() {
        return bysms;
    }

    public void setBysms(String bysms) {
        this.bysms = bysms;
    }

    public String getClassDictDetailId() {
        return classDictDetailId;
    }

    public void setClassDictDetailId(String classDictDetailId) {
        this.classDictDetailId = classDictDetailId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCommentaryMark() {
        return commentaryMark;
    }

    public void setCommentaryMark(String commentaryMark) {
        this.commentaryMark = commentaryMark;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHtmlFilePath() {
        return htmlFilePath;
    }

    public void setHtmlFilePath(String htmlFilePath) {
        this.htmlFilePath = htmlFilePath;
    }

    public String getImportanceMark() {
        return importanceMark;
    }

    public void setImportanceMark(String importanceMark) {
        this.importanceMark = importanceMark;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
