/*
 * Wraps a custom message's content string. Lombok supplies the accessors, and equality compares
 * that string after the superclass check.
 */
package com.sellalia.imsdk.bean.message.elem;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SIMCustomElem extends SIMElem{

    /**
     * 自定义消息内容
     */
    public String data;

    public boolean canEqual(Object other) {
        return other instanceof SIMCustomElem;
    }
}
