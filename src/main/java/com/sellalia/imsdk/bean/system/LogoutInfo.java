/*
 * A logout message with no fields of its own, sent through SocketSendBaseBean, whose toString
 * prints only the class name with empty braces.
 */
package com.sellalia.imsdk.bean.system;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

/**
 * 登出信息
 */

public class LogoutInfo extends SocketSendBaseBean {

    @Override
    public String toString() {
        return "LogoutInfo{}";
    }
}
