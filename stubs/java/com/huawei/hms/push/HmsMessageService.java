// Stand-in for HMS Push's message service (Huawei push SDK; no host). When started it hands the app this
// install's push token (a random token made once and kept in the app's preferences) through onNewToken;
// an intent carrying a "data" extra is handed over as a message instead.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import java.util.UUID;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("data")) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else {
            onNewToken(token(this), new Bundle());
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token, Bundle extras) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    private static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("hms_push_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
