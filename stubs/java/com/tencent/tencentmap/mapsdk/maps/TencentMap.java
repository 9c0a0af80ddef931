// Stand-in for Tencent map's controller (Tencent map SDK; no tiles are fetched or drawn). It keeps the
// camera, markers, settings, gesture listeners and my-location layer: when the layer is enabled with a
// location source, the source is activated and the positions it hands back are kept.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationConfig;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final SupportMapFragment owner;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90403, 116.407525), 10, 0, 0);
    private MyLocationConfig myLocationConfig = MyLocationConfig.newBuilder().build();
    private Location myLocation;

    TencentMap(SupportMapFragment owner) {
        this.owner = owner;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Listeners are only kept. Unlike the real map, this stub never calls them for gestures or for
     * the map settling.
     */
    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public MyLocationConfig getMyLocationConfig() {
        return myLocationConfig;
    }

    public void setMyLocationConfig(MyLocationConfig config) {
        MyLocationConfig old = myLocationConfig;
        myLocationConfig = config;
        boolean wasOn = old.isMyLocationEnabled() && old.getLocationSource() != null;
        boolean on = config.isMyLocationEnabled() && config.getLocationSource() != null;
        if (wasOn && (!on || old.getLocationSource() != config.getLocationSource())) {
            old.getLocationSource().deactivate();
        }
        if (on && (!wasOn || old.getLocationSource() != config.getLocationSource())) {
            config.getLocationSource().activate(location -> myLocation = location);
        }
    }

    public int getMapWidth() {
        View v = owner.getView();
        return v == null ? 0 : v.getWidth();
    }

    public int getMapHeight() {
        View v = owner.getView();
        return v == null ? 0 : v.getHeight();
    }

    /** Hands back an image of the map view as it is drawn (no tiles). */
    public void snapshot(SnapshotReadyCallback callback, Bitmap.Config config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getMapWidth()), Math.max(1, getMapHeight()), config);
            View v = owner.getView();
            if (v != null) {
                v.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    void destroy() {
        setMyLocationConfig(MyLocationConfig.newBuilder().build());
        markers.clear();
        gestureListeners.clear();
    }
}
