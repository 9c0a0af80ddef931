/*
 * Holds the settings for one messaging module: its name in four language variants, a config id, a
 * type, a long run of int switches each documented as 0 disallowed and 1 allowed, and a default
 * title. It implements Parcelable so an instance can be passed between Android components:
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. Parcel values are positional, so the two
 * lists must stay aligned field for field and type for type; adding, removing or reordering a
 * field in one but not the other shifts every later value.
 */
package com.oa8000.common.model.information;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能: 信息配置根据名称
 */
public class InformationConfigModel implements Parcelable {
    /**
     * modular_name(001，欢迎通知；002，信息文件；003，部门信箱)
     */
    private String msgModularName;

    /**
     * modular_name_en(英文)
     */
    private String msgModularNameEn;

    /**
     * modular_name_jp(日文)
     */
    private String msgModularNameJp;

    /**
     * modular_name_tw(中文)
     */
    private String msgModularNameTw;


    /**
     * msg_config_id(表id)
     */
    private String msgConfigId;

    /**
     * msg_type(消息分类id,00默认类别)
     */
    private int msgType;
    /**
     * 图片 0不允许 1允许
     */
    private int pictureMark;
    /**
     * 题目 0不允许 1允许
     */
    private int needTitle;
    /**
     * 回复 0不允许 1允许
     */
    private int needReply;
    /**
     * 批阅 0不允许 1允许
     */
    private int commentaryMark;
    /**
     * 属性查阅 0不允许 1允许
     */
    private int attachmentViewMark;
    /**
     * 附件上载 0不允许 1允许
     */
    private int attachmentUploadMark;
    /**
     * 短信 0不允许 1允许
     */
    private int bysms;
    /**
     * 抄送 0不允许 1允许
     */
    private int ccMark;
    /**
     * 密送 0不允许 1允许
     */
    private int bccMark;
    /**
     * html 0不允许 1允许
     */
    private int defaultHtmlMark;
    /**
     * 文本 0不允许 1允许
     */
    private int defaultTextMark;
    /**
     * 可修改标题与内容 0不允许 1允许
     */
    private int editChangeMark;
    /**
     * 重要 0不允许 1允许
     */
    private int importanceMark;
    /**
     * 紧急 0不允许 1允许
     */
    private int emergencyMark;
    /**
     * 阅读状况跟踪 0不允许 1允许
     */
    private int traceMark;
    /**
     * 提醒 0不允许 1允许
     */
    private int remindMark;
    /**
     * 转送 0不允许 1允许
     */
    private int forwardMark;
    /**
     * 转送 0不允许 1允许
     */
    private int forwardEmail;
    /**
     * 回复 0不允许 1允许
     */
    private int replyMark;
    /**
     * 全回复 0不允许 1允许
     */
    private int replyAllMark;
    /**
     * 微信通知 0不允许 1允许
     */
    private int weixinInfoMark;
    /**
     * 移动 0不允许 1允许
     */
    private int moveMark;
    /**
     * 打印 0不允许 1允许
     */
    private int printMark;
    /**
     * 销毁 0不允许 1允许
     */
    private int cancelMark;
    /**
     * 传阅 0不允许 1允许
     */
    private int turnMark;
    /**
     * 允许上传文档 0不允许 1允许
     */
    private int allowUploadText;
    /**
     * 默认标题
     */
    private String deflutTitle;
    /**
     * 允许上传视频 0不允许 1允许
     */
    private int allowUploadVideo;


