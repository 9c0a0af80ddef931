// Stand-in for Baidu's location client (Baidu location SDK; no device or network positioning). It
// reports the fix that a test or setting gives through setCurrentLocation: on start, and again to
// every started client whenever a new fix is set; callbacks arrive on the main looper. With no fix
// set nothing is reported. Construction fails until the privacy consent is given, as in the SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation current;
    private static boolean agreePrivacy;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy not agreed");
        }
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Sets the position every started client reports (null: none). */
    public static void setCurrentLocation(BDLocation location) {
        List<LocationClient> started;
        synchronized (STARTED) {
            current = location;
            started = new ArrayList<>(STARTED);
        }
        for (LocationClient c : started) {
            c.report();
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        report();
    }

    public void stop() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    private void report() {
        final BDLocation fix;
        synchronized (STARTED) {
            fix = current;
        }
        if (fix != null) {
            main.post(() -> {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            });
        }
    }
}
