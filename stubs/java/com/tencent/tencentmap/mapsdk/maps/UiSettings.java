// Stand-in for Tencent map's UiSettings (Tencent map SDK): settings are kept; no controls are drawn.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    boolean myLocationButtonEnabled, scaleViewEnabled, scaleViewFadeEnable, compassEnabled;
    int logoPosition;
    final int[] scaleViewMargins = new int[5];

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setScaleViewEnabled(boolean enabled) { scaleViewEnabled = enabled; }
    public void setScaleViewFadeEnable(boolean enabled) { scaleViewFadeEnable = enabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public void setLogoPosition(int position) { logoPosition = position; }

    public void setScaleViewPositionWithMargin(int position, int top, int bottom, int left, int right) {
        scaleViewMargins[0] = position;
        scaleViewMargins[1] = top;
        scaleViewMargins[2] = bottom;
        scaleViewMargins[3] = left;
        scaleViewMargins[4] = right;
    }
}
