package com.oa8000.libcore.roomdb.bean;

/**
 * 腾讯私有云 单聊 消息对象
 */

public class ImMessage extends ImBaseMessage {
}
