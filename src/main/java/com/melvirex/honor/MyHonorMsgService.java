/*
 * Stores the push token in App as the vendor device token, with manufacturer "HONOR", whenever the
 * SDK reports a token that is not null or empty. Data messages arrive in an empty handler and are
 * ignored.
 */
package com.melvirex.honor;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;

/**
 * push kit servicce
 *
 */
public class MyHonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String pushToken) {
        KLog.i("push", "honor onNewToken 注册成功. pushToken:" + pushToken);

        // 判断token是否为空
        if (!TextUtils.isEmpty(pushToken)) {
            // The field is set before the setter is called with that same field, so both hold the
            // same token.
            App.vendorDeviceToken = pushToken;
            App.setVendorDeviceToken(App.vendorDeviceToken);
            App.manufacturer = "HONOR";
            App.setManufacturer(App.manufacturer);
        }
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
    }

}
