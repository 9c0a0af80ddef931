// Stand-in for AMap 2D map's UiSettings (AMap map SDK): the settings are kept; no controls are drawn.
package com.amap.api.maps2d;

public class UiSettings {
    boolean myLocationButtonEnabled, zoomControlsEnabled = true, scaleControlsEnabled, zoomGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
}
