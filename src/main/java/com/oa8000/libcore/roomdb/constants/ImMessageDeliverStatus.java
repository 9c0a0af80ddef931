package com.oa8000.libcore.roomdb.constants;

/**
 * 消息状态
 */
public interface ImMessageDeliverStatus {

    /**
     * 0：草稿；
     */
    Integer InDraft = 0;
    /**
     * 1：发送中；
     */
    Integer Sending = 1;
    /**
     * 2：已发送；
     */
    Integer HasSend = 2;
    /**
     * 3：未读；
     */
    Integer NotRead = 3;
    /**
     * 4 : 发送错误[客户端自己定义的]
     */
    Integer Failed = 4;
    /**
     * 5：数据错误
     **/
    Integer Error = 5;
    /**
     * 6：已撤销;
     **/
    Integer Revoke = 6;
    /**
     * 7：下载中[客户端自己定义的]
     **/
    Integer Downloading = 7;

}
