package com.oa8000.main.chat.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A place offered for sharing in the legacy chat: position, address line, title and whether it is
 * the chosen one.
 */
@Data
public class ChatLocShareModel implements Serializable {
    private double longitude;
    private double latitude;
    private String addString;
    private String title;
    private String cityName;
    private boolean checkFlg;

    public ChatLocShareModel(double longitude, double latitude, String addString, String title) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.addString = addString;
        this.title = title;
    }
}
