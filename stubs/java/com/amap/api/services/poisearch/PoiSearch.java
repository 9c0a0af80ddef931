// Stand-in for AMap search's PoiSearch (AMap search SDK; no host is asked). It searches the places given
// to ServiceSettings.setPlaces: the keyword must occur in the title or snippet, the city (if any) must
// equal the place's city name or code, a bound keeps places within its radius (nearest first). The
// query's page (1-based; 0 counts as 1) is answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageNum = 1;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            // The type is kept but never used by searchPOIAsyn, unlike the SDK, which limits the
            // results to the given POI categories.
            this.type = type;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem p : ServiceSettings.getPlaces()) {
            boolean keyword = query.keyword.isEmpty() || contains(p.getTitle(), query.keyword) || contains(p.getSnippet(), query.keyword);
            boolean city = query.city == null || query.city.isEmpty()
                    || query.city.equals(p.getCityName()) || query.city.equals(p.getCityCode());
            boolean near = bound == null || p.distanceTo(bound.center) <= bound.radius;
            if (keyword && city && near) {
                found.add(p);
            }
        }
        if (bound != null) {
            found.sort((a, b) -> Double.compare(a.distanceTo(bound.center), b.distanceTo(bound.center)));
        }
        int size = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        final PoiResult result = new PoiResult(page, (found.size() + size - 1) / size);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // The result code is fixed at CODE_AMAP_SUCCESS here, whereas the SDK passes an
                // error code when a search fails.
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }
}
