// Stand-in for AMap search's geocode result (AMap search SDK): only named by the listener the app implements.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
