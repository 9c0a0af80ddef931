/*
 * Lombok data holder describing one message to sign or seal: its message and session ids, session
 * type, security type and cross-domain setting, plus a flag choosing signing or sealing.
 */
package com.jallaza.imsdk.client.bean.sign;

import com.jallaza.imsdk.client.bean.message.SIMCross;
import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

@Data
public class SIMSignRequest {
    //消息id
    public String                  msgId     ;
    //会话id
    public String                  sessionId ;
    //会话类型
    public SIMSessionType          sessionType ;
    //消息安全类型
    public SIMSecType              securityType ;
    //跨域
    public SIMCross                cross ;
    //签名或者签章
    public boolean                 sign ;

    /**
     * Lombok keeps this hand-written canEqual instead of generating one, and its generated equals
     * calls it on the other object.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMSignRequest;
    }
}
