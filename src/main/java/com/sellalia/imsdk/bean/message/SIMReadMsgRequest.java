/*
 * Bare public fields with no logic. Callers set them directly before the request is used.
 */
package com.sellalia.imsdk.bean.message;

import java.util.List;

/**
 * 批量已读请求参数
 */
public class SIMReadMsgRequest {
    public String sessionId;
    public List<String> messageIds;
    public boolean isGroup;
    public long time;
}
