/*
 * Rules for which message actions need the server. A Failed message is limited to local actions,
 * and a batch is blocked when any entry is null, Failed, Sending, Error or of type 10001; a null
 * or empty list blocks nothing.
 */
package com.oa8000.chat.common.util;

import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;

import java.util.List;

public final class MessageActionPolicy {
    private MessageActionPolicy() {
    }

    public static boolean localActionsOnly(ImBaseMessage message) {
        return message != null && ImMessageDeliverStatus.Failed.equals(message.getDeliveryState());
    }

    public static boolean blocksBatchServerAction(List<ImBaseMessage> messages) {
        if (messages == null) {
            return false;
        }
        for (ImBaseMessage message : messages) {
            // A null entry blocks the whole batch rather than being skipped.
            if (message == null) {
                return true;
            }
            if (localActionsOnly(message)
                    || ImMessageDeliverStatus.Sending.equals(message.getDeliveryState())
                    || ImMessageDeliverStatus.Error.equals(message.getDeliveryState())
                    || Integer.valueOf(10001).equals(message.getType())) {
                return true;
            }
        }
        return false;
    }
}
