package com.oa8000.main.chat.interfacee;

import android.os.Message;

/**
 * A screen of the legacy chat that ChatGetMessageThread hands new messages to. The message's data
 * holds "chatChat": a map from conversation key to the list of ChatMessageItemModel received.
 */
public interface ChatRecieveMsgInterface {

    void handlerRecieveMsg(Message msg);
}
