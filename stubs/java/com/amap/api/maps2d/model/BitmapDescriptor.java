// Stand-in for AMap 2D map's marker image (AMap map SDK): keeps the drawable resource or marker hue; nothing is drawn.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
