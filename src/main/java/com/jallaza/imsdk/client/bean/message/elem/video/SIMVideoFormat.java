/*
 * Maps video formats to fixed integer codes for the wire; Gson serializes the enum through the
 * SIMFormatSerializer adapter.
 */
package com.jallaza.imsdk.client.bean.message.elem.video;

import com.jallaza.imsdk.client.bean.message.SIMFormat;
import com.jallaza.imsdk.util.SIMFormatSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Description：视频格式
 */
@JsonAdapter(SIMFormatSerializer.class)
public enum SIMVideoFormat implements SIMFormat {
    /**
     * AVI
     */
    @SerializedName("0")
    AVI(0),
    /**
     * RM
     */
    @SerializedName("1")
    RM(1),
    /**
     * RMVB
     */
    @SerializedName("2")
    RMVB(2),
    /**
     * WMV
     */
    @SerializedName("3")
    WMV(3),
    /**
     * MP4
     */
    @SerializedName("4")
    MP4(4),
    /**
     * 未知
     */
    @SerializedName("225")
    UNKNOWN(225),
    ;

    /**
     * Set by the constructor to each constant's code, so the initial 0 is always replaced.
     */
    public int type = 0;

    SIMVideoFormat(int type) {
        this.type = type;
    }

    /**
     * Returns the integer code that SIMFormat exposes for this format.
     */
    @Override
    public int value() {
        return this.type;
    }

    /**
     * Scans the constants in declaration order for the first one whose code matches. Any code
     * without a match falls back to UNKNOWN: getType(4) gives MP4, while getType(5) and
     * getType(225) both give UNKNOWN.
     */
    public static SIMVideoFormat getType(int value) {
        for (SIMVideoFormat typeEnum : SIMVideoFormat.values()) {
            if (typeEnum.value() == value) {
                return typeEnum;
            }
        }
        return UNKNOWN;
    }
}
