/*
 * Sends call signalling over the persistent client connection and fetches video-conference members
 * over HTTP, turning both outcomes into callback invocations. call fills the packet's identity
 * fields from ClientContext's appConfig and userInfo and from SIMManager before dispatch.
 * getVideoGroupUsers checks its argument, then subscribes to the HTTP request and maps the
 * BaseResponse to success or error.
 */
package com.jallaza.imsdk.client.manager.call;

import static com.jallaza.imsdk.client.constans.Constants.CALL;
import static com.jallaza.imsdk.client.constans.Constants.RESPONSE_OK;

import imcore.client.internal.net.context.ClientContext;
import imcore.client.internal.net.core.RequestDispatcher;
import imcore.client.internal.net.core.ImLogger;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.call.SIMCall;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.client.manager.system.SIMManager;

import java.util.Map;

public class SIMCallServiceImpl implements SIMCallService {

    public static final String TAG = "==>SIMCall";

    @Override
    public void call(SIMCall call, SIMCallBack callBack) {
        // call must be non-null because it is mutated directly; every send gets a fresh packet id
        // from BaseBean.getUUId, and the terminal is sent as the enum's ordinal, so reordering
        // that enum changes the value on the wire.
        call.setAppId(ClientContext.getInstance().appConfig.appId);
        call.setCommand(CALL);
        call.setPacketId(BaseBean.getUUId());
        call.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        call.setUserSig(ClientContext.getInstance().userInfo.userSig);
        call.setUserId(ClientContext.getInstance().userInfo.userId);
        call.setVersion("1");
        RequestDispatcher.getInstance().client.send(call, (result, desc) -> {
            // A null result is reported as error 307 and never reaches the code check below.
            if (result == null) {
                ImLogger.error(TAG, "[call] result == null");
                if (callBack != null) {
                    callBack.onError(307, "服务器返回为空");
                }
                return;
            }
            int code = result.getCode();
            // Only RESPONSE_OK (200) counts as success; any other code, such as
            // RESPONSE_CERT_EXPIRED, is passed through with the server's message.
            if (code == RESPONSE_OK) {
                ImLogger.info(TAG, "[call]success" + call.toString());
                if (callBack != null) {
                    callBack.onSuccess();
                }
            } else {
                if (callBack != null) {
                    ImLogger.info(TAG, "[call] code:" + code + " desc:" + result.getMessage());
                    callBack.onError(code, result.getMessage());
                }
            }
        });
    }

    @Override
    public void getVideoGroupUsers(String groupId, SIMValueCallBack<Map> callBack) {
        // A null groupId ends the request with error 207 before any HTTP call is made.
        if (hasNull(callBack, groupId)) return;
        ImLogger.createService(SIMCallHttpService.class)
                .getVideoGroupUserss(groupId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess(response.getData());
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    // Transport or parsing failures surface as code 202 with the exception's
                    // message.
                    ImLogger.logException(TAG,"getVideoGroupUsers fail", e);
                    callBack.onError(202, e.getMessage());
                });
    }

    /**
     * null判断
     *
     * @param args
     * @return
     */
    private boolean hasNull(SIMValueCallBack callBack, Object... args) {
        // Stops at the first null argument and reports error 207 once; with no callback it only
        // returns true.
        for (Object arg : args) {
            if (arg == null) {
                if (callBack != null) {
                    callBack.onError(207, "参数为null");
                }
                return true;
            }
        }
        return false;
    }
}
