/*
 * Describes one conversation-list entry: which chat it belongs to, a preview of the latest
 * message, unread and @-mention state, group role and mute flags, and UI selection flags. The
 * constructor gives readFlag, hasAtMe, unReadNum and securityType starting values. Other boxed
 * fields such as type, msgType, isSelect and isDefault begin as null. getUpdateTime and
 * getUnReadNum report null as 0, so their callers never receive null.
 */
package com.oa8000.libcore.roomdb.bean;

import java.util.Date;

/**
 * 消息集合
 */
public class ImMessageSet extends ImChatBase {
    /**
     * Integer codes 0 to 3 for the kinds of chat, matching the codes noted on type and msgType.
     * Because they are Integer objects, calling equals on a constant with a null type returns
     * false instead of failing.
     */
    public interface MsgType {
        /**
         * 聊天
         */
        Integer MsgTypeSingle = 0;
        /**
         * 群聊
         */
        Integer MsgTypeGroup = 1;
        /**
         * 机器人
         */
        Integer MsgTypeMachine = 2;
        /**
         * 自定义聊天
         */
        Integer MsgTypeCustom = 3;
    }

    private Long id;
    private Long lastMsgId;
    private Integer type; // 0单聊，1群聊,2机器人,3自定义(服务号等)
    private Integer msgType; // 0聊天，1群聊,2机器人,3自定义(服务号等)
    private String fromUid;
    private String msgContent;
    private Boolean hasAtMe;
    private Boolean readFlag;
    private Date sendTime;//发送时间
    private Date orderTime;
    private Long updateTime;
    private String simAccount; // 腾讯私有云 相对于 type进行的二维分类
    private String simType; // 腾讯私有云账号类型
    private String simPacketId; // 腾讯私有云用于字段，区分同一消息
    /**
     * Kept apart from unReadNumAll; this class never derives one count from the other, so each
     * must be set on its own.
     */
    private Integer unReadNum; // 未读消息条数
    private int groupType; //群类型    1:普通群;2:讨论组;20:在线课堂;40:临时会议;41:临时会议(包含话筒申请和下发)
    private int isForbidden;// 是否禁言全体成员  1禁言,0正常
    private int isForbiddenSys;// 是否禁言管理员   1禁言,0正常
    private int isBigFlg;// 是否大群	1大群 默认0 普通群
    private int groupPosition;// 用户群身份 0普通成员,1管理员,2群主
    private int securityType; //消息类型，ImMessageBase.SecurityIMStatus.securityType(1 普通 2 安全)
    /**
     * This field and isDefault are not set by the constructor, so getSelect and getDefault return
     * null until a setter runs, and unboxing that null would throw.
     */
    private Boolean isSelect;
    private Boolean isDefault;
    private boolean checked = false;
    private boolean disable = false;
    private int isAt = 0;// 是否包含@我消息	0不包含 1包含
    private int unReadNumAll = 0; //全部未读消息条数

    /**
     * Starts an entry as read, with no @-mention, no unread messages and securityType 0 until a
     * setter changes them.
     */
    public ImMessageSet() {
        readFlag = false;
        hasAtMe = false;
        unReadNum = 0;
        securityType = 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(Long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public Boolean getHasAtMe() {
        return hasAtMe;
    }

    public void setHasAtMe(Boolean hasAtMe) {
        this.hasAtMe = hasAtMe;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public Boolean getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Boolean readFlag) {
        this.readFlag = readFlag;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * A null value reads as 0, so a never-set entry compares below any positive update time.
     */
    public Long getUpdateTime() {
        return updateTime == null ? 0 : updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSimAccount() {
        return simAccount;
    }

    public void setSimAccount(String simAccount) {
        this.simAccount = simAccount;
    }

    public String getSimType() {
        return simType;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }

    public String getSimPacketId() {
        return simPacketId;
    }

    public void setSimPacketId(String simPacketId) {
        this.simPacketId = simPacketId;
    }

    /**
     * A null passed to setUnReadNum stays in the field and is hidden only here; toString still
     * prints the raw null.
     */
    public Integer getUnReadNum() {
        return unReadNum == null ? 0 : unReadNum;
    }

    public void setUnReadNum(Integer unReadNum) {
        this.unReadNum = unReadNum;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public int getIsForbiddenSys() {
        return isForbiddenSys;
    }

    public void setIsForbiddenSys(int isForbiddenSys) {
        this.isForbiddenSys = isForbiddenSys;
    }

    public int getIsBigFlg() {
        return isBigFlg;
    }

    public void setIsBigFlg(int isBigFlg) {
        this.isBigFlg = isBigFlg;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public int getUnReadNumAll() {
        return unReadNumAll;
    }

    public void setUnReadNumAll(int unReadNumAll) {
        this.unReadNumAll = unReadNumAll;
    }

    public int getIsAt() {
        return isAt;
    }

    public void setIsAt(int isAt) {
        this.isAt = isAt;
    }

    /**
     * Prints only some of the fields and uses the raw uuid, updateTime and unReadNum values, so
     * unset ones show as null rather than the 0 the getters return.
     */
    @Override
    public String toString() {
        return "ImMessageSet{" +
                "id=" + id +
                ", uuid=" + uuid +
                ", name=" + name +
                ", avatar=" + avatar +
                ", type=" + type +
                ", msgType=" + msgType +
                ", fromUid='" + fromUid + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", hasAtMe=" + hasAtMe +
                ", lastMsgId=" + lastMsgId +
                ", orderTime=" + orderTime +
                ", updateTime=" + updateTime +
                ", simAccount='" + simAccount + '\'' +
                ", simType='" + simType + '\'' +
                ", simPacketId='" + simPacketId + '\'' +
                ", unReadNum=" + unReadNum +
                ", onTop=" + onTop +
                ", noDisturb='" + noDisturb + '\'' +
                '}';
    }
}
