package com.oa8000.libcore.roomdb.constants;

/**
 * 消息方向
 */
public interface ImMessageOrientation {

    /**
     * 对方消息
     */
    Integer Receive = 0;
    /**
     * 自己消息
     */
    Integer Send = 1;
}
