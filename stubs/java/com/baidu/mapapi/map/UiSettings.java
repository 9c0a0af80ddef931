// Stand-in for Baidu map's UiSettings (Baidu map SDK): settings are kept; no controls are drawn.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
