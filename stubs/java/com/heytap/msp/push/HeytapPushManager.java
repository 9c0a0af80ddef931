// Stand-in for OPPO/Heytap Push's manager (Heytap push SDK; no host): the device has no Heytap push
// service, so push is not supported and the permission request does nothing.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void requestNotificationPermission() {
    }
}
