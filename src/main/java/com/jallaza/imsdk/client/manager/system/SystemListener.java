/*
 * Routes system packets from the server by their integer type code, with the body as a JSON
 * string. Type 0 handles keep-alive acks through the shared KeepAliveManager and ConnectionState.
 * Types 1 and 2 resolve the ResultCallback stored in CallbackRegistry under the packet id. Type 1
 * also forwards login tips. Types 3, 4, 5 and 8 turn login, logout and offline notices into
 * SIMLoginTip or SIMOffLineTip objects for the SIMListener held by SIMManager. Some offline kinds
 * call SIMManager.logout() before the listener is told.
 */
package com.jallaza.imsdk.client.manager.system;

import imsdk.internal.core.client.base.CallbackRegistry;
import imsdk.internal.core.client.base.DataListener;
import imsdk.internal.core.client.base.ImLogger;
import imsdk.internal.core.client.callback.ResultCallback;
import imsdk.internal.core.connection.ConnectionState;
import imsdk.internal.core.connection.task.keepalive.KeepAliveManager;
import imsdk.internal.core.util.JsonHelper;

import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.SIMTerminalType;
import com.jallaza.imsdk.client.bean.ack.KeepAliveAck;
import com.jallaza.imsdk.client.bean.ack.ServerMessageAck;
import com.jallaza.imsdk.client.bean.ack.ServerSimpleTip;
import com.jallaza.imsdk.client.bean.system.LoginTip;
import com.jallaza.imsdk.client.bean.system.OffLineType;
import com.jallaza.imsdk.client.bean.system.SIMLoginTip;
import com.jallaza.imsdk.client.bean.system.SIMLoginType;
import com.jallaza.imsdk.client.bean.system.SIMOffLineTip;
import com.jallaza.imsdk.client.bean.system.SIMOffLineType;
import com.jallaza.imsdk.client.bean.system.ServerOffLineTip;
import com.jallaza.imsdk.client.listener.SIMListener;
import com.jallaza.imsdk.client.result.SIMResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SystemListener implements DataListener {

    @Override
    public void onCommonData(int type, String data) {
        // Empty bodies and negative types are dropped before any parsing, so no case below ever
        // parses null or empty JSON.
        if (TextUtils.isEmpty(data) || type < 0) {
            return;
        }
        switch (type) {
            case 0: {
                // keep-alive ack: cancel the pending timeout and schedule the next beat
                KeepAliveAck ack = JsonHelper.gson.fromJson(data, KeepAliveAck.class);
                KeepAliveManager keepAliveManager = KeepAliveManager.instance;
                ConnectionState state = ConnectionState.getInstance();
                // The failure flag is cleared only while the connection state is not stopped, so
                // an ack that arrives after a stop leaves the flag as it was.
                if (!state.stopped) {
                    state.keepAliveFailed = false;
                }
                // The pending timeout is cancelled before the next beat is scheduled on the last
                // line of this case; the isDisposed check skips a timeout that has already fired
                // or been cancelled.
                Disposable timeoutDisposable = keepAliveManager.timeoutDisposable;
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    keepAliveManager.timeoutDisposable.dispose();
                }
                // The acked packet id is taken out of the pending set, so a repeated ack for the
                // same id changes nothing here.
                keepAliveManager.pendingPacketIds.remove(ack.getPacketId());
                keepAliveManager.scheduleKeepAlive(false);
                break;
            }
            case 2:
            {
                // The null third argument means a plain object with no element type; a failed
                // parse yields null and the packet is ignored.
                ServerMessageAck ack = JsonHelper.parse(data, ServerMessageAck.class, null);
                if (null == ack) {
                    break;
                }
                int resultCode = ack.getResult();
                String message = ack.getMessage();
                String packetId = ack.getPacketId();
                // The callback is invoked with both the parsed result and the raw JSON and then
                // removed, so each packet id resolves at most once; a duplicate ack finds no entry
                // and does nothing.
                ResultCallback callback = CallbackRegistry.getInstance().callbacks.get(packetId);
                if (null != callback) {
                    SIMResult result = new SIMResult(resultCode, message);
                    callback.onResult(result, data);
                    CallbackRegistry.getInstance().callbacks.remove(packetId);
                }
                break;
            }
            // Resolves the callback exactly as type 2 does, then also reports the login state of
            // other terminals.
            case 1: {
                ServerMessageAck ack = JsonHelper.parse(data, ServerMessageAck.class, null);
                if (null == ack) {
                    break;
                }
                int resultCode = ack.getResult();
                String message = ack.getMessage();
                String packetId = ack.getPacketId();
                ResultCallback callback = CallbackRegistry.getInstance().callbacks.get(packetId);
                if (null != callback) {
                    SIMResult result = new SIMResult(resultCode, message);
                    callback.onResult(result, data);
                    CallbackRegistry.getInstance().callbacks.remove(packetId);
                }

                // With no listener registered, the callback above has still been resolved; only
                // the tips are skipped.
                SIMListener listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    // The ack's generic data object is serialized back to JSON and reparsed as a
                    // List whose elements are LoginTip (the third argument). A null data field
                    // sends no tip at all.
                    Object retData = ack.getData();
                    if (null != retData) {
                        String json = JsonHelper.gson.toJson(retData);
                        if (!TextUtils.isEmpty(json)) {
                            List<LoginTip> loginTips = JsonHelper.parse(json, List.class, LoginTip.class);
                            // A non-empty list sends one LOGIN tip per entry, so two entries mean
                            // two onReceiveLoginTips calls. An empty or unparseable list sends a
                            // single LOGOUT tip with empty data and no terminal type.
                            if (loginTips != null && !loginTips.isEmpty()) {
                                for (LoginTip tip : loginTips) {
                                    SIMLoginTip simLoginTip = new SIMLoginTip();
                                    simLoginTip.setTerminalType(SIMTerminalType.getType(tip.getTerminal()));
                                    simLoginTip.setLoginType(SIMLoginType.LOGIN);
                                    simLoginTip.setData(JsonHelper.gson.toJson(tip));
                                    listener.onReceiveLoginTips(simLoginTip);
                                }
                            } else {
                                SIMLoginTip simLoginTip = new SIMLoginTip();
                                simLoginTip.setLoginType(SIMLoginType.LOGOUT);
                                simLoginTip.setData("");
                                listener.onReceiveLoginTips(simLoginTip);
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                SIMListener listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    // The third argument is the class the ext field is parsed into, which is why
                    // ext can be cast to LoginTip below.
                    ServerOffLineTip offLineTip = JsonHelper.parse(data, ServerOffLineTip.class, LoginTip.class);
                    if (offLineTip == null) {
                        ImLogger.log("SystemListener", "onCommonData 收到的下线消息为空，offLineTip == " + offLineTip);
                        return;
                    }

                    String payload;
                    LoginTip ext = (LoginTip) offLineTip.getExt();
                    if (ext != null) {
                        payload = JsonHelper.gson.toJson(ext);
                    } else {
                        // A missing ext still produces an offline tip, just with an empty data
                        // string.
                        payload = "";
                        ImLogger.log("SystemListener", "onCommonData 收到的下线消息的内容为空，ext == " + ext);
                    }

                    SIMOffLineTip simOffLineTip = new SIMOffLineTip();
                    simOffLineTip.setData(payload);
                    // Four kinds force a local logout before the listener hears of it.
                    // MULTI_TERMINAL does not log out and is reported as a LOGOUT login tip
                    // instead. Any other kind is reported as UNKNOWN without logging out.
                    switch (OffLineType.get(offLineTip.getType())) {
                        case KICK_OFF:
                            SIMManager.getInstance().logout();
                            simOffLineTip.setOffLineType(SIMOffLineType.KICK_OFF);
                            listener.onReceiveKickOff(simOffLineTip);
                            break;
                        case FORBIDDEN:
                            SIMManager.getInstance().logout();
                            simOffLineTip.setOffLineType(SIMOffLineType.FORBIDDEN);
                            listener.onReceiveKickOff(simOffLineTip);
                            break;
                        case CHANGE_PASS_WORD:
                            SIMManager.getInstance().logout();
                            simOffLineTip.setOffLineType(SIMOffLineType.CHANGE_PASS_WORD);
                            listener.onReceiveKickOff(simOffLineTip);
                            break;
                        case KICK_PC:
                            SIMManager.getInstance().logout();
                            simOffLineTip.setOffLineType(SIMOffLineType.CAR_KICK);
                            listener.onReceiveKickOff(simOffLineTip);
                            break;
                        case MULTI_TERMINAL:
                            SIMLoginTip simLoginTip = new SIMLoginTip();
                            // Without ext the terminal type stays unset on the tip.
                            if (ext != null) {
                                simLoginTip.setTerminalType(SIMTerminalType.getType(ext.getTerminal()));
                            }
                            simLoginTip.setLoginType(SIMLoginType.LOGOUT);
                            simLoginTip.setData(JsonHelper.gson.toJson(ext));
                            listener.onReceiveLoginTips(simLoginTip);
                            break;
                        default:
                            simOffLineTip.setOffLineType(SIMOffLineType.UNKNOWN);
                            listener.onReceiveKickOff(simOffLineTip);
                            break;
                    }
                } else {
                    ImLogger.log("SystemListener", "onCommonData 收到的下线消息，上抛监听为空");
                    // With no listener the notice is still parsed, so the four forcing kinds still
                    // log out locally. Multi-terminal and unknown kinds are then silently dropped.
                    ServerOffLineTip offLineTip = JsonHelper.parse(data, ServerOffLineTip.class, LoginTip.class);
                    if (offLineTip != null) {
                        switch (OffLineType.get(offLineTip.getType())) {
                            case KICK_OFF:
                            case FORBIDDEN:
                            case CHANGE_PASS_WORD:
                            case KICK_PC:
                                SIMManager.getInstance().logout();
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            // Type 3 reports a LOGIN and type 4 a LOGOUT for another terminal. Unlike type 8, both
            // the tip and its ext must be present, or nothing is sent.
            case 3:
            case 4: {
                ServerSimpleTip simpleTip = JsonHelper.parse(data, ServerSimpleTip.class, LoginTip.class);
                if (simpleTip == null) {
                    ImLogger.log("SystemListener", "onCommonData 收到的多端登陆消息为空，simpleTip == " + simpleTip);
                    break;
                }

                LoginTip loginTip = (LoginTip) simpleTip.getExt();
                if (loginTip == null) {
                    ImLogger.log("SystemListener", "onCommonData 收到的多端登陆消息的内容为空，loginTip == " + loginTip);
                    break;
                }

                SIMListener listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SIMLoginTip simLoginTip = new SIMLoginTip();
                    simLoginTip.setTerminalType(SIMTerminalType.getType(loginTip.getTerminal()));
                    if (type == 3) {
                        simLoginTip.setLoginType(SIMLoginType.LOGIN);
                    } else {
                        simLoginTip.setLoginType(SIMLoginType.LOGOUT);
                    }
                    simLoginTip.setData(JsonHelper.gson.toJson(loginTip));
                    listener.onReceiveLoginTips(simLoginTip);
                }
                break;
            }
            case 5: {
                // The logout happens before parsing, so it takes effect even when the body is
                // unparseable or no listener is registered.
                SIMManager.getInstance().logout();
                ServerSimpleTip kickTip = JsonHelper.parse(data, ServerSimpleTip.class, LoginTip.class);
                if (kickTip == null) {
                    ImLogger.log("SystemListener", "onCommonData 收到的踢出消息为空，kickTip == " + kickTip);
                    break;
                }

                LoginTip kickTipExt = (LoginTip) kickTip.getExt();
                String payload;
                if (kickTipExt == null) {
                    payload = "";
                    ImLogger.log("SystemListener", "onCommonData 收到的踢出消息的内容为空，kickTipExt == " + kickTipExt);
                } else {
                    payload = JsonHelper.gson.toJson(kickTipExt);
                }

                // The kick is reported as KICK_OFF, with the serialized ext or an empty string as
                // data.
                SIMListener listener = SIMManager.getInstance().getSIMListener();
                if (listener != null) {
                    SIMOffLineTip simOffLineTip = new SIMOffLineTip();
                    simOffLineTip.setOffLineType(SIMOffLineType.KICK_OFF);
                    simOffLineTip.setData(payload);
                    listener.onReceiveKickOff(simOffLineTip);
                } else {
                    ImLogger.log("SystemListener", "onCommonData 收到的踢出消息，上抛监听为空");
                }
                break;
            }
            default:
                break;
        }
    }

    public SystemListener(){

    }

    /**
     * Holds one SystemListener built when the enum constant is initialized, which the JVM does
     * once. The constructor stays public, so other instances can still be created elsewhere.
     */
    public enum Singleton {
        INSTANCE;
        public SystemListener sInstance;

        Singleton() {
            sInstance = new SystemListener();

        }

        public SystemListener getInstance() {
            return sInstance;
        }
    }

}
