package com.oa8000.libcore.roomdb.constants;

/**
 * 会话联系人类型
 */
public interface ImMessageContactType {
    /**
     * 0：常规；
     */
    Integer Contact = 0;
    /**
     * 1：群组；
     */
    Integer Group = 1;
    /**
     * 2：机器人；
     */
    Integer Robot = 2;
    /**
     * 3：额外联系人；
     */
    Integer Extra = 3;
}
