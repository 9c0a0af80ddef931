/*
 * Lists the image size variants (original, large, thumbnail) as integer codes that Gson handles
 * through SIMFormatSerializer.
 */
package com.jallaza.imsdk.client.bean.message.elem.image;

import com.jallaza.imsdk.client.bean.message.SIMFormat;
import com.jallaza.imsdk.util.SIMFormatSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * 图片类型
 */
@JsonAdapter(SIMFormatSerializer.class)
public enum SIMImageType implements SIMFormat {
    /**
     * 原图
     */
    @SerializedName("0")
    Original(0),
    /**
     * 大图
     */
    @SerializedName("1")
    Large(1),
    /**
     * 縮略圖
     */
    @SerializedName("2")
    Thumb(2);

    public int type = 0;

    SIMImageType(int t) {
        type = t;
    }

    @Override
    public int value() {
        return type;
    }

    /**
     * An instance method, so a constant is needed to call it; an unmatched code such as 5 returns
     * Original. The int comparison unboxes the Integer argument, so passing null throws
     * NullPointerException.
     */
    public SIMFormat getType(Integer type) {
        for (SIMImageType t : values()) {
            if (t.value() == type) {
                return t;
            }
        }
        return Original;
    }
}
