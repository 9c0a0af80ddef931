/*
 * Carries one group notification: its kind in type and the details for that kind in extra, on top
 * of BaseBean's fields.
 */
package com.sellalia.imsdk.bean.group.tip;

import com.sellalia.imsdk.bean.BaseBean;
import com.sellalia.imsdk.bean.message.elem.SIMGroupTipsElem;

public class SIMGroupTips extends BaseBean {
    /**
     * 提示类型，不同类型不同内容
     */
    public SIMGroupTipsType type;
    /**
     * 根据类型不同 填充不同 内容
     */
    public SIMGroupTipsElem extra;

    /**
     * Both fields start null until they are set.
     */
    public SIMGroupTipsType getType() {
        return type;
    }

    public void setType(SIMGroupTipsType type) {
        this.type = type;
    }

    public SIMGroupTipsElem getExtra() {
        return extra;
    }

    public void setExtra(SIMGroupTipsElem extra) {
        this.extra = extra;
    }

    /**
     * Prints type and extra only; either one shows as null when unset.
     */
    @Override
    public String toString() {
        return "SIMGroupTips{" +
                "type=" + type +
                ", extra=" + extra +
                '}';
    }
}
