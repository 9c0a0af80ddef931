/*
 * Login notice carrying the terminal type, whether the event was a login or a logout, and extra
 * text.
 */
package com.sellalia.imsdk.bean.system;


import lombok.Data;

@Data
public class SIMLoginTip {
    //登录终端
    public SIMTerminalType     terminalType;

    //登录类型
    public SIMLoginType        loginType;

    //登录信息
    public String              data;

    public boolean canEqual(Object o) {
        return o instanceof SIMLoginTip;
    }
}
