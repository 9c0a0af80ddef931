/*
 * Maps each image format to a fixed integer code; Gson reads and writes it through
 * SIMFormatSerializer, and each SerializedName string matches that constant's code.
 */
package com.jallaza.imsdk.client.bean.message.elem.image;

import com.jallaza.imsdk.client.bean.message.SIMFormat;
import com.jallaza.imsdk.util.SIMFormatSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * 图片格式
 */
@JsonAdapter(SIMFormatSerializer.class)
public enum SIMImageFormat implements SIMFormat {
    /**
     * 图片格式：JPG
     */
    @SerializedName("0")
    JPG(0),
    /**
     * 图片格式：PNG
     */
    @SerializedName("1")
    PNG(1),
    /**
     * 图片格式：未知
     */
    @SerializedName("225")
    UNKNOWN(225);

    public int type = 0;

    SIMImageFormat(int type) {
        this.type = type;
    }

    @Override
    public int value() {
        return type;
    }

    /**
     * Scans every constant in declaration order; a code with no match, such as 7, returns UNKNOWN
     * instead of null, so callers always get a constant.
     */
    public static SIMImageFormat getType(int t) {
        for (SIMImageFormat type : SIMImageFormat.values()) {
            if (type.value() == t) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
