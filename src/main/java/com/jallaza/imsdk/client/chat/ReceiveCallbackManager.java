/*
 * Registers DataListener callbacks per integer command; one shared manager is reached through the
 * Singleton enum, and addListener files a listener under every command in a given list.
 */
package com.jallaza.imsdk.client.chat;

import sdk.internal.core.common.util.DataListener;
import sdk.internal.core.common.util.ImLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息接收处理后被调的回调管理类
 */
public class ReceiveCallbackManager {
    /**
     * Each command maps to its listeners in registration order, with no listener repeated under
     * one command.
     */
    public Map<Integer, List<DataListener>> listenersByCommand = new HashMap<>();

    public ReceiveCallbackManager() {}

    public enum Singleton {
        INSTANCE;

        public ReceiveCallbackManager instance = new ReceiveCallbackManager();

        public ReceiveCallbackManager getInstance(){
            return instance;
        }
    }

    public void addListener(List<Integer> command, DataListener listener){
        // Null or empty command lists and null listeners are logged and ignored, changing nothing.
        if (command == null || command.isEmpty() || listener == null) {
            ImLogger.log("ReceiveCallbackManager","commands:" + command + ";listener:" + listener);
            return;
        }
        for (Integer cmd : command) {
            List<DataListener> list = listenersByCommand.get(cmd);
            if (list == null) {
                list = new ArrayList<DataListener>();
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
            listenersByCommand.put(cmd, list);
        }
    }
}
