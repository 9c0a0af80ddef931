package com.sellalia.imsdk.bean.message.elem;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 已读消息回执
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ReadElem extends SIMElem {
    /**
     * 已读消息
     */
    @SerializedName("messageId")
    public String messageId;
    /**
     * 已读回执接收方id
     */
    @SerializedName("receiver")
    public String sessionId;
    /**
     * 已读消息发送方
     */
    public transient String reader;
}