    /**
     * Reads the five strings first, then msgType and the switches, then deflutTitle as a string
     * and allowUploadVideo last, mirroring writeToParcel; reading a string where an int was
     * written would misread every field after it.
     */
    protected InformationConfigModel(Parcel in) {
        msgModularName = in.readString();
        msgModularNameEn = in.readString();
        msgModularNameJp = in.readString();
        msgModularNameTw = in.readString();
        msgConfigId = in.readString();
        msgType = in.readInt();
        pictureMark = in.readInt();
        needTitle = in.readInt();
        needReply = in.readInt();
        commentaryMark = in.readInt();
        attachmentViewMark = in.readInt();
        attachmentUploadMark = in.readInt();
        bysms = in.readInt();
        ccMark = in.readInt();
        bccMark = in.readInt();
        defaultHtmlMark = in.readInt();
        defaultTextMark = in.readInt();
        editChangeMark = in.readInt();
        importanceMark = in.readInt();
        emergencyMark = in.readInt();
        traceMark = in.readInt();
        remindMark = in.readInt();
        forwardMark = in.readInt();
        forwardEmail = in.readInt();
        replyMark = in.readInt();
        replyAllMark = in.readInt();
        weixinInfoMark = in.readInt();
        moveMark = in.readInt();
        printMark = in.readInt();
        cancelMark = in.readInt();
        turnMark = in.readInt();
        allowUploadText = in.readInt();
        // deflutTitle sits between two ints in the stream, so it must be read with readString at
        // exactly the position writeToParcel writes it.
        deflutTitle = in.readString();
        allowUploadVideo = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when unmarshalling; createFromParcel hands
     * off to the protected constructor, and newArray returns a typed array of the requested size
     * with null entries.
     */
    public static final Creator<InformationConfigModel> CREATOR = new Creator<InformationConfigModel>() {
        @Override
        public InformationConfigModel createFromParcel(Parcel in) {
            return new InformationConfigModel(in);
        }

        @Override
        public InformationConfigModel[] newArray(int size) {
            return new InformationConfigModel[size];
        }
    };

    /**
     * The localized names are independent fields; nothing here chooses one by locale, so callers
     * pick among msgModularName and its En, Jp and Tw variants.
     */
    public String getMsgModularNameEn() {
        return msgModularNameEn;
    }

    public void setMsgModularNameEn(String msgModularNameEn) {
        this.msgModularNameEn = msgModularNameEn;
    }

    public String getMsgModularNameJp() {
        return msgModularNameJp;
    }

    public void setMsgModularNameJp(String msgModularNameJp) {
        this.msgModularNameJp = msgModularNameJp;
    }

    public String getMsgModularNameTw() {
        return msgModularNameTw;
    }

    public void setMsgModularNameTw(String msgModularNameTw) {
        this.msgModularNameTw = msgModularNameTw;
    }

    public String getMsgModularName() {
        return msgModularName;
    }

    public void setMsgModularName(String msgModularName) {
        this.msgModularName = msgModularName;
    }


    public String getMsgConfigId() {
        return msgConfigId;
    }

    public void setMsgConfigId(String msgConfigId) {
        this.msgConfigId = msgConfigId;
    }

    /**
     * msgType is an int, so the default category written as 00 in the field comment is held simply
     * as 0.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The switch accessors pass raw ints; only 0 and 1 are documented, but no range check is made,
     * so any other value is stored and round-trips through the parcel unchanged.
     */
    public int getPictureMark() {
        return pictureMark;
    }

    public void setPictureMark(int pictureMark) {
        this.pictureMark = pictureMark;
    }

    public int getNeedTitle() {
        return needTitle;
    }

    public void setNeedTitle(int needTitle) {
        this.needTitle = needTitle;
    }

    public int getNeedReply() {
        return needReply;
    }

    public void setNeedReply(int needReply) {
        this.needReply = needReply;
    }

    public int getCommentaryMark() {
        return commentaryMark;
    }

    public void setCommentaryMark(int commentaryMark) {
        this.commentaryMark = commentaryMark;
    }

    public int getAttachmentViewMark() {
        return attachmentViewMark;
    }

    public void setAttachmentViewMark(int attachmentViewMark) {
        this.attachmentViewMark = attachmentViewMark;
    }

    public int getAttachmentUploadMark() {
        return attachmentUploadMark;
    }

    public void setAttachmentUploadMark(int attachmentUploadMark) {
        this.attachmentUploadMark = attachmentUploadMark;
    }

    public int getBysms() {
        return bysms;
    }

    public void setBysms(int bysms) {
        this.bysms = bysms;
    }

    public int getCcMark() {
        return ccMark;
    }

    public void setCcMark(int ccMark) {
        this.ccMark = ccMark;
    }

    public int getBccMark() {
        return bccMark;
    }

    public void setBccMark(int bccMark) {
        this.bccMark = bccMark;
    }

    public int getDefaultHtmlMark() {
        return defaultHtmlMark;
    }

    public void setDefaultHtmlMark(int defaultHtmlMark) {
        this.defaultHtmlMark = defaultHtmlMark;
    }

    public int getDefaultTextMark() {
        return defaultTextMark;
    }

    public void setDefaultTextMark(int defaultTextMark) {
        this.defaultTextMark = defaultTextMark;
    }

    public int getEditChangeMark() {
        return editChangeMark;
    }

    public void setEditChangeMark(int editChangeMark) {
        this.editChangeMark = editChangeMark;
    }

    public int getImportanceMark() {
        return importanceMark;
    }

    public void setImportanceMark(int importanceMark) {
        this.importanceMark = importanceMark;
    }

    public int getEmergencyMark() {
        return emergencyMark;
    }

    public void setEmergencyMark(int emergencyMark) {
        this.emergencyMark = emergencyMark;
    }

    public int getTraceMark() {
        return traceMark;
    }

    public void setTraceMark(int traceMark) {
        this.traceMark = traceMark;
    }

    public int getRemindMark() {
        return remindMark;
    }

    public void setRemindMark(int remindMark) {
        this.remindMark = remindMark;
    }

    public int getForwardMark() {
        return forwardMark;
    }

    public void setForwardMark(int forwardMark) {
        this.forwardMark = forwardMark;
    }

    /**
     * forwardEmail is a separate switch from forwardMark and is serialized directly after it.
     */
    public int getForwardEmail() {
        return forwardEmail;
    }

    public void setForwardEmail(int forwardEmail) {
        this.forwardEmail = forwardEmail;
    }

    public int getReplyMark() {
        return replyMark;
    }

    public void setReplyMark(int replyMark) {
        this.replyMark = replyMark;
    }

    public int getReplyAllMark() {
        return replyAllMark;
    }

    public void setReplyAllMark(int replyAllMark) {
        this.replyAllMark = replyAllMark;
    }

    public int getWeixinInfoMark() {
        return weixinInfoMark;
    }

    public void setWeixinInfoMark(int weixinInfoMark) {
        this.weixinInfoMark = weixinInfoMark;
    }


    public int getPrintMark() {
        return printMark;
    }

    public void setPrintMark(int printMark) {
        this.printMark = printMark;
    }

    public int getCancelMark() {
        return cancelMark;
    }

    public void setCancelMark(int cancelMark) {
        this.cancelMark = cancelMark;
    }

    public int getAllowUploadText() {
        return allowUploadText;
    }

    public void setAllowUploadText(int allowUploadText) {
        this.allowUploadText = allowUploadText;
    }

    public String getDeflutTitle() {
        return deflutTitle;
    }

    public void setDeflutTitle(String deflutTitle) {
        this.deflutTitle = deflutTitle;
    }

    public int getAllowUploadVideo() {
        return allowUploadVideo;
    }

    public void setAllowUploadVideo(int allowUploadVideo) {
        this.allowUploadVideo = allowUploadVideo;
    }

    public int getMoveMark() {
        return moveMark;
    }

    public void setMoveMark(int moveMark) {
        this.moveMark = moveMark;
    }

    public int getTurnMark() {
        return turnMark;
    }

    public void setTurnMark(int turnMark) {
        this.turnMark = turnMark;
    }

    /**
     * No-arg constructor for building a config in code; every int starts at 0, which the field
     * comments list as disallowed, and every string at null until set.
     */
    public InformationConfigModel() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; every field is written unconditionally, and a null string is written
     * as null and comes back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgModularName);
        dest.writeString(msgModularNameEn);
        dest.writeString(msgModularNameJp);
        dest.writeString(msgModularNameTw);
        dest.writeString(msgConfigId);
        // msgType and the switches from pictureMark through allowUploadText go out as ints in this
        // sequence, which is the layout the Parcel constructor expects.
        dest.writeInt(msgType);
        dest.writeInt(pictureMark);
        dest.writeInt(needTitle);
        dest.writeInt(needReply);
        dest.writeInt(commentaryMark);
        dest.writeInt(attachmentViewMark);
        dest.writeInt(attachmentUploadMark);
        dest.writeInt(bysms);
        dest.writeInt(ccMark);
        dest.writeInt(bccMark);
        dest.writeInt(defaultHtmlMark);
        dest.writeInt(defaultTextMark);
        dest.writeInt(editChangeMark);
        dest.writeInt(importanceMark);
        dest.writeInt(emergencyMark);
        dest.writeInt(traceMark);
        dest.writeInt(remindMark);
        dest.writeInt(forwardMark);
        dest.writeInt(forwardEmail);
        dest.writeInt(replyMark);
        dest.writeInt(replyAllMark);
        dest.writeInt(weixinInfoMark);
        dest.writeInt(moveMark);
        dest.writeInt(printMark);
        dest.writeInt(cancelMark);
        dest.writeInt(turnMark);
        dest.writeInt(allowUploadText);
        // Written as a string between two ints; moving this line without moving its read in the
        // constructor would corrupt deflutTitle and allowUploadVideo.
        dest.writeString(deflutTitle);
        dest.writeInt(allowUploadVideo);
    }
}
