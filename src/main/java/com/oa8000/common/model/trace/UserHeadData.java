/*
 * Serializable wrapper of a single user name string, null until set.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

public class UserHeadData implements Serializable {
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
