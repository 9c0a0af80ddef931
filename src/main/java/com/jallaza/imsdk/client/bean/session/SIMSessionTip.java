/*
 * Base session tip naming a session by id and type, tagged with its tip kind.
 */
package com.jallaza.imsdk.client.bean.session;

import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

@Data
public class SIMSessionTip {
    public String sessionId;
    public SIMSessionType sessionType;
    public SIMSessionTipType type;
}
