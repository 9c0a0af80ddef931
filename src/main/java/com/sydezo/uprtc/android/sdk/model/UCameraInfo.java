/*
 * Describes one camera: a hashed device id, its name, whether it faces front, the capture formats
 * it offers, and an optional chosen format. The chosen format can be set after construction.
 */
package com.sydezo.uprtc.android.sdk.model;

import com.sydezo.uprtc.android.sdk.utils.UStringUtil;

import java.util.List;

import org.webrtc.CameraEnumerationAndroid;

/**
 * Camera Info
 */

public class UCameraInfo {
    private final String deviceId;
    private final String deviceName;
    private final boolean isFront;
    private final List<CameraEnumerationAndroid.CaptureFormat> formats;
    /**
     * The only mutable field; it stays null until setTargetFormat is called.
     */
    private CameraEnumerationAndroid.CaptureFormat targetFormat;

    public UCameraInfo(String deviceId, String deviceName, List<CameraEnumerationAndroid.CaptureFormat> formats, boolean isFront) {
        // The raw id goes through UStringUtil.md5sum and only that result is kept, so getDeviceId
        // returns the hashed form, not the id given here.
        this.deviceId = UStringUtil.md5sum(deviceId);
        this.deviceName = deviceName;
        this.isFront = isFront;
        // The list is stored by reference, not copied, so changes the caller makes to it show
        // through getFormats.
        this.formats = formats;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isFront() {
        return isFront;
    }

    public List<CameraEnumerationAndroid.CaptureFormat> getFormats() {
        return formats;
    }

    public CameraEnumerationAndroid.CaptureFormat getTargetFormat() {
        return targetFormat;
    }

    public void setTargetFormat(CameraEnumerationAndroid.CaptureFormat targetFormat) {
        this.targetFormat = targetFormat;
    }

    @Override
    public String toString() {
        // The device id is left out of this text.
        return "UCameraInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", isFront=" + isFront +
                ", formats=" + formats +
                ", targetFormat=" + targetFormat +
                '}';
    }
}
