// Stand-in for AMap's location client (AMap location SDK; no device or network positioning). It reports
// the fix that a test or setting gives through setCurrentLocation: on startLocation, and again to every
// started client whenever a new fix is set. Callbacks arrive on the main looper. With no fix set,
// nothing is reported (as with no signal). With onceLocation, a client stops after its first report.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) throws Exception {
    }

    /** Sets the position every started client reports (null: none). */
    public static void setCurrentLocation(AMapLocation location) {
        List<AMapLocationClient> started;
        synchronized (STARTED) {
            current = location;
            started = new ArrayList<>(STARTED);
        }
        for (AMapLocationClient c : started) {
            c.report();
        }
    }

    /** The position set with setCurrentLocation (null: none). */
    public static AMapLocation getCurrentLocation() {
        synchronized (STARTED) {
            return current;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        report();
    }

    public void stopLocation() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        final AMapLocation fix;
        synchronized (STARTED) {
            fix = current;
        }
        if (fix == null) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }
}
