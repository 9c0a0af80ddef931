/*
 * Defines the voice clip encodings, each carrying an integer code that value() returns. Gson is
 * pointed at the SIMFormatSerializer adapter, and each constant's serialized name matches its
 * code.
 */
package com.jallaza.imsdk.client.bean.message.elem.voice;

import com.jallaza.imsdk.client.bean.message.SIMFormat;
import com.jallaza.imsdk.util.SIMFormatSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@JsonAdapter(SIMFormatSerializer.class)
public enum SIMVoiceFormat implements SIMFormat {
    @SerializedName("0") AMR(0),
    @SerializedName("1") MP3(1),
    @SerializedName("225") UNKNOWN(225);
    
    public int type = 0;

    SIMVoiceFormat(int type) {
        this.type = type;
    }

    @Override
    public int value() {
        return this.type;
    }

    /**
     * Scans the constants for a matching code, so getType(1) returns MP3 and an unmatched code
     * such as 7 returns UNKNOWN. The argument is unboxed, so null throws NullPointerException.
     */
    public static SIMFormat getType(Integer integer) {
        for (SIMFormat format : values()) {
            if (format.value() == integer.intValue()) {
                return format;
            }
        }
        return UNKNOWN;
    }
}
