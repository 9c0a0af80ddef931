/*
 * Receives the registration id from the push SDK. When the id is not null or empty, it saves it in
 * App as the vendor device token and sets the manufacturer to "VIVO".
 */
package com.melvirex.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 自定义OpenClientPushMessageReceiver接口的实现类，处理RegId回调。
 */
public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    /**
     * 获取RegId回调
     *
     * @param context  应用上下文
     * @param regId  regId字符串
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The superclass handler runs first, before the id is checked or stored.
        super.onReceiveRegId(context, regId);
        KLog.i("push", "VIVO onReceiveRegId token: " + regId);

        // A null or empty regId skips the writes, leaving the stored token and manufacturer as
        // they were.
        if (!TextUtils.isEmpty(regId)) {
            App.vendorDeviceToken = regId;
            App.setVendorDeviceToken(App.vendorDeviceToken);
            App.manufacturer = "VIVO";
            App.setManufacturer(App.manufacturer);
        }
    }
}
