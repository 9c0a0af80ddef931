/*
 * Declares no members, so an instance holds only SocketSendBaseBean's state.
 */
package com.sellalia.imsdk.bean;

public class KeepAlive extends SocketSendBaseBean {
}
