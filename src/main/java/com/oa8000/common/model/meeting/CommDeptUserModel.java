/*
 * Pairs a user id with a user name through plain accessors; the name is not looked up from the id.
 */
package com.oa8000.common.model.meeting;

import java.io.Serializable;

public class CommDeptUserModel implements Serializable {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
