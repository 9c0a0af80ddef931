// Stand-in for Tencent map's Marker (Tencent map SDK): a marker kept by its map; nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private boolean fixingPointEnable;
    private int fixingX, fixingY;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
    }

    public void setFixingPointEnable(boolean enable) {
        fixingPointEnable = enable;
    }

    /** Pins the marker to a screen point (it stays there as the camera moves). */
    public void setFixingPoint(int x, int y) {
        fixingX = x;
        fixingY = y;
    }

    public void remove() {
        owner.remove(this);
    }
}
