/*
 * Copies a conversation-list entry between the plain ImMessageSet class and its
 * ImMessageSetSecurity subclass, field by field through getters and setters.
 */
package com.oa8000.libcore.roomdb.bean;

public class ImMessageSetSecurity extends ImMessageSet {
    /**
     * Builds a new ImMessageSetSecurity from con, which must not be null. id, isAt, unReadNumAll
     * and disable are not copied and keep their defaults. Because values pass through getters, a
     * null updateTime or unReadNum arrives as 0, and the uuid is whatever con's getUuid returns.
     */
    public static ImMessageSetSecurity convertToSecurity(ImMessageSet con) {
        ImMessageSetSecurity secretMessageSet = new ImMessageSetSecurity();
        secretMessageSet.setLastMsgId(con.getLastMsgId());
        secretMessageSet.setType(con.getType());
        secretMessageSet.setUuid(con.getUuid());
        secretMessageSet.setHasAtMe(con.getHasAtMe());
        secretMessageSet.setMsgType(con.getMsgType());
        secretMessageSet.setMsgContent(con.getMsgContent());
        secretMessageSet.setFromUid(con.getFromUid());
        secretMessageSet.setReadFlag(con.getReadFlag());
        secretMessageSet.setSendTime(con.getSendTime());
        secretMessageSet.setOrderTime(con.getOrderTime());
        // For example, a con whose updateTime is null gives the copy an updateTime of 0 rather
        // than null.
        secretMessageSet.setUpdateTime(con.getUpdateTime());
        secretMessageSet.setSimAccount(con.getSimAccount());
        secretMessageSet.setSimType(con.getSimType());
        secretMessageSet.setSimPacketId(con.getSimPacketId());
        secretMessageSet.setUnReadNum(con.getUnReadNum());
        secretMessageSet.setGroupType(con.getGroupType());
        secretMessageSet.setIsForbidden(con.getIsForbidden());
        secretMessageSet.setIsForbiddenSys(con.getIsForbiddenSys());
        secretMessageSet.setIsBigFlg(con.getIsBigFlg());
        secretMessageSet.setGroupPosition(con.getGroupPosition());
        secretMessageSet.setSecurityType(con.getSecurityType());
        secretMessageSet.setName(con.getName());
        secretMessageSet.setAvatar(con.getAvatar());
        secretMessageSet.setNoDisturb(con.getNoDisturb());
        secretMessageSet.setOnTop(con.getOnTop());
        secretMessageSet.setNotifyType(con.getNotifyType());
        // Selection state is reset to false rather than copied, so a converted entry always starts
        // unselected.
        secretMessageSet.setSelect(false);
        secretMessageSet.setDefault(false);
        secretMessageSet.setChecked(false);
        return secretMessageSet;
    }

    /**
     * Mirrors convertToSecurity but returns a plain ImMessageSet, copying, skipping and resetting
     * the same fields. convertToSecurity accepts either class, while this method accepts only the
     * subclass.
     */
    public static ImMessageSet convertToSet(ImMessageSetSecurity con) {
        ImMessageSet secretMessageSet = new ImMessageSet();
        secretMessageSet.setLastMsgId(con.getLastMsgId());
        secretMessageSet.setType(con.getType());
        secretMessageSet.setUuid(con.getUuid());
        secretMessageSet.setHasAtMe(con.getHasAtMe());
        secretMessageSet.setMsgType(con.getMsgType());
        secretMessageSet.setMsgContent(con.getMsgContent());
        secretMessageSet.setFromUid(con.getFromUid());
        secretMessageSet.setReadFlag(con.getReadFlag());
        secretMessageSet.setSendTime(con.getSendTime());
        secretMessageSet.setOrderTime(con.getOrderTime());
        secretMessageSet.setUpdateTime(con.getUpdateTime());
        secretMessageSet.setSimAccount(con.getSimAccount());
        secretMessageSet.setSimType(con.getSimType());
        secretMessageSet.setSimPacketId(con.getSimPacketId());
        secretMessageSet.setUnReadNum(con.getUnReadNum());
        secretMessageSet.setGroupType(con.getGroupType());
        secretMessageSet.setIsForbidden(con.getIsForbidden());
        secretMessageSet.setIsForbiddenSys(con.getIsForbiddenSys());
        secretMessageSet.setIsBigFlg(con.getIsBigFlg());
        secretMessageSet.setGroupPosition(con.getGroupPosition());
        secretMessageSet.setSecurityType(con.getSecurityType());
        secretMessageSet.setName(con.getName());
        secretMessageSet.setAvatar(con.getAvatar());
        secretMessageSet.setNoDisturb(con.getNoDisturb());
        secretMessageSet.setOnTop(con.getOnTop());
        secretMessageSet.setNotifyType(con.getNotifyType());
        // As in convertToSecurity, these flags are reset to false rather than copied from con.
        secretMessageSet.setSelect(false);
        secretMessageSet.setDefault(false);
        secretMessageSet.setChecked(false);
        return secretMessageSet;
    }
}
