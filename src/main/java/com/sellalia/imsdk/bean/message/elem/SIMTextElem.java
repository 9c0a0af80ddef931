/*
 * Text message element, which can mark that it mentions members and list their imIds.
 */
package com.sellalia.imsdk.bean.message.elem;


import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Description：文本消息类型
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class SIMTextElem extends SIMElem {
    /**
     * 文本消息内容
     */
    public String text;
    /**
     * 是否@了人
     */
    public boolean isAt;
    /**
     * @人的成员imId
     */
    public String[] members;

    /**
     * Leaves text and members null and isAt false.
     */
    public SIMTextElem() {
    }

    /**
     * Only the text is set; isAt stays false and members stays null.
     */
    public SIMTextElem(String text) {
        this.text = text;
    }

    public boolean canEqual(Object o) {
        return o instanceof SIMTextElem;
    }
}
