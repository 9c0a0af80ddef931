// Stand-in for AMap search's GeocodeSearch (AMap search SDK; no host is asked). A reverse geocode
// answers, on the main looper, with the nearest place within the query radius among those given to
// ServiceSettings.setPlaces: its province, city, district and snippet form the address. With no such
// place the address holds nulls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = null;
        double best = query.radius;
        for (PoiItem p : ServiceSettings.getPlaces()) {
            double d = p.distanceTo(query.point);
            if (d <= best) {
                best = d;
                nearest = p;
            }
        }
        RegeocodeAddress address = nearest == null ? new RegeocodeAddress(null, null)
                : new RegeocodeAddress(join(nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName(), nearest.getSnippet()),
                nearest.getCityCode());
        final RegeocodeResult result = new RegeocodeResult(address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
