/*
 * Wraps a friend-related change in extra on top of BaseBean's fields.
 */
package com.sellalia.imsdk.bean.friend;

import com.sellalia.imsdk.bean.BaseBean;

/**
 * 好友相关属性
 */
public class SNSBean extends BaseBean{
    public SIMSNSChangeInfo extra;

    public SIMSNSChangeInfo getExtra() {
        return extra;
    }

    public void setExtra(SIMSNSChangeInfo extra) {
        this.extra = extra;
    }

    /**
     * Prints only extra and leaves out any inherited state.
     */
    @Override
    public String toString() {
        return "SNSBean{" +
                "extra=" + extra +
                '}';
    }
}
