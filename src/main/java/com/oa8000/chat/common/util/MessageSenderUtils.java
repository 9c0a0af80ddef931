/*
 * Reads the sender id and name from a message's realSender payload, which is either a JSON string
 * or an object serialized with fastjson. When that fails, it falls back to the message's own
 * fromId or name. The message itself must be non-null.
 */
package com.oa8000.chat.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;

public final class MessageSenderUtils {
    private MessageSenderUtils() {
    }

    public static String getSenderId(ImBaseMessage message) {
        return getValue(message.getRealSender(), "senderId", message.getFromId());
    }

    public static String getSenderName(ImBaseMessage message) {
        return getValue(message.getRealSender(), "senderName", message.getName());
    }

    public static String getValue(Object realSender, String key, String fallback) {
        if (realSender == null) {
            return fallback;
        }
        try {
            String text = realSender instanceof String ? (String) realSender : JSON.toJSONString(realSender);
            JSONObject json = JSON.parseObject(text);
            // The payload counts only when its senderId is non-blank: {"senderId":"u1"} without a
            // senderName still yields the message's name, and parse errors also give the fallback.
            if (json == null || isBlank(json.getString("senderId"))) {
                return fallback;
            }
            String value = json.getString(key);
            return isBlank(value) ? fallback : value;
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
