// Stand-in for Tencent's location manager (Tencent location SDK; no device or network positioning).
// It reports the fix that a test or setting gives through setCurrentLocation, on the looper the app
// names: a single fresh request gets the fix once it is there; registered update listeners get it at
// once and again whenever a new fix is set. With no fix set nothing is reported.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private static boolean userAgreePrivacy;
    private static TencentLocation current;

    private final Map<TencentLocationListener, Handler> updates = new LinkedHashMap<>();
    private final Map<TencentLocationListener, Handler> single = new LinkedHashMap<>();
    private int coordinateType = COORDINATE_TYPE_GCJ02;

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /** Sets the position that is reported (null: none). */
    public static void setCurrentLocation(TencentLocation location) {
        synchronized (INSTANCE) {
            current = location;
        }
        INSTANCE.report();
    }

    public void setCoordinateType(int type) {
        coordinateType = type;
    }

    /** Returns 0 when the request is accepted, 1 while the privacy consent is missing. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return add(single, listener, looper);
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return add(updates, listener, looper);
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        updates.remove(listener);
        single.remove(listener);
    }

    private int add(Map<TencentLocationListener, Handler> to, TencentLocationListener listener, Looper looper) {
        if (!userAgreePrivacy) {
            return 1;
        }
        synchronized (this) {
            to.put(listener, new Handler(looper == null ? Looper.getMainLooper() : looper));
        }
        report();
        return 0;
    }

    private void report() {
        Map<TencentLocationListener, Handler> targets = new LinkedHashMap<>();
        final TencentLocation fix;
        synchronized (this) {
            fix = current;
            if (fix == null) {
                return;
            }
            targets.putAll(updates);
            targets.putAll(single);
            single.clear();
        }
        for (Map.Entry<TencentLocationListener, Handler> e : targets.entrySet()) {
            TencentLocationListener l = e.getKey();
            e.getValue().post(() -> l.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK"));
        }
    }
}
