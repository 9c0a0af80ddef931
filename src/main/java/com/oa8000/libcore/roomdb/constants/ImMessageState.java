package com.oa8000.libcore.roomdb.constants;

/**
 * 消息已读未读 本地用
 */
public interface ImMessageState {
    /**
     * 未读
     */
    Integer NotRead = 0;

    /**
     * 已读
     */
    Integer HasRead = 1;

    /**
     * 已撤销
     */
    Integer HasRevoke = 2;

    /**
     * 是否下载
     */
    Integer HasDownload = 3;


}
