/*
 * Handles session notification packets pushed from the server. onReceive picks a bean type by
 * command number, parses the JSON body and acknowledges the packet. It then turns the bean's extra
 * payload into a client-facing tip with a type tag and passes it to the listener held by
 * SIMManager. Each handled command follows the same order: parse, return on parse failure, send
 * ack code 22 with the packet id, then notify only if a listener is registered. The nested enum
 * supplies one shared SessionListener instance.
 */
package com.jallaza.imsdk.client.manager.session.receive;

import sdk.im.core.client.base.DataListener;
import sdk.im.core.util.JsonHelper;

import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.session.DisturbTip;
import com.jallaza.imsdk.client.bean.session.SIMSessionDisturbTip;
import com.jallaza.imsdk.client.bean.session.SIMSessionLateDealTip;
import com.jallaza.imsdk.client.bean.session.SIMSessionNameTip;
import com.jallaza.imsdk.client.bean.session.SIMSessionTip;
import com.jallaza.imsdk.client.bean.session.SIMSessionTipType;
import com.jallaza.imsdk.client.bean.session.SIMSessionTopTip;
import com.jallaza.imsdk.client.bean.session.SessionNameTip;
import com.jallaza.imsdk.client.bean.session.SessionTip;
import com.jallaza.imsdk.client.bean.session.SesstionLateDealTip;
import com.jallaza.imsdk.client.bean.session.TopTip;
import com.jallaza.imsdk.client.listener.SIMListener;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.jallaza.imsdk.util.ClientAckUtil;

/**
 * des: 会话回调
 */
public class SessionListener implements DataListener {

    public SessionListener() {
    }

    /**
     * 会话消息回调
     *
     * @param cmd 消息类型
     * @param msg 消息内容(JSON)
     */
    @Override
    public void onReceive(int cmd, String msg) {
        // Null or empty bodies and negative commands are dropped with no acknowledgement; a
        // command not matched by any case below also falls through the switch silently and is not
        // acknowledged.
        if (TextUtils.isEmpty(msg) || cmd < 0) return;
        // Read again from SIMManager in each case rather than cached, so a listener set or cleared
        // after construction is picked up on the next packet.
        SIMListener listener;//消息监听
        switch (cmd) {
            //会话名称变更
            case 51:
            // Commands 51 and 61 share the same handling and both report a NAME tip, which carries
            // only the new session name and no session id.
            case 61:
                SessionNameTip bean1 = JsonHelper.fromJson(msg, SessionNameTip.class, null);
                // A body that fails to parse yields the null default passed to fromJson, and the
                // packet is then neither acknowledged nor reported.
                if (bean1 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean1.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SessionNameTip.ExtBean ext = bean1.getExtra();
                    SIMSessionNameTip nameTip = new SIMSessionNameTip();
                    nameTip.setSessionName(ext.getSessionName());
                    nameTip.setType(SIMSessionTipType.NAME);
                    listener.onReceiveSessionTips(nameTip);
                }
                break;
            //清除未读数
            case 55:
                SessionTip bean2 = JsonHelper.fromJson(msg, SessionTip.class, null);
                if (bean2 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean2.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SessionTip.ExtBean ext = bean2.getExtra();
                    SIMSessionTip sim = new SIMSessionTip();
                    // CLEAR_COUNT, HIDE and DEL tips all reuse SessionTip and SIMSessionTip and
                    // carry only the session id; the type tag is what lets the listener tell them
                    // apart.
                    sim.setSessionId(ext.getSessionId());
                    sim.setType(SIMSessionTipType.CLEAR_COUNT);
                    listener.onReceiveSessionTips(sim);
                }
                break;
            //免打扰
            case 53:
                DisturbTip bean3 = JsonHelper.fromJson(msg, DisturbTip.class, null);
                if (bean3 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean3.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    DisturbTip.ExtBean dist = bean3.getExtra();
                    SIMSessionDisturbTip disturb = new SIMSessionDisturbTip();
                    // The string flag is parsed as an integer, so a non-numeric value throws
                    // NumberFormatException out of onReceive after the ack has already been sent.
                    // A value of "0" maps to notDisturb true; any other number, for example "1",
                    // maps to false.
                    if (Integer.parseInt(dist.getNotDisturb()) == 0) {
                        disturb.setNotDisturb(true);
                    } else {
                        disturb.setNotDisturb(false);
                    }
                    disturb.setType(SIMSessionTipType.DISTURB);
                    disturb.setSessionId(dist.getSessionId());
                    listener.onReceiveSessionTips(disturb);
                }
                break;
            //置顶
            case 58:
                TopTip bean4 = JsonHelper.fromJson(msg, TopTip.class, null);
                if (bean4 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean4.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    TopTip.ExtBean exte = bean4.getExtra();
                    SIMSessionTopTip top = new SIMSessionTopTip();
                    // Only the value 1 marks the session as pinned; 0 or any other number gives
                    // top false. Parsing throws NumberFormatException on non-numeric text, as in
                    // the disturb case.
                    if (Integer.parseInt(exte.getIsTop()) == 1) {
                        top.setTop(true);
                    } else {
                        top.setTop(false);
                    }
                    top.setType(SIMSessionTipType.TOP);
                    top.setSessionId(exte.getSessionId());
                    listener.onReceiveSessionTips(top);
                }
                break;
            //隐藏会话
            case 59:
                SessionTip bean5 = JsonHelper.fromJson(msg, SessionTip.class, null);
                if (bean5 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean5.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SessionTip.ExtBean extBean1 = bean5.getExtra();
                    SIMSessionTip tip = new SIMSessionTip();
                    tip.setSessionId(extBean1.getSessionId());
                    tip.setType(SIMSessionTipType.HIDE);
                    listener.onReceiveSessionTips(tip);
                }
                break;
            //删除会话
            case 62:
                SessionTip bean6 = JsonHelper.fromJson(msg, SessionTip.class, null);
                if (bean6 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean6.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SessionTip.ExtBean extBean1 = bean6.getExtra();
                    SIMSessionTip tip = new SIMSessionTip();
                    tip.setSessionId(extBean1.getSessionId());
                    tip.setType(SIMSessionTipType.DEL);
                    listener.onReceiveSessionTips(tip);
                }
                break;
            //稍后处理
            case 63:
                SesstionLateDealTip bean7 = JsonHelper.fromJson(msg, SesstionLateDealTip.class, null);
                if (bean7 == null) {
                    return;
                }
                //数据上报
                ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, bean7.getPacketId());
                listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SesstionLateDealTip.ExtBean extBean1 = bean7.getExtra();
                    SIMSessionLateDealTip tip = new SIMSessionLateDealTip();
                    // The later-deal flag is passed straight to the tip with no conversion in this
                    // method, unlike the disturb and top flags.
                    tip.setIsLaterDeal(extBean1.getIsLaterDeal());
                    tip.setType(SIMSessionTipType.LATEDEAL);
                    tip.setSessionId(extBean1.getSessionId());
                    listener.onReceiveSessionTips(tip);
                }
                break;
        }
    }

    /**
     * Enum-based singleton: the JVM runs the constructor once when the enum is first initialized,
     * so every caller of getInstance gets the same SessionListener.
     */
    public enum Singleton {
        INSTANCE;
        /**
         * Public and non-final, so code outside the enum can replace the shared instance that
         * getInstance returns.
         */
        public SessionListener sInstance;

        Singleton() {
            sInstance = new SessionListener();
        }

        public SessionListener getInstance() {
            return sInstance;
        }
    }
}
