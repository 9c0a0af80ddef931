/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for the four public
 * fields. callSuper = true makes equals, hashCode and toString include the SocketSendBaseBean
 * state too.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Clears the unread count of one session (command 54).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CountClear extends SocketSendBaseBean {
    public String chatId;
    public int chatType;
    public int securityType;
    public long time;
}
