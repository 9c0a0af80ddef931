// Stand-in for Tencent map's LocationSource (Tencent map SDK): the app supplies positions to the map's
// my-location layer through the listener it is handed in activate.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
