/*
 * Outgoing socket packet base that adds user id, signature, terminal code and app id to BaseBean's
 * command and packet id.
 */
package com.sellalia.imsdk.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SocketSendBaseBean extends BaseBean {

    public String userId;

    public String userSig;

    public int terminal;

    public String appId;
}
