/*
 * Describes a combined message: its title, its content, the list of gathered message ids, an int
 * chatType and a dmSource string. Lombok generates the accessors, and its equality requires the
 * superclass check and every field to match.
 */
package com.sellalia.imsdk.bean.message.elem;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class SIMCombineElem extends SIMElem{

    /**
     * 消息标题
     */
    public String title;

    /**
     * 消息内容
     */
    public String content;

    /**
     * 消息id集合
     */
    public List<String> ids;

    /**
     * 消息来源
     */
    public int chatType;

    /**
     * 消息来源
     */
    public String dmSource;

    public boolean canEqual(Object other) {
        return other instanceof SIMCombineElem;
    }
}
