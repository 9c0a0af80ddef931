package com.jallaza.imsdk.client.bean.message.elem.off;

import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

/**
 * 拉取离线消息参数
 */
@Data
public class SIMOffMsgParam {
    /**
     * 会话id
     */
    public String sessionId;
    /**
     * 会话类型
     */
    public SIMSessionType sessionType;
    /**
     * 加密类型
     */
    public SIMSecType securityType;

    /**
     * 消息id，作为拉取消息起始位置
     */
    public String msgId;

    /**
     * 一次性拉取消息条数
     */
    public int rows;
    /**
     * 拉取离线消息方向：请参考SIMOffDirect
     */
    public SIMOffDirect direct;
    /**
     * 流水id
     */
    public String serialId;

}
