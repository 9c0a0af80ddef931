/*
 * Exposes the call API through a lazily created process-wide singleton that forwards each request
 * unchanged to its own SIMCallServiceImpl, so callers should reach it through getInstance.
 */
package com.jallaza.imsdk.client.manager.call;

import com.jallaza.imsdk.client.bean.call.SIMCall;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;

import java.util.Map;

public class SIMCallManager implements SIMCallService {

    public static volatile SIMCallManager sSIMCallManager;

    public SIMCallServiceImpl simCallService = new SIMCallServiceImpl();

    /**
     * 获取单例
     *
     * @return
     */
    public static final SIMCallManager getInstance() {
        // Double-checked locking: the volatile field lets threads skip the lock once it is set,
        // and the second check stops two threads that both saw null from each creating an
        // instance.
        if (sSIMCallManager == null) {
            synchronized (SIMCallManager.class) {
                if (sSIMCallManager == null) {
                    sSIMCallManager = new SIMCallManager();
                }
            }
        }
        return sSIMCallManager;
    }

    @Override
    public void call(SIMCall call, SIMCallBack callBack) {
        simCallService.call(call, callBack);
    }

    @Override
    public void getVideoGroupUsers(String groupId, SIMValueCallBack<Map> callBack) {
        simCallService.getVideoGroupUsers(groupId, callBack);
    }
}
