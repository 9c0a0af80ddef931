/*
 * Holds what a meeting alert shows: three message texts, a user-busy text and a flag for closing
 * the alert automatically, all kept in plain fields that are set and read through accessors.
 */
package com.oa8000.common.model.meeting;

public class MeetingAlertModel {

    /**
     * 提示内容.
     */
    private String alertMsg;

    /**
     * 提示内容1.
     */
    private String alertMsg1;

    /**
     * 提示内容2.
     */
    private String alertMsg2;

    private String userBusy;

    public String getUserBusy() {
        return userBusy;
    }

    public void setUserBusy(String userBusy) {
        this.userBusy = userBusy;
    }

    /**
     * 是否自动关闭.
     */
    private Integer closeFlg;

    public String getAlertMsg1() {
        return alertMsg1;
    }

    public void setAlertMsg1(String alertMsg1) {
        this.alertMsg1 = alertMsg1;
    }

    public String getAlertMsg2() {
        return alertMsg2;
    }

    public void setAlertMsg2(String alertMsg2) {
        this.alertMsg2 = alertMsg2;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    /**
     * An unset or null flag is replaced by 1 and stored, so this getter never returns null and
     * every later read gives 1 until a setter changes it.
     */
    public Integer getCloseFlg() {
        if (closeFlg == null) {
            closeFlg = 1;
        }
        return closeFlg;
    }

    public void setCloseFlg(Integer closeFlg) {
        this.closeFlg = closeFlg;
    }
}
