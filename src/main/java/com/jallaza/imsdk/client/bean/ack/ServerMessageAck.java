/*
 * Generic server reply with a result code, a description and a typed payload T; Lombok's equals
 * and toString include superclass fields.
 */
package com.jallaza.imsdk.client.bean.ack;

import com.jallaza.imsdk.client.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ServerMessageAck<T> extends BaseBean {

    /** 消息结果 */
    public int result;

    /** 结果描述信息 */
    public String message;

    /** 消息内容 */
    public T data;

}
