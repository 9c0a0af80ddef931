/*
 * Kind of login event: signing in or logging out.
 */
package com.jallaza.imsdk.client.bean.system;

public enum SIMLoginType {
    //登录
    LOGIN,
    //退出
    LOGOUT
}
