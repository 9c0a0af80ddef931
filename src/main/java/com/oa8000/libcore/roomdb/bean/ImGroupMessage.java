package com.oa8000.libcore.roomdb.bean;

/**
 * 腾讯私有云 群聊 消息对象
 */

public class ImGroupMessage extends ImBaseMessage {
}
