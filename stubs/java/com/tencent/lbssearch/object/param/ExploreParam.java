// Stand-in for Tencent search's nearby-explore parameters (Tencent search SDK).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class ExploreParam {
    public enum Policy { DEFAULT }

    public final Nearby nearby;
    Policy policy = Policy.DEFAULT;

    public ExploreParam(Nearby nearby) {
        this.nearby = nearby;
    }

    public ExploreParam policy(Policy policy) {
        this.policy = policy;
        return this;
    }

    public static class Nearby {
        public final LatLng center;
        public final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
