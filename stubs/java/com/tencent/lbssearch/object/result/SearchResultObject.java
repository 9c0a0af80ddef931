// Stand-in for Tencent search's place result (Tencent search SDK). Tests build SearchResultData items as
// the places TencentSearch answers from.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject extends BaseObject {
    public List<SearchResultData> data;

    public static class SearchResultData {
        public String title;
        public String address;
        public LatLng latLng;

        public SearchResultData(String title, String address, LatLng latLng) {
            this.title = title;
            this.address = address;
            this.latLng = latLng;
        }
    }
}
