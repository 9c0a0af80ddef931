/*
 * Holds an attachment's attributes as plain data. ImBaseMessage.getAttachAttr fills it with Gson
 * from a message's extraData, and it is Serializable so it can travel with that message. Its
 * accessors pass values in and out without checks or conversion.
 */
package com.oa8000.libcore.roomdb.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Attributes of a message's attachment as kept in its extraData JSON: file name and size, media size, length and orientation, folder, card content, and place.
 */
public class ImAttachAttr implements Serializable {

    private String name;
    /**
     * length and duration are boxed Longs and stay null when the JSON lacks them. orientation,
     * latitude and longitude are primitives that read 0 when absent, so a 0 in them can't be told
     * from a missing value.
     */
    private Long length;
    /**
     * daxiao, width and height are Strings, so any numeric use needs the caller to parse them.
     */
    private String daxiao;
    private Long duration;
    private String width;
    private String height;
    private int orientation;
    /**
     * A Boolean, so besides true and false it is null when never set.
     */
    private Boolean thumb;
    private String folder;
    /**
     * Serializing this object throws NotSerializableException if any value in the map is not
     * Serializable.
     */
    private Map<String, Object> content;
    private double latitude;
    private double longitude;
    private String locationName;
    private String locationStreet;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public String getDaxiao() {
        return daxiao;
    }

    public void setDaxiao(String daxiao) {
        this.daxiao = daxiao;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public Boolean getThumb() {
        return thumb;
    }

    public void setThumb(Boolean thumb) {
        this.thumb = thumb;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationStreet() {
        return locationStreet;
    }

    public void setLocationStreet(String locationStreet) {
        this.locationStreet = locationStreet;
    }
}
