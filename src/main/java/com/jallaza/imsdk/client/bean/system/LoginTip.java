/*
 * Lombok data record of a login's ip, port and access terminal.
 */
package com.jallaza.imsdk.client.bean.system;

import lombok.Data;

@Data
public class LoginTip {
    //ip
    public String ip;

    //端口
    public int port;

    //接入终端
    public String terminal;

    public boolean canEqual(Object o) {
        return o instanceof LoginTip;
    }
}
