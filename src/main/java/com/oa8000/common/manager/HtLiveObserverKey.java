/*
 * String constants naming observer keys; each value is its constant's name in lower case.
 */
package com.oa8000.common.manager;

public class HtLiveObserverKey {
    /**
     * 切换关联帐号
     */
    public static final String KEY_SWITCH_LINK_ACCOUNT_UPDATE = "key_switch_link_account_update";
}
