// Stand-in for Tencent's location fix (Tencent location SDK). A test builds one and hands it to
// TencentLocationManager.setCurrentLocation.
package com.tencent.map.geolocation;

/**
 * Unlike the SDK, where TencentLocation is an interface with many more getters, this is a plain
 * class holding a fixed set of values.
 */
public class TencentLocation {
    public static final int ERROR_OK = 0;

    private final String provider;
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final String name;
    private final String address;
    private final String city;

    public TencentLocation(String provider, double latitude, double longitude, float accuracy, String name, String address, String city) {
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.name = name;
        this.address = address;
        this.city = city;
    }

    public String getProvider() { return provider; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getAccuracy() { return accuracy; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
}
