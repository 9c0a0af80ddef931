/*
 * EmailEntity subclass for the mail detail view. It adds three View visibility values for cc, bcc
 * and the important mark, plus a time string. The copying constructor starts all three
 * visibilities at View.GONE and the time at an empty string, then copies the entity's fields
 * through the inherited setters.
 */
package com.oa8000.email.bean;

import android.view.View;

import com.oa8000.common.entity.EmailEntity;

/**
 * @Description :表示邮件详情的类
 */
public class EmailDetailBean extends EmailEntity {

    /**
     * Unlike the copying constructor, this leaves the visibilities at 0, which is View.VISIBLE,
     * and timeDate null.
     */
    public EmailDetailBean() {
    }

    /**
     * 抄送是否可见
     */
    private int visibilityCc;
    /**
     * 密送是否可见
     */
    private int visibilityBcc;
    /**
     * 加急是否可见
     */
    private int visibilityImportant;
    /**
     * 时间
     */
    private String timeDate;

    /**
     * emailEntity must not be null. Only the fields set below are carried over, and any other
     * EmailEntity field keeps its default.
     */
    public EmailDetailBean(EmailEntity emailEntity) {
        // The visibility fields hold View constants such as View.GONE or View.VISIBLE, which a
        // view can take directly.
        setVisibilityCc(View.GONE);
        setVisibilityBcc(View.GONE);
        setVisibilityImportant(View.GONE);
        setTimeDate("");

        setSenderName(emailEntity.getSenderName());
        setReceiverName(emailEntity.getReceiverName());
        setReceiverId(emailEntity.getReceiverId());
        setStateFlag(emailEntity.getStateFlag());
        setImportantFlg(emailEntity.isImportantFlg());
        setReplyFlg(emailEntity.isReplyFlg());
        setNeedReply(emailEntity.isNeedReply());
        setRevokeFlag(emailEntity.isRevokeFlag());
        setRevokeRankFlag(emailEntity.isRevokeRankFlag());
        setHtmlFlg(emailEntity.isHtmlFlg());
        setAttachment(emailEntity.getAttachment());
        setSendDate(emailEntity.getSendDate());
        setSender(emailEntity.getSender());
        setReceiver(emailEntity.getReceiver());
        setCc(emailEntity.getCc());
        setBcc(emailEntity.getBcc());
        setMailId(emailEntity.getMailId());
        setDetailId(emailEntity.getDetailId());
        setStarFlg(emailEntity.isStarFlg());
        setMsgTitle(emailEntity.getMsgTitle());
        setFileList(emailEntity.getFileList());
        setWordFlg(emailEntity.isWordFlg());
        setCcName(emailEntity.getCcName());
        setBccName(emailEntity.getBccName());
        setMsgContent(emailEntity.getMsgContent());
        setTimingSend(emailEntity.getTimingSend());
        setTimedSend(emailEntity.isTimedSend());
        setSendFlg(emailEntity.isSendFlg());
        setReadFlg(emailEntity.isReadFlg());
        setAttachmentFlg(emailEntity.isAttachmentFlg());
        setMailDetailId(emailEntity.getMailDetailId());
    }

    public int getVisibilityCc() {
        return visibilityCc;
    }

    public void setVisibilityCc(int visibilityCc) {
        this.visibilityCc = visibilityCc;
    }

    public int getVisibilityBcc() {
        return visibilityBcc;
    }

    public void setVisibilityBcc(int visibilityBcc) {
        this.visibilityBcc = visibilityBcc;
    }

    public int getVisibilityImportant() {
        return visibilityImportant;
    }

    public void setVisibilityImportant(int visibilityImportant) {
        this.visibilityImportant = visibilityImportant;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }
}
