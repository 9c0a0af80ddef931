/*
 * Describes an offline event: which SIMOffLineType reason applies, a free-form data string, and
 * the SIMTerminalType involved. Every field is public, starts null and also has a plain getter and
 * setter.
 */
package com.sellalia.imsdk.bean.system;

public class SIMOffLineTip {
    public SIMOffLineType offLineType;
    public String data;
    public SIMTerminalType terminalType;

    public SIMOffLineType getOffLineType() {
        return offLineType;
    }

    public void setOffLineType(SIMOffLineType offLineType) {
        this.offLineType = offLineType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public SIMTerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(SIMTerminalType terminalType) {
        this.terminalType = terminalType;
    }
}
