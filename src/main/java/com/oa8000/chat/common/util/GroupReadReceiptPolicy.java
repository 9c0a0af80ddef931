/*
 * Decides whether a group message still has unread recipients: it must be sent by this side, not
 * of type 10001, and have a non-blank packet id, and its read count must be below the total; a
 * null total uses members minus one, floored at 0.
 */
package com.oa8000.chat.common.util;

import com.oa8000.libcore.roomdb.bean.ImBaseMessage;

public final class GroupReadReceiptPolicy {
    private GroupReadReceiptPolicy() {
    }

    public static boolean needsRefresh(ImBaseMessage message, int memberCount) {
        if (message == null || !Integer.valueOf(1).equals(message.getIsSenderFlag())) {
            return false;
        }
        if (Integer.valueOf(10001).equals(message.getType())) {
            return false;
        }
        if (message.getPacketId() == null || message.getPacketId().trim().isEmpty()) {
            return false;
        }
        // 未知总人数时按成员数减去自己计算
        int total = message.getPAll() != null ? message.getPAll() : Math.max(0, memberCount - 1);
        int read = message.getPReaded() != null ? message.getPReaded() : 0;
        return total > read;
    }
}
