// Stand-in for Honor Push's message service (Honor push SDK; no host). When started it hands the app
// this install's push token (a random token made once and kept in the app's preferences) through
// onNewToken; an intent carrying a "data" extra is handed over as a data message instead.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("data")) {
            onMessageReceived(new HonorPushDataMsg(intent.getStringExtra("data")));
        } else {
            onNewToken(token(this));
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String pushToken) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    private static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("honor_push_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
