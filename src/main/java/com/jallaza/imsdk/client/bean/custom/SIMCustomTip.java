package com.jallaza.imsdk.client.bean.custom;

import lombok.Data;

@Data
public class SIMCustomTip {
    //自定义Tip信息
    public String custom;

    public boolean canEqual(Object o) {
        return o instanceof SIMCustomTip;
    }
}
