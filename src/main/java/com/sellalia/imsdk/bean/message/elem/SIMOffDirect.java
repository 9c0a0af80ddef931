/*
 * Names the direction of an offline history fetch along with its integer code.
 */
package com.sellalia.imsdk.bean.message.elem;

/**
 * 离线拉去的方向
 */
public enum SIMOffDirect {
    /**
     * 向前拉取:某条消息之前的消息
     */
    POSITIVE(0),

    /**
     * 向后拉去:某条消息之后的消息
     */
    NEGATIVE(1),

    /**
     * 向定位的位置加载
     */
    LOCATION(2);

    public final int type;

    SIMOffDirect(int type) {
        this.type = type;
    }


    public int value() {
        return type;
    }

    /**
     * Unlike the format enums, an unmatched code such as 5 falls back to POSITIVE, not to an
     * unknown value.
     */
    public static SIMOffDirect getType(int type) {
        for(SIMOffDirect direct : values()) {
            if(direct.value() == type) {
                return direct;
            }
        }
        return POSITIVE;
    }

}
