// Stand-in for Tencent map's MarkerOptions (Tencent map SDK): the options a marker is added with.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float alpha = 1f;
    boolean flat, clockwise = true, infoWindowEnable = true;

    public MarkerOptions() {
    }

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions clockwise(boolean clockwise) { this.clockwise = clockwise; return this; }
    public MarkerOptions infoWindowEnable(boolean enable) { infoWindowEnable = enable; return this; }
}
