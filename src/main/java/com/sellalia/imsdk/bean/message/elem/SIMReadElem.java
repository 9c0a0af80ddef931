package com.sellalia.imsdk.bean.message.elem;


import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 已读消息回执
 */
@Data
@EqualsAndHashCode(callSuper = true, of = "messageIds")
public class SIMReadElem extends SIMElem {
    /**
     * 已读消息列表
     */
    public List<String> messageIds;
    /**
     * 已读回执接收方id
     */
    public String sessionId;
    /**
     * 已读消息发送方
     */
    public String reader;
}
