/*
 * Handles HMS push callbacks. A refreshed token that is not null or empty is stored in App as the
 * vendor device token, together with the manufacturer name "HUAWEI". Incoming messages are logged
 * and handed to one of two handlers, both of which only log.
 */
package com.melvirex.hms;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;

public class HtHmsMessageService extends HmsMessageService {


    @Override
    public void onNewToken(String token, Bundle extras) {
        KLog.i("push", "have received refresh token " + token);

        // 判断token是否为空
        if (!TextUtils.isEmpty(token)) {
            // Null or empty tokens are dropped, so a vendor token stored earlier stays in place.
            refreshedTokenToServer(token);
        }
    }

    private void refreshedTokenToServer(String token) {
        KLog.i("push", "sending token to server. token:" + token);
        // Each value is written to the App field and then passed to its setter from that field, so
        // the field and the setter receive the same value.
        App.vendorDeviceToken = token;
        App.setVendorDeviceToken(App.vendorDeviceToken);
        App.manufacturer = "HUAWEI";
        App.setManufacturer(App.manufacturer);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        KLog.i("push", "onMessageReceived is called");
        // 判断消息是否为空
        if (message == null) {
            KLog.e("push", "Received message entity is null!");
            return ;
        }
        // 判断消息是否需要处理超过10s
        if (Boolean.valueOf(false)) {
            startWorkManagerJob(message);
        } else {
            // 10s 内处理
            processWithin10s(message);
        }
    }

    private void startWorkManagerJob(RemoteMessage message) {
        KLog.d("push", "Start new job processing.");
    }

    private void processWithin10s(RemoteMessage message) {
        KLog.d("push", "Processing now.");
    }

}
