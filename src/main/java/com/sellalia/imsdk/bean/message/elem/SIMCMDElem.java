/*
 * Holds a command message's attached data string plus save and offline-push flags, which stay true
 * unless set otherwise. Lombok supplies the accessors and the equality.
 */
package com.sellalia.imsdk.bean.message.elem;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMCMDElem extends SIMElem{

    /**
     * 消息附加数据：自定义消息json字符串、tip消息等
     */
    public String data;

    /**
     * 是否存消息
     * 默认存
     */
    public boolean isSave = true;

    /**
     * 是否需要推送离线消息
     * 默认推
     */
    public boolean isOfflinePush = true;

    /**
     * The Lombok-generated equals calls this on the other object.
     */
    public boolean canEqual(Object other) {
        return other instanceof SIMCMDElem;
    }
}
