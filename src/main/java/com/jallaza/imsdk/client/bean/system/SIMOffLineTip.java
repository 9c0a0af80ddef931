/*
 * Offline notice pairing a SIMOffLineType reason with extra text.
 */
package com.jallaza.imsdk.client.bean.system;

import lombok.Data;

@Data
public class SIMOffLineTip {
    public SIMOffLineType      offLineType;
    //附加信息
    public String              data;

    public boolean canEqual(Object o) {
        return o instanceof SIMOffLineTip;
    }
}
