package com.oa8000.libcore.roomdb.bean;

/**
 * js 清空聊天记录 时 对应的消息bean
 */
public class ImClearMessage extends ImBaseMessage {
}
