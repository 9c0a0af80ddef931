/*
 * Carries one collected message as a list item: its collection key, message id, chat id, payload,
 * type, mentions, extra map, reply, merge and tag data, plus sender fields. It implements
 * MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-type adapter can ask getItemType which
 * view to use. It implements Serializable so the whole object can be written out as one. The three
 * sender getters do not just return their fields: each hands realSender, a key and the stored
 * field to MessageSenderUtils.getValue and returns what that call gives.
 */
package com.oa8000.chat.chatPage.net.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oa8000.chat.common.util.MessageSenderUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ImCollectionInfoResponse implements MultiItemEntity, Serializable {

    private String collectionKey;
    private String msgId;
    private String memberId;
    private String memberName;
    private String memberAvatar;
    private String chatId;
    private String payload;
    private String createTime;
    private Integer type;
    private List<String> alts;
    private Map<String, Object> extra;
    private ImReplyParam.GroupReplySonEntity replyInfo;
    private ImMergeParam.GroupMergeEntity mergeInfo;
    /**
     * Untyped, so any shape the response carries can be kept. getMemberId, getMemberName and
     * getMemberAvatar read it under the keys senderId, senderName and senderIcon.
     */
    private Object realSender;
    private Object mixedInfo;
    private List<ImCollectionTagParam> tags;

    public Object getRealSender() {
        return realSender;
    }

    public void setRealSender(Object realSender) {
        this.realSender = realSender;
    }

    public Object getMixedInfo() {
        return mixedInfo;
    }

    public void setMixedInfo(Object mixedInfo) {
        this.mixedInfo = mixedInfo;
    }

    public String getCollectionKey() {
        return collectionKey;
    }

    public void setCollectionKey(String collectionKey) {
        this.collectionKey = collectionKey;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMemberId() {
        // The result is whatever MessageSenderUtils.getValue returns for realSender and the key
        // senderId, with the stored memberId passed in as the third argument. getMemberName and
        // getMemberAvatar follow the same pattern with their own keys.
        return MessageSenderUtils.getValue(realSender, "senderId", memberId);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return MessageSenderUtils.getValue(realSender, "senderName", memberName);
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvatar() {
        return MessageSenderUtils.getValue(realSender, "senderIcon", memberAvatar);
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<String> getAlts() {
        return alts;
    }

    public void setAlts(List<String> alts) {
        this.alts = alts;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public ImReplyParam.GroupReplySonEntity getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ImReplyParam.GroupReplySonEntity replyInfo) {
        this.replyInfo = replyInfo;
    }

    public ImMergeParam.GroupMergeEntity getMergeInfo() {
        return mergeInfo;
    }

    public void setMergeInfo(ImMergeParam.GroupMergeEntity mergeInfo) {
        this.mergeInfo = mergeInfo;
    }

    public List<ImCollectionTagParam> getTags() {
        return tags;
    }

    public void setTags(List<ImCollectionTagParam> tags) {
        this.tags = tags;
    }

    // Maps the message type to the adapter's item view type
    @Override
    public int getItemType() {
        // A null type fails here with NullPointerException when the Integer is unboxed, so type
        // must be set before the adapter asks. Several types share one view: 101, 103 to 107, 109
        // to 111, 113 and 114 all give 131078, while 102, 108 and 112 each get their own value.
        // Any type not listed, such as 1 or 9, falls to 131072. The results do not follow type
        // order (6 gives 131075 but 5 gives 131081), so a new case needs its value checked against
        // the view types the adapter registers.
        switch (type){
            case 2:
                return 131073;
            case 3:
                return 131074;
            case 4:
                return 131077;
            case 5:
                return 131081;
            case 6:
                return 131075;
            case 7:
                return 131076;
            case 8:
                return 131090;
            case 11:
                return 131091;
            case 13:
                return 131095;
            case 17:
                return 131106;
            case 18:
                return 131109;
            case 20:
                return 131092;
            case 21:
                return 131093;
            case 22:
                return 131094;
            case 30:
                return 131097;
            case 101:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 109:
            case 110:
            case 111:
            case 113:
            case 114:
                return 131078;
            case 102:
                return 131080;
            case 108:
                return 131088;
            case 112:
                return 131079;
            default:
                return 131072;
        }
    }
}
