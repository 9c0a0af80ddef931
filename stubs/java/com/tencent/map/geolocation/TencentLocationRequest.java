// Stand-in for Tencent's location request (Tencent location SDK): values are kept.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    long interval = 10000;
    int requestLevel = REQUEST_LEVEL_GEO, locMode;
    boolean gpsFirst, allowDirection, allowGps = true, indoorLocationMode;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long ms) { interval = ms; return this; }
    public TencentLocationRequest setRequestLevel(int level) { requestLevel = level; return this; }
    public TencentLocationRequest setGpsFirst(boolean b) { gpsFirst = b; return this; }
    public TencentLocationRequest setAllowDirection(boolean b) { allowDirection = b; return this; }
    public TencentLocationRequest setAllowGPS(boolean b) { allowGps = b; return this; }
    public TencentLocationRequest setIndoorLocationMode(boolean b) { indoorLocationMode = b; return this; }
    public TencentLocationRequest setLocMode(int mode) { locMode = mode; return this; }
}
