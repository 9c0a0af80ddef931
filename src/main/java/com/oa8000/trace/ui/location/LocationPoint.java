/*
 * Plain holder for one location entry: a name, an address and a selected flag, each read and
 * written through a getter and setter with no checks.
 */
package com.oa8000.trace.ui.location;

public class LocationPoint {
    private String name;
    private String address;
    /**
     * False until setSelected(true) is called. The two strings stay null until set.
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
