/*
 * Holds one location choice: an AMap LatLonPoint with a name and an address, an id, and a selected
 * flag that is false until set.
 */
package com.oa8000.chat.amap.entity;

import com.amap.api.services.core.LatLonPoint;

public class LocationPoint {
    private String id;
    private String name;
    /**
     * AMap's latitude/longitude pair; null until setPoint is called.
     */
    private LatLonPoint point;
    private boolean selected;
    private String address;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
