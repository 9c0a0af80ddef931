/*
 * Holds one mail message as a plain mutable bean: sender, recipient, copy and blind-copy ids with
 * their display names, title and body, a set of boolean flags, an attachment list and a send time.
 * Callers fill it through the setters and read it back through the getters. No method checks one
 * field against another or links them, so setting timedSend, for example, leaves timingSend as it
 * was. The only derived value is getTime, which turns the stored RecordTime into a Date, and
 * toString writes every field into one string.
 */
package com.oa8000.common.entity;

import java.util.Date;
import java.util.List;

/**
 * Fields with no initializer start as null for objects, 0 for stateFlag and false for every
 * boolean, so a new instance reports each flag as false until a setter runs.
 */
public class EmailEntity {

    // 发送者名字(用户编号对应的相关用户的用户在员工信息中的名字)
    private String senderName;

    // 接收者名字(用户编号对应的相关用户的用户在员工信息中的名字)
    private String receiverName = "";
	
	// 接收者id
    private String receiverId = "";

    // 信件状态
    private int stateFlag;
    
  //是否发邮件标志 0不发送邮件 1 发送邮件
    private boolean sendFlg;
    
  //是否阅读标志 0未阅读 1 阅读
    private boolean readFlg;
    
  //是否有附件判意
  	private boolean attachmentFlg;
    
    // 是否重要
    private boolean importantFlg;

    // 是否提醒
    private boolean replyFlg;

    // 是否需要回复
    private boolean needReply;

    /**
     * Starts false and is touched only by its getter, its setter and toString.
     */
    private boolean revokeFlag;

    /**
     * Set and read apart from revokeFlag; nothing here keeps the two flags consistent with each
     * other.
     */
    private boolean revokeRankFlag;

    //邮件是否是HTML判意 是为1 否为0
	private boolean htmlFlg;
	
    // 附件有否判定
    private String attachment;

    // 发送时间
    private RecordTime sendDate;

    // 发送者
    private String sender;

    // 接收者
    private String receiver;

    // 抄送人
    private String cc;

    // 密送人
    private String bcc;

    // 邮件出发编号
    private String mailId;

    // 邮件内容编号
    private String detailId;

    private boolean starFlg;

    /**
     * Null on a new instance, unlike msgContent, which starts as an empty string.
     */
    private String msgTitle;

    // 附件实体
    private List<FileEntity> fileList;

    // word文件是否可编辑
    private boolean wordFlg;

    //抄送人名字
    private String ccName;

    //密送人 名字
    private String bccName;

    //邮件内容
    private String msgContent = "";

    //邮件定时发送选择的时间
    private String timingSend = "";

    //邮件定时发送标志 0：非定时发送 1：定时发送
    private boolean timedSend;

    //邮件明细id
    private String mailDetailId;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Returns "" rather than null until a setter runs, because the field starts empty; receiverId,
     * msgContent and timingSend behave the same, while the other String getters start at null.
     */
    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
    
    public String getReceiverId() {
    	return receiverId;
    }
    
    public void setReceiverId(String receiverId) {
    	this.receiverId = receiverId;
    }

    /**
     * Plain int with no range check: any value given to setStateFlag is stored and returned as is,
     * and a new instance returns 0.
     */
    public int getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    public boolean isImportantFlg() {
        return importantFlg;
    }

    public void setImportantFlg(boolean importantFlg) {
        this.importantFlg = importantFlg;
    }

    public boolean isReplyFlg() {
        return replyFlg;
    }

    public void setReplyFlg(boolean replyFlg) {
        this.replyFlg = replyFlg;
    }

    public boolean isNeedReply() {
        return needReply;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
    }

    public boolean isRevokeFlag() {
        return revokeFlag;
    }

    public void setRevokeFlag(boolean revokeFlag) {
        this.revokeFlag = revokeFlag;
    }

    public boolean isRevokeRankFlag() {
        return revokeRankFlag;
    }

    public void setRevokeRankFlag(boolean revokeRankFlag) {
        this.revokeRankFlag = revokeRankFlag;
    }

    public  boolean isHtmlFlg() {
		return htmlFlg;
	}

