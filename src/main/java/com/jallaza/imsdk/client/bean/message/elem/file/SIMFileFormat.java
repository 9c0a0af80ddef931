/*
 * Lists the file kinds a file message can carry, each paired with a numeric code that value()
 * returns and getType maps back to a constant.
 */
package com.jallaza.imsdk.client.bean.message.elem.file;

import com.jallaza.imsdk.client.bean.message.SIMFormat;
import com.jallaza.imsdk.util.SIMFormatSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Gson hands serialization of this enum to SIMFormatSerializer instead of its default enum
 * handling.
 */
@JsonAdapter(SIMFormatSerializer.class)
public enum SIMFileFormat implements SIMFormat {
    @SerializedName("0")
    TXT(0),
    @SerializedName("1")
    WORD(1),
    @SerializedName("2")
    EXCEL(2),
    @SerializedName("3")
    JPEG(3),
    @SerializedName("4")
    PDF(4),
    @SerializedName("5")
    PPT(5),
    @SerializedName("6")
    RAR(6),
    @SerializedName("7")
    HTML(7),
    @SerializedName("8")
    MP4(8),
    @SerializedName("9")
    MP3(9),
    @SerializedName("10")
    MIND(10),
    @SerializedName("11")
    AI(11),
    @SerializedName("12")
    PSD(12),
    @SerializedName("225")
    UNKNOWN(255);

    /**
     * The constructor sets this once, but it is public and non-final, so assigning it changes what
     * value() reports and what getType matches.
     */
    public int type = 0;

    SIMFileFormat(int type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument; an unmatched code such as 42 or -1 falls back to UNKNOWN.
     */
    public static SIMFileFormat getType(int type) {
        for (SIMFileFormat value : SIMFileFormat.values()) {
            if (value.value() == type) {
                return value;
            }
        }
        return UNKNOWN;
    }

    @Override
    public int value() {
        return this.type;
    }
}
