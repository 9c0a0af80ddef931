/*
 * Serves as the message model for both the stored tables and the chat list. Most members are
 * columns passed through getters and setters, and a few are kept only in memory. getItemType turns
 * the message type and sender flag into the list's row view type, and getAttachAttr reads the
 * attachment from extraData JSON with Gson when none was set. Two alias pairs of accessors read
 * and write the same fields as packetId and updateFlg. A message is Serializable together with its
 * attachment, so it can be put whole into an Intent or Bundle.
 */
package com.oa8000.libcore.roomdb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.roomdb.constants.ImChatViewType;
import com.oa8000.libcore.roomdb.constants.ImMessageType;

import java.io.Serializable;
import java.util.Date;

/**
 * A chat message as stored in the message tables (one row each in ImMessage, ImGroupMessage and ImClearMessage).
 */
public class ImBaseMessage implements MultiItemEntity, Serializable {

    /**
     * Boxed ids and flags are null until set. Comparing one with == to an int unboxes it and
     * throws NullPointerException on null; getItemType avoids this for type and isSenderFlag by
     * checking for null first.
     */
    private Long id;
    private Long msgId;
    private String oaMsgId;
    private String fromId;
    private String uuid;
    private String name;
    /**
     * getItemType reads this through rowKind; a null type is treated as -1 and shown as
     * unsupported.
     */
    private Integer type;
    private String content;
    private String payload;
    /**
     * getItemType reads this flag: null or 0 puts the row on the received side, and any other
     * value puts it on the sent side.
     */
    private Integer isSenderFlag;
    private Integer contactType;
    private Integer deliveryState;
    private Integer status;
    private Integer readFlag;
    private Integer otherReadFlag;
    private String fileKey;
    private String fileName;
    /**
     * getAttachAttr parses this JSON text into an ImAttachAttr whenever attachAttr is null.
     */
    private String extraData;
    /**
     * The getters return the stored Date itself, so changing the returned object changes this
     * message's time.
     */
    private Date sendTime;
    private Date createTime;
    private Integer isTimeMark;
    /**
     * filePath and thumbnail are public, so code can read or write them directly as well as
     * through their accessors.
     */
    public String filePath;
    public String thumbnail;
    private String messageSaveTimestamp;
    private String audioToWord;
    private String isTraceWait;
    private String simAccount;
    private String serialId;
    private Integer simType;
    /**
     * getSimMsgId and setSimMsgId also read and write this field.
     */
    private String packetId;
    private Integer unreadNum;
    /**
     * Primitive, so it is false until set, unlike the boxed flags around it.
     */
    private boolean needMessageList;
    /**
     * Public like filePath, and 0 until set.
     */
    public int indexNum;
    private Integer pReaded;
    private Integer pAll;
    private String replyInfo;
    private Long replyRootMsgId;
    private Long replyParentMsgId;
    private String alts;
    private String domain;
    private Long updateMsgId;
    private String groupExtra;
    private String msgExtra;
    private Boolean same;
    /**
     * getUpdateFlag and setUpdateFlag also read and write this field.
     */
    private Integer updateFlg;
    private String sameId;
    private Integer is_delete;
    private String realSender;

    /**
     * Not stored: whether the speech-to-text of an audio message shows (1 shown, 2 hidden).
     */
    private int audioToWordIsShow;
    /**
     * Not stored: seconds left before a self-destructing message goes.
     */
    private int delayTime;
    /**
     * Not stored: the attachment set by the sender; otherwise read from extraData.
     */
    private ImAttachAttr attachAttr;
    /**
     * Not stored: the SIM account of the sender and the call's table key, as the server answers
     * them for a sent message.
     */
    private String simUserId;
    private String tblKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getOaMsgId() {
        return oaMsgId;
    }

