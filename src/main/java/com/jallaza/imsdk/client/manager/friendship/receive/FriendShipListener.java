/*
 * Receives friend-relationship pushes as JSON and acknowledges each packet that parses. It then
 * tags the change with a SIMSNSSystemType chosen from the push type and forwards it to the
 * SIMListener registered on SIMManager, if there is one.
 */
package com.jallaza.imsdk.client.manager.friendship.receive;

import sdk.internal.core.client.base.DataListener;
import sdk.internal.core.util.JsonHelper;

import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.friend.tip.SIMSNSChangeInfo;
import com.jallaza.imsdk.client.bean.friend.tip.SIMSNSSystemType;
import com.jallaza.imsdk.client.bean.friend.tip.SNSBean;
import com.jallaza.imsdk.client.listener.SIMListener;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.jallaza.imsdk.util.ClientAckUtil;

public class FriendShipListener implements DataListener {

    public FriendShipListener() {

    }

    /**
     * The JVM initializes an enum constant once, so INSTANCE builds its FriendShipListener a
     * single time and every caller of getInstance shares it.
     */
    public enum Singleton {
        INSTANCE;
        public FriendShipListener sInstance;

        // JVM 虚拟机保证只能实例化一次
        Singleton() {
            sInstance = new FriendShipListener();
        }

        public FriendShipListener getInstance() {
            return sInstance;
        }
    }

    @Override
    public void onReceive(int type, String msg) {
        // Empty payloads and negative types are dropped before parsing, so no ack is sent for
        // them.
        if (TextUtils.isEmpty(msg) || type < 0) {
            return;
        }
        SNSBean sNSBean = JsonHelper.fromJson(msg, SNSBean.class, null);
        if (sNSBean == null) {
            return;
        }
        // The ack with 22 and the packet id goes out before the type is mapped, so it is sent even
        // for unknown types or when no listener is registered.
        ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, sNSBean.getPacketId());
        SIMSNSChangeInfo simSNSChangeInfo = sNSBean.getExtra();

        // A push without extra still reaches the listener, as an empty SIMSNSChangeInfo.
        if (simSNSChangeInfo == null) simSNSChangeInfo = new SIMSNSChangeInfo();
        // Types other than 101, 112, 108 and 109 keep whatever type was parsed from extra, or none
        // for a newly created object.
        switch (type) {
            // 增加/修改好友
            case 101:
                simSNSChangeInfo.setType(SIMSNSSystemType.SIM_SNS_SYSTEM_UPDATE_FRIEND);
                break;
            // 删除好友
            case 112:
                simSNSChangeInfo.setType(SIMSNSSystemType.SIM_SNS_SYSTEM_DEL_FRIEND);
                break;
            // 收到添加好友请求
            case 108:
                simSNSChangeInfo.setType(SIMSNSSystemType.SIM_SNS_SYSTEM_ADD_FRIEND_REQ);
                break;
            // 添加好友请求结果
            case 109:
                simSNSChangeInfo.setType(SIMSNSSystemType.SIM_SNS_SYSTEM_ADD_FRIEND);
                break;
        }
        SIMListener simListener = SIMManager.getInstance().getSIMListener();
        if (simListener != null) {
            simListener.onReceiveSNSMessage(simSNSChangeInfo);
        }

    }
}
