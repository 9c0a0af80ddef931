/*
 * Remembers one earlier sign-in as server, login id and password, with the row id in id.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A server and account signed in before (table LOGINHISTORYBEAN).
 */
public class LoginHistoryBean {

    private int id;
    private String server;
    private String loginId;
    private String password;

    /**
     * Leaves every field at its default: null strings and id 0.
     */
    public LoginHistoryBean() {
    }

    /**
     * Sets the three text fields; id stays 0 until setId is called, and the password is kept as
     * the String passed in.
     */
    public LoginHistoryBean(String server, String loginId, String password) {
        this.server = server;
        this.loginId = loginId;
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
