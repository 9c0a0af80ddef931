/*
 * Maps file kinds to fixed integer codes through the SIMFormat value() method, and getType turns a
 * received code back into a constant.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.message.SIMFormat;

/**
 * 文件类型
 *
 */

public enum SIMFileFormat implements SIMFormat{
    TXT(0x0001),
    WORD(0x0002),
    EXCEL(0x0003),
    JPEG(0x0004),
    PDF(0x0005),
    PPT(0x0006),
    RAR(0x0007),
    HTML(0x0008),
    MP4(0x0009),
    MP3(0x000A),
    MIND(0x000B),
    AI(0x000C),
    PSD(0x000D),
    UNKNOWN(0x00);

    public final int type;

    SIMFileFormat(int type) {
        this.type = type;
    }

    @Override
    public int value() {
        return type;
    }

    /**
     * Scans values() in declaration order; a code that matches no constant, such as 0x0E, returns
     * UNKNOWN, and so does 0 itself.
     */
    public static SIMFileFormat getType(int type) {
        for(SIMFileFormat format : values()) {
            if(format.value() == type) {
                return format;
            }
        }
        return UNKNOWN;
    }
}
