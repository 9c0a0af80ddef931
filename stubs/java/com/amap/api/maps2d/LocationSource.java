// Stand-in for AMap 2D map's LocationSource (AMap map SDK): the app supplies positions to the map's
// my-location layer through the listener it is handed in activate.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
