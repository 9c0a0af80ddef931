/*
 * Holds one received chat message as a mutable bean of plain accessors, with a few getters that
 * derive or cache values. Type-specific details travel as JSON text in extraData, and getExtra1
 * parses that text on first use into the nested Extra holder and keeps the result. setExtra writes
 * a map and its JSON form together so the two match at that moment. For type 18 messages that
 * carry mixedInfo, getExtraData ignores the stored text and builds a fresh string from payload and
 * mixedInfo through LocalMixedMessage. The other nested classes are plain holders for sender,
 * push-notice and group bookkeeping data.
 */
package com.oa8000.chat.msgReceiver.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimCustomMessage {
    /**
     * Read only by getExtraData: when it is non-null and the type is 18, it is combined with
     * payload to produce the extra data string that callers see.
     */
    private Object mixedInfo;
    private String sendDeviceId;
    private Long expires;
    private String uuid;
    /**主要记录图片原图uuid*/
    private String imAlts;
    /**
     * Besides being returned as is, this text feeds the type 18 rebuild in getExtraData together
     * with mixedInfo.
     */
    private String payload;
    private Long msgId;
    /**
     * Kept as a nullable Integer. getType replaces null with 0 on read, but toString prints this
     * field directly, so it shows null until getType has been called once.
     */
    private Integer type;
    private String fromId;
    private String toId;
    // 固定imUser
    private String receiverUserId;
    private String groupKey;
    /**
     * Raw JSON text of the extra details. setExtra overwrites it with the serialised map.
     * getExtra1 parses this field and not the getExtraData result, so the type 18 rebuild never
     * reaches the cached Extra.
     */
    private String extraData;
    /**
     * A string of its own, separate from imAlts and from the alts list inside Extra; each is set
     * and read on its own.
     */
    private String alts;
    private Long pushTime;
    private ThirdPart thirdParty;
    /**
     * Map form of the extra details. Only setExtra keeps it matched with extraData; calling
     * setExtraData alone leaves this map as it was.
     */
    private Map<String, Object> extra;
    // 群聊标签：0:通知消息;1:普通群;2:公众号;
    private int groupType;
    private String simAccount;
    private String serialId;
    private String packetId;
    private ImReplyParam.GroupReplySonEntity replyInfo;
    private ImMergeParam.GroupMergeEntity mergeInfo;
    /**
     * Cache of extraData parsed as Extra. getExtra1 fills it lazily and only setExtra1 replaces
     * it, so later changes to extraData do not reach it unless it is reset to null first.
     */
    private Extra extra1;
    private RealSender realSender;

    /**
     * Starts at 0 and changes only through setMessageCount; nothing in this class counts messages.
     */
    private int messageCount = 0;
    private boolean readed = false;
    /**msgid（已读人数>=pAll记为已读）*/
    private int pReaded;
    /**是否已经全部已读（未确定之前，0表示未确定，1表示是，2表示否）*/
    private int pAll;
    /**0表示没有安全保密设置，1表示设置时长，2表示阅后即焚*/
    private int securityType=0;
    /**
     * Primitive long that stays 0 until set; this class never compares it with the clock or with
     * securityType.
     */
    private long securityEndTime;
    private int isAt;
    /**
     * Kept as a raw map and returned as stored, so callers share the same instance.
     */
    private Map<String, Object> msgExtra;
    /**
     * Stays a raw map; nothing in this class converts it into the GroupExtra holder declared
     * below.
     */
    private Map<String, Object> groupExtra;
    /**
     * Its accessors are isSame and setSame, so under the JavaBeans naming convention tools see a
     * property called same, not isSame.
     */
    private boolean isSame;
    /**消息是否更新－ｆｌｇ 0或null：新消息(老版本)；FLG_REMOVE表示撤回，FLG_MODIFY表示编辑*/
    private int updateFlg;


    public Object getMixedInfo() {
        return mixedInfo;
    }

    public void setMixedInfo(Object mixedInfo) {
        this.mixedInfo = mixedInfo;
    }

    public String getSendDeviceId() {
        return sendDeviceId;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    /**
     * Returns 0 for a missing type and also stores that 0 back into the field, so the result is
     * never null. The first call therefore also changes what toString prints.
     */
    public Integer getType() {
        if (type == null) {
            type = 0;
        }
        return type;
    }

    /**
     * Not cached: in the type 18 case the string is recomputed on every call and the stored field
     * is bypassed, so setExtraData has no visible effect there. Any other type, or a null
     * mixedInfo, returns the stored field as given, which may be null.
     */
    public String getExtraData() {
        // type 18 with mixedInfo: extra data is rebuilt from payload and mixedInfo
        if (getType() == 18 && mixedInfo != null) {
            return LocalMixedMessage.encode(LocalMixedMessage.fromServer(payload, mixedInfo));
        } else {
            return extraData;
        }
    }

    /**
     * Sets only the string. The extra map and any Extra already cached by getExtra1 keep their old
     * values.
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public ThirdPart getThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(ThirdPart thirdParty) {
        this.thirdParty = thirdParty;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * The map is also serialised with fastjson into extraData, so readers of the string see the
     * same data. For example, a map holding name a.png leaves extraData as the JSON object
     * {"name":"a.png"}.
     */
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
        // Goes through setExtraData, so an Extra cached by an earlier getExtra1 call is not
        // cleared and still reflects the old text.
        setExtraData(JSON.toJSONString(extra));
    }

    /**
     * Parses the raw extraData field into Extra on the first call and keeps the result. If parsing
     * throws, the exception is dropped and the cache stays null, so the next call tries again.
     * Callers must handle a null return.
     */
    public Extra getExtra1() {
        if (extra1 == null) {
            try {
                // Reads the field and not getExtraData(), so for a type 18 message with mixedInfo
                // the parse uses whatever text was stored, not the rebuilt string.
                extra1 = JSON.parseObject(extraData, Extra.class);
            } catch (Exception e) {
            }
        }
        return extra1;
    }

    public void setExtra1(Extra extra1) {
        this.extra1 = extra1;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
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

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getpReaded() {
        return pReaded;
    }

    public void setpReaded(int pReaded) {
        this.pReaded = pReaded;
    }

    public int getpAll() {
        return pAll;
    }

    public void setpAll(int pAll) {
        this.pAll = pAll;
    }

    public String getAlts() {
        return alts;
    }

    public void setAlts(String alts) {
        this.alts = alts;
    }

    public String getImAlts() {
        return imAlts;
    }

    public void setImAlts(String imAlts) {
        this.imAlts = imAlts;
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

    public long getSecurityEndTime() {
        return securityEndTime;
    }

    public void setSecurityEndTime(long securityEndTime) {
        this.securityEndTime = securityEndTime;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public int getIsAt() {
        return isAt;
    }

    public void setIsAt(int isAt) {
        this.isAt = isAt;
    }

    public Map<String, Object> getGroupExtra() {
        return groupExtra;
    }

    public void setGroupExtra(Map<String, Object> groupExtra) {
        this.groupExtra = groupExtra;
    }

    /**
     * Plain getter despite the is prefix; it only reports the flag stored by setSame.
     */
    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public Map<String, Object> getMsgExtra() {
        return msgExtra;
    }

    public void setMsgExtra(Map<String, Object> msgExtra) {
        this.msgExtra = msgExtra;
    }

    public int getUpdateFlg() {
        return updateFlg;
    }

    public void setUpdateFlg(int updateFlg) {
        this.updateFlg = updateFlg;
    }

    public RealSender getRealSender() {
        return realSender;
    }

    public void setRealSender(RealSender realSender) {
        this.realSender = realSender;
    }

    /**
     * Lists only some of the fields. mixedInfo, imAlts, alts, read and security state, reply,
     * merge and real-sender data are left out. type and extraData are printed from the fields, not
     * through their getters. thirdParty appears in Object's default form, because ThirdPart
     * defines no toString.
     */
    @Override
    public String toString() {
        return "SimCustomMessage{" +
                "sendDeviceId='" + sendDeviceId + '\'' +
                ", expires=" + expires +
                ", uuid='" + uuid + '\'' +
                ", payload='" + payload + '\'' +
                ", msgId=" + msgId +
                ", type=" + type +
                ", fromId='" + fromId + '\'' +
                ", toId='" + toId + '\'' +
                ", receiverUserId='" + receiverUserId + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", extraData='" + extraData + '\'' +
                ", pushTime=" + pushTime +
                ", thirdParty=" + thirdParty +
                ", extra=" + extra +
                ", groupType=" + groupType +
                ", simAccount='" + simAccount + '\'' +
                ", serialId='" + serialId + '\'' +
                ", packetId='" + packetId + '\'' +
                ", messageCount=" + messageCount +
                '}';
    }

    /**
     * Holder for two strings with no logic of its own; both stay null until set.
     */
    public static class ThirdPart {
        /**
         * title : 微信通知
         * content : 有消息需要处理
         */

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Flat holder for every kind of type-specific detail, filled by getExtra1 from JSON through
     * these accessors. Numeric getters for size, position, duration, timing, count, security and
     * update flags return 0 for missing values, while the other getters return fields as stored.
     * Content is exposed only as a map through getContent.
     */
    public static class Extra {
        private String name;
        private Long length;
        private Long width;
        private Long height;
        private Integer orientation;
        /**
         * Unlike the numeric fields, getThumb returns the raw Boolean, so a missing value comes
         * back null and unboxing it straight into a boolean would throw.
         */
        private Boolean thumb;
        /**
         * Held as whatever value arrived, text or a nested object, and turned into a map only when
         * read through getContent.
         */
        private Object content;
        private List<String> alts;
        /**
         * Kept as text here, while the enclosing message holds its own id as a Long.
         */
        private String msgId;
        private Double longitude;
        private Double latitude;
        private String locationName;
        private String locationStreet;
        /**语音消息录音时长（秒单位）*/
        private Long duration;
        private String daxiao;
        private String suffix;
        private String folder;
        private String inviterId;
        private String title;
        private String linkType;
        private String linkTypeName;
        private String linkId;
        private String appId;
        private String stateName;
        private Integer updateFlag;
        private String createUuid;
        private String tblKey;
        private Integer type;
        private String room;
        private String roomUrl;
        private String password;
        private String meetingId;


        private Long startTime;
        private Long endTime;
        private Integer cnt;

        private String groupId;
        private String uuid;
        private String uname;
        private String avatar;
        private Integer securityType;
        /**
         * sType and stype are separate fields, each with its own getter and setter; neither is
         * derived from the other.
         */
        private Integer sType;

        private Integer delayTime;
        private Integer senderRankLevel;
        private String fileName;
        private String fileSize;
        private Integer rankLevel;
        private String shareUserName;
        private String shareUserId;
        private String shareLogId;
        private String fileId;
        private Integer stype;
        private String meetingNo;

        private Long fMsgId;

        private Integer applyStatus;
        private String fileRankApplyId;
        private Integer status;

        private String detailId;
        private String openParams;

        /**微页面卡片id*/
        private String card_id;

        /**卡片宽高比 = mobile_width(视窗宽度)/mobile_height（视窗高度）*/
        private String mobile_height;

        /**微页面变量id*/
        private String variable_id;
        private Integer emojiFileType;
        private String emojiFileName;
        private String emojiFileId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A missing length comes back as 0 rather than null. The int 0 in the conditional is
         * widened to long and boxed, so the result is always a non-null Long. For example, JSON
         * without a length key gives getLength() == 0. Width and height below follow the same
         * rule.
         */
        public Long getLength() { return length==null?0:length; }

        public void setLength(Long length) {
            this.length = length;
        }

        public Long getWidth() { return width==null?0:width; }

        public void setWidth(Long width) {
            this.width = width;
        }

        public Long getHeight() { return height==null?0:height; }

        public void setHeight(Long height) {
            this.height = height;
        }

        /**
         * Same defaulting for an Integer: an absent orientation reads as 0, never null.
         */
        public Integer getOrientation() { return orientation==null?0:orientation; }

        public void setOrientation(Integer orientation) {
            this.orientation = orientation;
        }

        /**
         * Missing coordinates read as 0.0, so a location that was never sent cannot be told apart
         * from one at exactly 0.0 through these getters.
         */
        public Double getLongitude() {
            return longitude == null ? 0d : longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude == null ? 0d : latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Long getDuration() {
            return duration == null ? 0L : duration;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        /**
         * Null reads as 0 here, but toString prints the raw field, so the same missing value shows
         * there as null.
         */
        public Integer getUpdateFlag() {
            return updateFlag==null?0:updateFlag;
        }

        public void setUpdateFlag(Integer updateFlag) {
            this.updateFlag = updateFlag;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public Boolean getThumb() {
            return thumb;
        }

        public void setThumb(Boolean thumb) {
            this.thumb = thumb;
        }

        /**
         * Builds the map fresh on each call, so edits to it are not stored back into content. Null
         * gives an empty HashMap and text is parsed as a JSON object. Any other object is
         * serialised to JSON and parsed back, which turns a bean or a nested map into a JSONObject
         * keyed by its property names. For example, content held as a map with the single key url
         * comes back as a JSONObject with that one key.
         */
        public Map<String, Object> getContent() {
            if (content == null) {
                return new HashMap<>();
            } else {
                if (content instanceof String) {
                    Map map = new HashMap();
                    try {
                        map = JSONObject.parseObject((String) content);
                    } catch (Exception e) {
                        // Reached only when parsing threw. The map created above is still empty,
                        // so the result holds just this one entry with the untouched value.
                        map.put("content", content);
                    }
                    return map;
                } else {
                    Map map = new HashMap();
                    try {
                        // Round trip through JSON text, so any object type, such as a bean or a
                        // generic map, comes back as a JSONObject that can be returned as a Map.
                        map = JSONObject.parseObject(JSONObject.toJSONString(content));
                    } catch (Exception e) {
                        // Same fallback as the text branch: if serialising or parsing fails, the
                        // original object is wrapped under the key content.
                        map.put("content", content);
                    }
                    return map;
                }
            }
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public List<String> getAlts() {
            return alts;
        }

        public void setAlts(List<String> alts) {
            this.alts = alts;
        }

        public String getInviterId() {
            return inviterId;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkTypeName() {
            return linkTypeName;
        }

        public void setLinkTypeName(String linkTypeName) {
            this.linkTypeName = linkTypeName;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getCreateUuid() {
            return createUuid;
        }

        public void setCreateUuid(String createUuid) {
            this.createUuid = createUuid;
        }

        public String getTblKey() {
            return tblKey;
        }

        public void setTblKey(String tblKey) {
            this.tblKey = tblKey;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getRoomUrl() {
            return roomUrl;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Missing start and end times read as 0, so callers cannot tell an absent time from one
         * that is really 0 without looking at the raw field.
         */
        public Long getStartTime() {
            return startTime==null?0:startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime==null?0:endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public Integer getCnt() {
            return cnt==null?0:cnt;
        }

        public void setCnt(Integer cnt) {
            this.cnt = cnt;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDaxiao() {
            return daxiao;
        }

        public void setDaxiao(String daxiao) {
            this.daxiao = daxiao;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getLocationStreet() {
            return locationStreet;
        }

        public void setLocationStreet(String locationStreet) {
            this.locationStreet = locationStreet;
        }

        public Integer getsType() {
            return sType;
        }

        public void setsType(Integer sType) {
            this.sType = sType;
        }

        /**
         * Defaults a missing value to 0. It is independent of the enclosing message's
         * securityType; nothing here copies one into the other.
         */
        public Integer getSecurityType() {
            return securityType==null?0:securityType;
        }

        public void setSecurityType(Integer securityType) {
            this.securityType = securityType;
        }

        public Integer getDelayTime() {
            return delayTime==null?0:delayTime;
        }

        public void setDelayTime(Integer delayTime) {
            this.delayTime = delayTime;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Integer getRankLevel() {
            return rankLevel;
        }

        public void setRankLevel(Integer rankLevel) {
            this.rankLevel = rankLevel;
        }

        public String getShareUserName() {
            return shareUserName;
        }

        public void setShareUserName(String shareUserName) {
            this.shareUserName = shareUserName;
        }

        public String getShareUserId() {
            return shareUserId;
        }

        public void setShareUserId(String shareUserId) {
            this.shareUserId = shareUserId;
        }

        public String getShareLogId() {
            return shareLogId;
        }

        public void setShareLogId(String shareLogId) {
            this.shareLogId = shareLogId;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFolder() {
            return folder;
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public Integer getStype() {
            return stype;
        }

        public void setStype(Integer stype) {
            this.stype = stype;
        }

        public String getMeetingNo() {
            return meetingNo;
        }

        public void setMeetingNo(String meetingNo) {
            this.meetingNo = meetingNo;
        }

        public Long getfMsgId() {
            return fMsgId;
        }

        public void setfMsgId(Long fMsgId) {
            this.fMsgId = fMsgId;
        }

        public Integer getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Integer applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getFileRankApplyId() {
            return fileRankApplyId;
        }

        public void setFileRankApplyId(String fileRankApplyId) {
            this.fileRankApplyId = fileRankApplyId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getSenderRankLevel() {
            return senderRankLevel;
        }

        public void setSenderRankLevel(Integer senderRankLevel) {
            this.senderRankLevel = senderRankLevel;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getOpenParams() {
            return openParams;
        }

        public void setOpenParams(String params) {
            this.openParams = params;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getVariable_id() {
            return variable_id;
        }

        public void setVariable_id(String variable_id) {
            this.variable_id = variable_id;
        }

        public String getMobile_height() {
            return mobile_height;
        }

        public void setMobile_height(String mobile_height) {
            this.mobile_height = mobile_height;
        }

        public Integer getEmojiFileType() {
            return emojiFileType;
        }

        public void setEmojiFileType(Integer emojiFileType) {
            this.emojiFileType = emojiFileType;
        }

        public String getEmojiFileName() {
            return emojiFileName;
        }

        public void setEmojiFileName(String emojiFileName) {
            this.emojiFileName = emojiFileName;
        }

        public String getEmojiFileId() {
            return emojiFileId;
        }

        public void setEmojiFileId(String emojiFileId) {
            this.emojiFileId = emojiFileId;
        }

        /**
         * Prints the raw fields, so missing numbers show as null even though their getters return
         * 0. The three emoji fields are not included.
         */
        @Override
        public String toString() {
            return "Extra{" +
                    "name='" + name + '\'' +
                    ", length=" + length +
                    ", width=" + width +
                    ", height=" + height +
                    ", orientation=" + orientation +
                    ", thumb=" + thumb +
                    ", content=" + content +
                    ", alts=" + alts +
                    ", msgId='" + msgId + '\'' +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", locationName='" + locationName + '\'' +
                    ", locationStreet='" + locationStreet + '\'' +
                    ", duration=" + duration +
                    ", daxiao='" + daxiao + '\'' +
                    ", suffix='" + suffix + '\'' +
                    ", folder='" + folder + '\'' +
                    ", inviterId='" + inviterId + '\'' +
                    ", title='" + title + '\'' +
                    ", linkType='" + linkType + '\'' +
                    ", linkTypeName='" + linkTypeName + '\'' +
                    ", linkId='" + linkId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", stateName='" + stateName + '\'' +
                    ", updateFlag=" + updateFlag +
                    ", createUuid='" + createUuid + '\'' +
                    ", tblKey='" + tblKey + '\'' +
                    ", type=" + type +
                    ", room='" + room + '\'' +
                    ", roomUrl='" + roomUrl + '\'' +
                    ", password='" + password + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", cnt=" + cnt +
                    ", groupId='" + groupId + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", uname='" + uname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", sType=" + sType +
                    ", securityType=" + securityType +
                    ", delayTime=" + delayTime +
                    ", fileName='" + fileName + '\'' +
                    ", rankLevel=" + rankLevel +
                    ", shareUserName='" + shareUserName + '\'' +
                    ", shareUserId='" + shareUserId + '\'' +
                    ", shareLogId='" + shareLogId + '\'' +
                    ", fileId='" + fileId + '\'' +
                    ", stype=" + stype +
                    ", meetingNo='" + meetingNo + '\'' +
                    ", fMsgId=" + fMsgId +
                    ", applyStatus=" + applyStatus +
                    ", fileRankApplyId='" + fileRankApplyId + '\'' +
                    ", status=" + status +
                    ", senderRankLevel=" + senderRankLevel +
                    ", detailId='" + detailId + '\'' +
                    ", openParams=" + openParams +
                    ", fileSize='" + fileSize + '\'' +
                    ", card_id='" + card_id + '\'' +
                    ", variable_id='" + variable_id + '\'' +
                    ", mobile_height='" + mobile_height + '\'' +
                    '}';
        }
    }

    /**
     * Plain holder with no logic: owner and sameId strings plus a GroupInfo that leads to the
     * addOneInfo counts.
     */
    public static class GroupExtra {

        private String owner;
        private String sameId;
        private GroupInfo info;

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getSameId() {
            return sameId;
        }

        public void setSameId(String sameId) {
            this.sameId = sameId;
        }

        public GroupInfo getInfo() {
            return info;
        }

        public void setInfo(GroupInfo info) {
            this.info = info;
        }
    }

    /**
     * Wrapper around one GroupAddOneInfo; null until set.
     */
    public static class GroupInfo {

        private GroupAddOneInfo addOneInfo;

        public GroupAddOneInfo getAddOneInfo() {
            return addOneInfo;
        }

        public void setAddOneInfo(GroupAddOneInfo addOneInfo) {
            this.addOneInfo = addOneInfo;
        }
    }

    /**
     * count is a primitive and reads 0 when absent. Both lists stay null when absent and are
     * returned as stored, so callers share the same list instances.
     */
    public static class GroupAddOneInfo {

        private int count;
        private List<GroupUserInfo> users;
        private List<String> needDelMsgIds;

        public List<String> getNeedDelMsgIds() {
            return needDelMsgIds;
        }

        public void setNeedDelMsgIds(List<String> needDelMsgIds) {
            this.needDelMsgIds = needDelMsgIds;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GroupUserInfo> getUsers() {
            return users;
        }

        public void setUsers(List<GroupUserInfo> users) {
            this.users = users;
        }
    }

    /**
     * Pairs an account string with its own count; the count reads 0 when absent.
     */
    public static class GroupUserInfo {

        private String account;
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * Five plain fields with no logic. senderType is a nullable Integer, so comparing it with a
     * number needs a null check first.
     */
    public static class RealSender {

        private Integer senderType;
        private String senderId;
        private String senderName;
        private String senderIcon;
        private String simAccountId;

        public Integer getSenderType() {
            return senderType;
        }

        public void setSenderType(Integer senderType) {
            this.senderType = senderType;
        }

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSenderIcon() {
            return senderIcon;
        }

        public void setSenderIcon(String senderIcon) {
            this.senderIcon = senderIcon;
        }

        public String getSimAccountId() {
            return simAccountId;
        }

        public void setSimAccountId(String simAccountId) {
            this.simAccountId = simAccountId;
        }
    }
}
