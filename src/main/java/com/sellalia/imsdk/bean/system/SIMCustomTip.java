/*
 * Holds one custom tip string, with Lombok-generated accessors and equality.
 */
package com.sellalia.imsdk.bean.system;

import lombok.Data;

@Data
public class SIMCustomTip {
    //自定义Tip信息
    public String custom;

    /**
     * Lombok's equals accepts only SIMCustomTip instances through this check.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMCustomTip;
    }
}
