// Stand-in for Tencent's place search (Tencent search SDK; no host is asked). It answers from the places
// a test or setting gives with setPlaces, on the main looper: a keyword search keeps places whose title
// or address holds the keyword, within the region's city (the address holds the city name); an explore
// keeps places within the radius, nearest first.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.ExploreParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.ExploreResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject.SearchResultData;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TencentSearch {
    private static final List<SearchResultData> PLACES = new ArrayList<>();

    public TencentSearch(Context context) {
    }

    public static synchronized void setPlaces(List<SearchResultData> places) {
        PLACES.clear();
        if (places != null) {
            PLACES.addAll(places);
        }
    }

    private static synchronized List<SearchResultData> places() {
        return new ArrayList<>(PLACES);
    }

    public <T extends BaseObject> void search(SearchParam param, HttpResponseListener<T> listener) {
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        String city = param.region == null ? null : param.region.city;
        List<SearchResultData> elsewhere = new ArrayList<>();
        for (SearchResultData d : places()) {
            boolean keyword = contains(d.title, param.keyword) || contains(d.address, param.keyword);
            boolean inCity = city == null || city.isEmpty() || contains(d.address, city);
            if (keyword) {
                (inCity ? result.data : elsewhere).add(d);
            }
        }
        if (result.data.isEmpty() && param.region != null && param.region.autoExtend) {
            result.data.addAll(elsewhere);
        }
        answer(result, listener);
    }

    public <T extends BaseObject> void explore(ExploreParam param, HttpResponseListener<T> listener) {
        ExploreResultObject result = new ExploreResultObject();
        result.data = new ArrayList<>();
        LatLng c = param.nearby.center;
        for (SearchResultData d : places()) {
            if (d.latLng != null && distance(c, d.latLng) <= param.nearby.radius) {
                result.data.add(d);
            }
        }
        result.data.sort((a, b) -> Double.compare(distance(c, a.latLng), distance(c, b.latLng)));
        answer(result, listener);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseObject> void answer(BaseObject result, HttpResponseListener<T> listener) {
        result.message = "query ok";
        // Every call succeeds with status 200 and the fixed message set above, even with no
        // matches. The real SDK asks Tencent's web service instead, and it can report errors
        // through the listener's onFailure.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(200, (T) result));
    }

    private static double distance(LatLng a, LatLng b) {
        return TencentLocationUtils.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    private static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }
}
