/*
 * Common packet base with a command code and packet id, plus static id and clock helpers.
 */
package com.sellalia.imsdk.bean;

import java.util.UUID;

import lombok.Data;

@Data
public class BaseBean {
    /** 请求命令字 */
    public int command;
    public String packetId;

    public static String getUUId() {
        // randomUUID gives 36 characters with four hyphens; stripping them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
