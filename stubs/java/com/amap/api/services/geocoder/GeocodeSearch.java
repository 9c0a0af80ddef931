// Stand-in for AMap search's GeocodeSearch (AMap search SDK; no host is asked). A reverse geocode
// answers, on the main looper, with the nearest place within the query radius among those given to
// ServiceSettings.setPlaces and the location client's current fix: a place's province, city, district
// and snippet form the address, the fix gives its own address. With no such place the address holds nulls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.List;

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
        List<PoiItem> places = ServiceSettings.getPlaces();
        AMapLocation fix = AMapLocationClient.getCurrentLocation();
        if (fix != null && fix.getAddress() != null) {
            places.add(0, new PoiItem("", new LatLonPoint(fix.getLatitude(), fix.getLongitude()), fix.getAddress(), fix.getAddress()));
        }
        for (PoiItem p : places) {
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
