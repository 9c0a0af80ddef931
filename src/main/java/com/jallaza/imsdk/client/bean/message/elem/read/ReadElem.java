package com.jallaza.imsdk.client.bean.message.elem.read;

import com.jallaza.imsdk.client.bean.message.elem.SIMElem;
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
    public String messageIds;
    /**
     * 已读回执接收方id
     */
    @SerializedName("receiver")
    public transient String sessionId;
    /**
     * 已读消息发送方
     */
    public transient String reader;
}
