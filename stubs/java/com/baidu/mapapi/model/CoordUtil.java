// Stand-in for Baidu map's CoordUtil (Baidu map SDK): points for distance measuring, and the
// great-circle distance between two of them in metres.
package com.baidu.mapapi.model;

public class CoordUtil {
    public static class Point {
        final double latitude;
        final double longitude;

        Point(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static Point ll2point(LatLng latLng) {
        return new Point(latLng.latitude, latLng.longitude);
    }

    public static double getDistance(Point a, Point b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
