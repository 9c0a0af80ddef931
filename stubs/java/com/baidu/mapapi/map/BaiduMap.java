// Stand-in for Baidu map's controller (Baidu map SDK; no tiles are fetched or drawn): it keeps the
// camera, settings and the my-location layer's configuration and data. Camera changes apply at once.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private final int[] viewPadding = new int[4];

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding[0] = left;
        viewPadding[1] = top;
        viewPadding[2] = right;
        viewPadding[3] = bottom;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** Kept only while the my-location layer is enabled, as the layer shows it. */
    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}
