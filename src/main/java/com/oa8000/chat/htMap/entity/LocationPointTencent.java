/*
 * Holds one map place: a name, an address, a Tencent map LatLng point and a selected flag, each
 * with accessors.
 */
package com.oa8000.chat.htMap.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class LocationPointTencent {
    private String name;
    private String address;
    /**
     * A Tencent map LatLng; it stays null until setPoint is called.
     */
    private LatLng point;
    /**
     * False by default; nothing in this class limits how many points are selected.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getPoint() {
        return point;
    }

    public void setPoint(LatLng point) {
        this.point = point;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
