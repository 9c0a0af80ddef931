/*
 * Handles incoming custom pass-through packets: for command C_CUSTOM it parses the JSON into a
 * CustomTip, acknowledges the packet, and hands the extra content to the registered SIMListener as
 * a SIMCustomTip. Every other command is ignored.
 */
package com.jallaza.imsdk.client.manager.custom;

import static com.jallaza.imsdk.client.constans.Constants.C_CUSTOM;
import static com.jallaza.imsdk.client.constans.Constants.C_MESSAGE_CLIENT_ACK;

import imcore.client.internal.net.core.ImLogger;
import imcore.client.internal.net.core.DataListener;
import imcore.client.internal.json.JsonHelper;

import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.custom.CustomTip;
import com.jallaza.imsdk.client.bean.custom.SIMCustomTip;
import com.jallaza.imsdk.client.listener.SIMListener;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.jallaza.imsdk.util.ClientAckUtil;

public class CustomListener implements DataListener {

    /**
     * 单例对象
     */
    public enum Singleton {
        /**
         * Enum singleton: the JVM creates INSTANCE once, so sInstance is one shared listener; the
         * public constructor still allows further, separate instances.
         */
        INSTANCE;

        public CustomListener sInstance = new CustomListener();

        public CustomListener getInstance() {
            return sInstance;
        }
    }

    /**
     * 无参构造函数
     */
    public CustomListener() {
    }


    @Override
    public void onCommonData(int command, String data) {
        // Empty data or a negative command is dropped before any logging.
        if (TextUtils.isEmpty(data) || command < 0) {
            return;
        }
        ImLogger.debug("CustomListener", "onCommonData 【IMCORE】receive 服务器消息.data:" + data);
        switch (command) {
            case C_CUSTOM:
                CustomTip customTip = JsonHelper.gson.fromJson(data, CustomTip.class);
                // Tips without extra are neither acknowledged nor delivered, since the delivered
                // content is read from extra.
                if (customTip != null && customTip.getExtra() != null) {
                    // The client ack carrying the packet id is sent before and regardless of any
                    // listener, so the packet is acknowledged even when no SIMListener is
                    // registered.
                    ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(C_MESSAGE_CLIENT_ACK, customTip.getPacketId());
                    SIMListener simListener = SIMManager.getInstance().getSIMListener();
                    if (simListener != null) {
                        SIMCustomTip customTipSIM = new SIMCustomTip();
                        customTipSIM.setCustom(customTip.getExtra().getContent());

                        simListener.onReceiveCustomTip(customTipSIM);
                    }
                    ImLogger.debug("CustomListener", "onCommonData【IMCORE】向上暴露业务通知. tip" + customTip.getExtra().getContent());
                }
                break;
            default:
                break;
        }
    }
}
