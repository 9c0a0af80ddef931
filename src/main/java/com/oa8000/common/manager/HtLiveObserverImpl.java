/*
 * Callback that HtLiveObserverManager.post invokes on the main thread, passing the posted object.
 */
package com.oa8000.common.manager;

public interface HtLiveObserverImpl {
    void onChanged(Object object);
}
