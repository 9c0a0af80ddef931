/*
 * Parameters for requesting message states within one session, identified by session id, session
 * type and security type. An optional serial id range narrows the request.
 */
package com.jallaza.imsdk.client.bean.message.elem.state;

import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

/**
 * Description：获取消息状态参数
 */
@Data
public class MessageStateParam {
    /**
     * 会话标识，标识消息所属的会话
     */
    public String sessionId;
    /**
     * 会话类型
     */
    public SIMSessionType sessionType;
    /**
     * 消息安全类型
     */
    public SIMSecType securityType;
    /**
     * 第一条序列号 非必填
     */
    public String startSerialId;
    /**
     * 最后一条序列号 非必填
     */
    public String endSerialId;

    /**
     * Used by Lombok's equals so that equality needs matching types on both sides.
     */
    public boolean canEqual(Object o) {
        return o instanceof MessageStateParam;
    }
}
