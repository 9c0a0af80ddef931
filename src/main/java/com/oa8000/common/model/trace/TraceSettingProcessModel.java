/*
 * Pairs a user name and id with a boolean flag for a process setting list. The constructor sets
 * all three fields. setUserId returns this, while the other setters return void.
 */
package com.oa8000.common.model.trace;

public class TraceSettingProcessModel {

    public TraceSettingProcessModel(String userName, String userId,boolean flg) {
        this.userName = userName;
        this.userId = userId;
        this.flg = flg;
    }

    private String userName;

    private String userId;

    public String getUserId() {
        return userId;
    }

    /**
     * Returns this, so a change of id can be chained, unlike setUserName and setFlg.
     */
    public TraceSettingProcessModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isFlg() {
        return flg;
    }

    public void setFlg(boolean flg) {
        this.flg = flg;
    }

    private boolean flg;
}
