/*
 * Collects the inputs of a message search in private fields reached only through getters and
 * setters. sessionId and sessionType name the session, name, format and msgId narrow the search,
 * and rows caps the number of results.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 搜索消息参数
 */

public class SIMSearchMsgParam {
    /**
     * 聊天ID：用户id或者群组id
     */
    private String sessionId;
    /**
     * 聊天类型
     */
    private SIMSessionType sessionType; // 会话类型
    /**
     * 安全类型
     */
    private SIMSecType securityType = SIMSecType.NORMAL;
    /**
     * 消息id
     */
    private String msgId;
    /**
     * 指定返回搜索消息的最大条数
     */
    private int rows;
    /**
     * 搜索的名字
     */
    private String name;
    /**
     * 搜索的格式
     */
    private SIMSearchFormat format = SIMSearchFormat.ALL;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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
     * securityType starts as NORMAL; passing null replaces that default.
     */
    public void setSecurityType(SIMSecType securityType) {
        this.securityType = securityType;
    }

    /**
     * msgId has no default and stays null until it is set.
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getRows() {
        return rows;
    }

    /**
     * rows starts at 0 and is stored without any check.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SIMSearchFormat getFormat() {
        return format;
    }

    /**
     * format starts as ALL and covers every kind until it is set to FILE or MEDIA.
     */
    public void setFormat(SIMSearchFormat format) {
        this.format = format;
    }
}