    public void setOaMsgId(String oaMsgId) {
        this.oaMsgId = oaMsgId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Integer getIsSenderFlag() {
        return isSenderFlag;
    }

    public void setIsSenderFlag(Integer isSenderFlag) {
        this.isSenderFlag = isSenderFlag;
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public Integer getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(Integer deliveryState) {
        this.deliveryState = deliveryState;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }

    public Integer getOtherReadFlag() {
        return otherReadFlag;
    }

    public void setOtherReadFlag(Integer otherReadFlag) {
        this.otherReadFlag = otherReadFlag;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getIsTimeMark() {
        return isTimeMark;
    }

    public void setIsTimeMark(Integer isTimeMark) {
        this.isTimeMark = isTimeMark;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMessageSaveTimestamp() {
        return messageSaveTimestamp;
    }

    public void setMessageSaveTimestamp(String messageSaveTimestamp) {
        this.messageSaveTimestamp = messageSaveTimestamp;
    }

    public String getAudioToWord() {
        return audioToWord;
    }

    public void setAudioToWord(String audioToWord) {
        this.audioToWord = audioToWord;
    }

    public String getIsTraceWait() {
        return isTraceWait;
    }

    public void setIsTraceWait(String isTraceWait) {
        this.isTraceWait = isTraceWait;
    }

    public String getSimAccount() {
        return simAccount;
    }

    public void setSimAccount(String simAccount) {
        this.simAccount = simAccount;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public Integer getSimType() {
        return simType;
    }

    public void setSimType(Integer simType) {
        this.simType = simType;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public Integer getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(Integer unreadNum) {
        this.unreadNum = unreadNum;
    }

    public boolean isNeedMessageList() {
        return needMessageList;
    }

    public void setNeedMessageList(boolean needMessageList) {
        this.needMessageList = needMessageList;
    }

    public int getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(int indexNum) {
        this.indexNum = indexNum;
    }

    public Integer getPReaded() {
        return pReaded;
    }

    public void setPReaded(Integer pReaded) {
        this.pReaded = pReaded;
    }

    public Integer getPAll() {
        return pAll;
    }

    public void setPAll(Integer pAll) {
        this.pAll = pAll;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    public Long getReplyRootMsgId() {
        return replyRootMsgId;
    }

    public void setReplyRootMsgId(Long replyRootMsgId) {
        this.replyRootMsgId = replyRootMsgId;
    }

    public Long getReplyParentMsgId() {
        return replyParentMsgId;
    }

    public void setReplyParentMsgId(Long replyParentMsgId) {
        this.replyParentMsgId = replyParentMsgId;
    }

    public String getAlts() {
        return alts;
    }

    public void setAlts(String alts) {
        this.alts = alts;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Long getUpdateMsgId() {
        return updateMsgId;
    }

    public void setUpdateMsgId(Long updateMsgId) {
        this.updateMsgId = updateMsgId;
    }

    public String getGroupExtra() {
        return groupExtra;
    }

    public void setGroupExtra(String groupExtra) {
        this.groupExtra = groupExtra;
    }

    public String getMsgExtra() {
        return msgExtra;
    }

    public void setMsgExtra(String msgExtra) {
        this.msgExtra = msgExtra;
    }

    public Boolean getSame() {
        return same;
    }

    public void setSame(Boolean same) {
        this.same = same;
    }

    public Integer getUpdateFlg() {
        return updateFlg;
    }

    public void setUpdateFlg(Integer updateFlg) {
        this.updateFlg = updateFlg;
    }

    public String getSameId() {
        return sameId;
    }

    public void setSameId(String sameId) {
        this.sameId = sameId;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public String getRealSender() {
        return realSender;
    }

    public void setRealSender(String realSender) {
        this.realSender = realSender;
    }

    /**
     * Defaults to 0, which is neither 1 nor 2, until something sets it.
     */
    public int getAudioToWordIsShow() {
        return audioToWordIsShow;
    }

    public void setAudioToWordIsShow(int audioToWordIsShow) {
        this.audioToWordIsShow = audioToWordIsShow;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * The attachment set on this message, else the one its extraData describes, else null.
     */
    public ImAttachAttr getAttachAttr() {
        // Parsing happens on every call and the result is not stored, so each call returns a new
        // object, and edits to it are lost unless passed back through setAttachAttr. A null or
        // empty extraData falls through and returns the null field.
        if (attachAttr == null && extraData != null && !extraData.isEmpty()) {
            // Gson reports malformed JSON with unchecked exceptions such as JsonSyntaxException,
            // so any RuntimeException here gives null. The JSON text null also parses to null.
            try {
                return JsonUtil.instance().getGson().fromJson(extraData, ImAttachAttr.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return attachAttr;
    }

    /**
     * Setting a non-null attachment makes getAttachAttr return it and stop reading extraData;
     * setting null brings the extraData parse back.
     */
    public void setAttachAttr(ImAttachAttr attachAttr) {
        this.attachAttr = attachAttr;
    }

    /**
     * The SIM message id, which is stored as packetId.
     */
    public String getSimMsgId() {
        // This is the same field as packetId, so setSimMsgId and setPacketId overwrite each other.
        return packetId;
    }

    public void setSimMsgId(String simMsgId) {
        this.packetId = simMsgId;
    }

    /**
     * The update flag, which is stored as updateFlg.
     */
    public Integer getUpdateFlag() {
        // This shares storage with getUpdateFlg, so a value set through either setter is seen by
        // both getters.
        return updateFlg;
    }

    public void setUpdateFlag(Integer updateFlag) {
        this.updateFlg = updateFlag;
    }

    /**
     * View type of the chat list row: 0x20000 plus the row kind for a received message, 0x30000
     * plus the kind for a sent one (ImChatViewType); a type the list can't show gives
     * MSG_NONSUPPORT_L or _R.
     */
    @Override
    public int getItemType() {
        // The multi-item adapter asks for this number to pick the row layout registered for it. A
        // null or 0 flag means received, and 1 or any other value means sent.
        boolean left = isSenderFlag == null || isSenderFlag == 0;
        // A null type becomes -1, which no case in rowKind matches, so it ends in the unsupported
        // row.
        int kind = rowKind(type == null ? -1 : type);
        // A negative kind means rowKind had no case for the type.
        if (kind < 0) {
            return left ? ImChatViewType.MSG_NONSUPPORT_L : ImChatViewType.MSG_NONSUPPORT_R;
        }
        // For example, a sent image has isSenderFlag 1 and type IMAGE, so left is false, kind is
        // MSG_IMG_L minus MSG_TEXT_L, and the result is MSG_TEXT_R plus that offset. This lands on
        // MSG_IMG_R only while every _R constant keeps the same offset from MSG_TEXT_R as its _L
        // twin keeps from MSG_TEXT_L.
        return (left ? ImChatViewType.MSG_TEXT_L : ImChatViewType.MSG_TEXT_R) + kind;
    }

    /**
     * Maps a message type to its row's offset from MSG_TEXT_L so that one table serves both sides,
     * with TEXT giving 0. Every offset must be zero or more, because -1 marks an unsupported type.
     */
    private static int rowKind(int type) {
        switch (type) {
            case ImMessageType.TEXT:
                return ImChatViewType.MSG_TEXT_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.IMAGE:
                return ImChatViewType.MSG_IMG_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.AUDIO:
                return ImChatViewType.MSG_AUDIO_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.FILE:
                return ImChatViewType.MSG_FILE_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.FOLDER:
                return ImChatViewType.MSG_FOLDER_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.VIDEO:
                return ImChatViewType.MSG_VIDEO_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.LOCA:
                return ImChatViewType.MSG_LOC_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.CONFIRM:
                return ImChatViewType.MSG_CONFIRM_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.ADDEDPERSONHINT:
                return ImChatViewType.MSG_ADD_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.REPLY:
                return ImChatViewType.MSG_REPLY_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.MERGE:
                return ImChatViewType.MSG_MERGE_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.FRIEND_CARD:
                return ImChatViewType.MSG_FRIEND_CARD_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.MSG_CARD:
                return ImChatViewType.MSG_MSG_CARD_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.PLUS_ONE:
                return ImChatViewType.MSG_PLUS_ONE_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.CUSTOM_EMOJI:
                return ImChatViewType.MSG_CUSTOM_EMOJI_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.MIXED_ATTACHMENT:
                return ImChatViewType.MSG_LOCAL_MIXED_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.CALL_VIDEO:
                return ImChatViewType.MSG_VIDEO_CALL_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.CALL_AUDIO:
                return ImChatViewType.MSG_AUDIO_CALL_L - ImChatViewType.MSG_TEXT_L;
            // Both group-call types share one row layout.
            case ImMessageType.CALL_GROUP_22:
            case ImMessageType.CALL_GROUP_23:
                return ImChatViewType.MSG_GROUP_CALL_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.FILE_CENTER:
                return ImChatViewType.MSG_FILE_CENTER_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.MSG_CARD_NEW:
                return ImChatViewType.MSG_CARD_NEW_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.CUSTOM_MSG:
                return ImChatViewType.MSG_CUSTOM_MSG_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.BILLS:
                return ImChatViewType.MSG_BILLS_L - ImChatViewType.MSG_TEXT_L;
            // SYSTEM108 has a row of its own, while the system types grouped below all share the
            // system row.
            case ImMessageType.SYSTEM108:
                return ImChatViewType.MSG_PICMSG_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.DOCUMENT:
                return ImChatViewType.MSG_DOCUMENT_L - ImChatViewType.MSG_TEXT_L;
            case ImMessageType.SYSTEM101:
            case ImMessageType.SYSTEM103:
            case ImMessageType.SYSTEM104:
            case ImMessageType.SYSTEM105:
            case ImMessageType.SYSTEM106:
            case ImMessageType.SYSTEM107:
            case ImMessageType.SYSTEM109:
            case ImMessageType.SYSTEM110:
            case ImMessageType.SYSTEM111:
            case ImMessageType.SYSTEM113:
            case ImMessageType.SYSTEM114:
                return ImChatViewType.MSG_SYSTEM_L - ImChatViewType.MSG_TEXT_L;
            // Any type not listed gets -1, so a new message type needs a case here or it shows as
            // unsupported.
            default:
                return -1;
        }
    }

    public String getSimUserId() {
        return simUserId;
    }

    public void setSimUserId(String simUserId) {
        this.simUserId = simUserId;
    }

    public String getTblKey() {
        return tblKey;
    }

    public void setTblKey(String tblKey) {
        this.tblKey = tblKey;
    }
}
