// Stand-in for Getui's app-side callback service (Getui push SDK; no host). Started by the stand-in
// PushService, it hands the app this install's client id (a random id made once and kept in the app's
// preferences) with its pid and online state; an intent carrying "payload" (bytes) with "taskid" and
// "messageid" is handed over as a pass-through message.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public abstract class GTIntentService extends Service {
    public static final String TAG = "GTIntentService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        byte[] payload = intent == null ? null : intent.getByteArrayExtra("payload");
        if (payload != null) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra("taskid"), intent.getStringExtra("messageid"), payload));
        } else {
            onReceiveServicePid(this, Process.myPid());
            onReceiveClientId(this, clientId(this));
            onReceiveOnlineState(this, true);
        }
        return START_NOT_STICKY;
    }

    static synchronized String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
