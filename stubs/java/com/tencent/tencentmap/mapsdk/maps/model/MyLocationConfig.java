// Stand-in for Tencent map's my-location layer configuration (Tencent map SDK).
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.LocationSource;

public class MyLocationConfig {
    private final LocationSource locationSource;
    private final boolean myLocationEnabled;

    private MyLocationConfig(Builder b) {
        locationSource = b.locationSource;
        myLocationEnabled = b.myLocationEnabled;
    }

    public LocationSource getLocationSource() {
        return locationSource;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(MyLocationConfig from) {
        Builder b = new Builder();
        if (from != null) {
            b.locationSource = from.locationSource;
            b.myLocationEnabled = from.myLocationEnabled;
        }
        return b;
    }

    public static class Builder {
        private LocationSource locationSource;
        private boolean myLocationEnabled;

        public Builder setLocationSource(LocationSource source) { locationSource = source; return this; }
        public Builder setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; return this; }
        public MyLocationConfig build() { return new MyLocationConfig(this); }
    }
}
