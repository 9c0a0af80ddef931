// Stand-in for vivo Push's receiver (vivo push SDK; no host). On any broadcast it receives it hands the
// app this install's regId (a random id made once and kept in the app's preferences) through
// onReceiveRegId.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onReceiveRegId(context, regId(context));
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    private static synchronized String regId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
