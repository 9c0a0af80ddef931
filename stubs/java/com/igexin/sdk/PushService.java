// Stand-in for Getui's push service (Getui push SDK; no host). When started it registers this install
// and starts every GTIntentService subclass the app's manifest declares, which then hand the app its
// client id.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo s : info.services) {
                    Class<?> c = Class.forName(s.name);
                    if (GTIntentService.class.isAssignableFrom(c)) {
                        startService(new Intent(this, c));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // nothing to register
        }
        return START_STICKY;
    }
}
