/*
 * Groups the inputs of a history message fetch in one mutable object with public fields and
 * matching accessors. sessionId and sessionType name the session, msgId or serialId give the
 * starting point, and rows and direct give the amount and the direction.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 拉取历史消息请求参数
 *
 */

public class SIMOffMsgParam {

    /**
     * 会话ID/群组ID
     */
    public String sessionId;

    /**
     * 会话类型
     */
    public SIMSessionType sessionType;

    /**
     * 安全类型
     */
    public SIMSecType securityType = SIMSecType.NORMAL;

    /**
     * 指定获取行数
     */
    public int rows;

    /**
     * 消息id
     */
    public String msgId;

    /**
     * 离线结点:serialId
     */
    public String serialId;

    /**
     * 拉去的方向
     */
    public SIMOffDirect direct;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public SIMSessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SIMSessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SIMSecType getSecurityType() {
        return securityType;
    }

    /**
     * securityType starts as SIMSecType.NORMAL, so it only needs setting for other types; setting
     * it to null removes that default.
     */
    public void setSecurityType(SIMSecType securityType) {
        this.securityType = securityType;
    }

    public int getRows() {
        return rows;
    }

    /**
     * rows starts at 0 and is stored as given, with no check for zero or negative values.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * direct has no default and stays null until it is set.
     */
    public SIMOffDirect getDirect() {
        return direct;
    }

    public void setDirect(SIMOffDirect direct) {
        this.direct = direct;
    }
}
