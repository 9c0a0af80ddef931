/*
 * Builds an acknowledgement packet with the current user, signature, app and terminal type, then
 * sends it on the dispatcher's channel. One shared instance is held by the nested enum.
 */
package com.jallaza.imsdk.util;

import sdk.internal.core.base.common.RequestDispatcher;
import sdk.internal.core.base.session.SdkSession;

import com.jallaza.imsdk.client.bean.ack.ClientAck;
import com.jallaza.imsdk.client.manager.system.SIMManager;

public class ClientAckUtil {

    /**
     * Session fields are read on each call, so userInfo and appConfig must already be set.
     */
    public void sendAck(int command, String packetId) {
        ClientAck clientAck = new ClientAck();
        clientAck.setPacketId(packetId);
        clientAck.setUserId(SdkSession.getInstance().userInfo.userId);
        clientAck.setCommand(command);
        clientAck.setUserSig(SdkSession.getInstance().userInfo.userSig);
        clientAck.setAppId(SdkSession.getInstance().appConfig.appId);
        // The terminal is sent as the enum ordinal, so reordering that enum's constants changes
        // the value that goes out.
        clientAck.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        RequestDispatcher.getInstance().channel.send(clientAck, null);
    }

    /**
     * The enum constant's constructor creates the one instance when the enum is first initialized.
     */
    public enum Singleton {
        INSTANCE;

        public ClientAckUtil sInstance;

        Singleton() {
            sInstance = new ClientAckUtil();
        }

        public ClientAckUtil getInstance() {
            return sInstance;
        }
    }
}