	public void setHtmlFlg(boolean htmlFlg) {
		this.htmlFlg = htmlFlg;
	}

	public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public RecordTime getSendDate() {
        return sendDate;
    }

    /**
     * Whatever is stored here is what getTime reads from; storing null makes getTime return null.
     */
    public void setSendDate(RecordTime sendDate) {
        this.sendDate = sendDate;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public boolean isStarFlg() {
        return starFlg;
    }

    public void setStarFlg(boolean starFlg) {
        this.starFlg = starFlg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity;
     * null until setFileList runs.
     */
    public List<FileEntity> getFileList() {
        return fileList;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up in getFileList and
     * toString.
     */
    public void setFileList(List<FileEntity> fileList) {
        this.fileList = fileList;
    }

    public boolean isWordFlg() {
        return wordFlg;
    }

    public void setWordFlg(boolean wordFlg) {
        this.wordFlg = wordFlg;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getBccName() {
        return bccName;
    }

    public void setBccName(String bccName) {
        this.bccName = bccName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Held as text with a default of ""; nothing in this class parses it or ties it to timedSend,
     * and each is set and read on its own.
     */
    public String getTimingSend() {
        return timingSend;
    }

    public void setTimingSend(String timingSend) {
        this.timingSend = timingSend;
    }

    public boolean isTimedSend() {
        return timedSend;
    }

    public void setTimedSend(boolean timedSend) {
        this.timedSend = timedSend;
    }

    /**
     * The field is a boolean, so the 0 and 1 in its comment correspond to false and true.
     */
    public boolean isSendFlg() {
        return sendFlg;
    }

    public void setSendFlg(boolean sendFlg) {
        this.sendFlg = sendFlg;
    }

    public boolean isReadFlg() {
        return readFlg;
    }

    public void setReadFlg(boolean readFlg) {
        this.readFlg = readFlg;
    }

    public boolean isAttachmentFlg() {
        return attachmentFlg;
    }

    public void setAttachmentFlg(boolean attachmentFlg) {
        this.attachmentFlg = attachmentFlg;
    }

    /**
     * Derives the send time as a Date by delegating to the stored RecordTime's currentDate on each
     * call; no separate field holds the result.
     */
    public Date getTime(){
        // The null check comes first, so an entity with no send time yields null instead of
        // throwing NullPointerException.
        return sendDate==null?null:sendDate.currentDate();
    }

    public String getMailDetailId() {
        return mailDetailId;
    }

    public void setMailDetailId(String mailDetailId) {
        this.mailDetailId = mailDetailId;
    }

    /**
     * Writes every field as name=value, with String fields in single quotes. sendDate and fileList
     * print through their own toString, and null fields print as null. The full msgContent is
     * included, so the output grows with the message body.
     */
    @Override
    public String toString() {
        return "EmailEntity{" +
                "senderName='" + senderName + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", stateFlag=" + stateFlag +
                ", importantFlg=" + importantFlg +
                ", replyFlg=" + replyFlg +
                ", needReply=" + needReply +
                ", revokeFlag=" + revokeFlag +
                ", revokeRankFlag=" + revokeRankFlag +
                ", htmlFlg=" + htmlFlg +
                ", attachment='" + attachment + '\'' +
                ", sendDate=" + sendDate +
                ", sender='" + sender + '\'' +
                ", receiver='" + receiver + '\'' +
                ", cc='" + cc + '\'' +
                ", bcc='" + bcc + '\'' +
                ", mailId='" + mailId + '\'' +
                ", detailId='" + detailId + '\'' +
                ", starFlg=" + starFlg +
                ", msgTitle='" + msgTitle + '\'' +
                ", fileList=" + fileList +
                ", wordFlg=" + wordFlg +
                ", ccName='" + ccName + '\'' +
                ", bccName='" + bccName + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", timingSend='" + timingSend + '\'' +
                ", timedSend=" + timedSend +
                ", sendFlg=" + sendFlg +
                ", readFlg=" + readFlg +
                ", attachmentFlg=" + attachmentFlg +
                ", mailDetailId='" + mailDetailId + '\'' +
                '}';
    }
}
