/*
 * Plain holder for a robot's uid, name, icon and a sync account id, all Strings whose setters
 * store values unchanged. Every field is null until set, and with no equals, hashCode or toString
 * overridden, instances compare by identity and print in the default Object form.
 */
package com.oa8000.chat.msgReceiver.entity;

public class ImRobotInfoBean {

    /**
     * 机器人UID
     */
    private String robotUid;

    /**
     * 机器人名字
     */
    private String robotName;

    /**
     * 机器人头像
     */
    private String robotIcon;

    /**
     * im同步账号ID
     */
    private String simAccountId;

    public String getRobotUid() {
        return robotUid;
    }

    public void setRobotUid(String robotUid) {
        this.robotUid = robotUid;
    }

    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }

    public String getRobotIcon() {
        return robotIcon;
    }

    public void setRobotIcon(String robotIcon) {
        this.robotIcon = robotIcon;
    }

    public String getSimAccountId() {
        return simAccountId;
    }

    public void setSimAccountId(String simAccountId) {
        this.simAccountId = simAccountId;
    }
}
