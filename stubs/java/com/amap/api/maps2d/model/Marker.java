// Stand-in for AMap 2D map's Marker (AMap map SDK): a marker kept in its map's list; nothing is drawn.
package com.amap.api.maps2d.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private boolean draggable;
    private int pixelX = -1, pixelY = -1;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.draggable = options.draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelX = pixelY = -1;
    }

    /** Pins the marker to a screen point (it stays there as the camera moves). */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void destroy() {
        owner.remove(this);
    }
}
