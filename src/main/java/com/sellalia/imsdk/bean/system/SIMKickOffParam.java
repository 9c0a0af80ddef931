/*
 * Carries an optional terminal type for a kick-off request. A null targetTerminal means no
 * terminal was chosen.
 */
package com.sellalia.imsdk.bean.system;

public class SIMKickOffParam {
    /**
     * 选填：下线终端类型
     * */
    public SIMTerminalType targetTerminal;

    public SIMTerminalType getTargetTerminal() {
        return targetTerminal;
    }

    public void setTargetTerminal(SIMTerminalType targetTerminal) {
        this.targetTerminal = targetTerminal;
    }

}
