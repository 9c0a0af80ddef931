/*
 * Holds one remembered sign-in as three plain strings: server, login id and password. Each is read
 * and written only through its getter and setter, with no checks. Any of them may be null, for
 * example after the no-argument constructor until a setter runs.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A server and account signed in before, as kept in the settings list.
 */
public class LoginHistoryListBean {

    private String server;
    private String loginId;
    private String password;

    public LoginHistoryListBean() {
    }

    public LoginHistoryListBean(String server, String loginId, String password) {
        this.server = server;
        this.loginId = loginId;
        this.password = password;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
