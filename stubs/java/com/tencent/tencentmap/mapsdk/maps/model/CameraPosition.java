// Stand-in for Tencent map's camera position (Tencent map SDK).
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    /** What settled the map (named by the gesture listener). */
    public enum Trigger { GESTURE, API, OTHER }

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
