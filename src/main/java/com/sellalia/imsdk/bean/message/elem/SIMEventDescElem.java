/*
 * Describes a group information change event: the operator's account and name, the group id and
 * name, text, file and image details held as strings, an explain id and an int at-mention marker.
 * Lombok generates the accessors, and equality spans every field plus the superclass check.
 */
package com.sellalia.imsdk.bean.message.elem;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群信息变更事件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMEventDescElem extends SIMElem {

    /**
     * 事件回调的操作人
     */
    public String opUserAccount;

    /**
     * 操作人名称
     */
    public String opUserName;

    /**
     * 群id
     */
    public String groupId;

    /**
     * 群名称
     */
    public String groupName;

    /**
     * 文本信息
     */
    public String text;

    /**
     * 文件信息
     */
    public String fileInfo;

    /**
     * 图片消息
     */
    public String imageInfo;
    /**
     * 解释Id
     */
    public String explainId;
    /**
     * 是否@
     */
    public int isAt;

    public boolean canEqual(Object other) {
        return other instanceof SIMEventDescElem;
    }
}
