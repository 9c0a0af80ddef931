/*
 * Parameter naming which terminal type should be forced offline.
 */
package com.jallaza.imsdk.client.bean.system;

import com.jallaza.imsdk.client.bean.SIMTerminalType;

import lombok.Data;

@Data
public class SIMKickOffParam {
    // 要踢掉的终端
    public SIMTerminalType targetTerminal;

    public boolean canEqual(Object o) {
        return o instanceof SIMKickOffParam;
    }
}
