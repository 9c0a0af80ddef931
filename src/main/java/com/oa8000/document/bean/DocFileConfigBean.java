/*
 * Holds five share-control settings as plain strings, each with a getter and a setter and no
 * validation, so each stays null until it is set.
 */
package com.oa8000.document.bean;

public class DocFileConfigBean {

    /**
     * 允许添加全部成员
     */
    private String  shareCtrlAddAll;
    /**
     * 由管理者增加成员
     */
    private String  shareCtrlAddManager;
    /**
     * 好友申请控制
     */
    private String  shareCtrlApplyFriend;
    /**
     * 其他人申请控制
     */
    private String  shareCtrlApplyOuter;
    /**
     * 陌生人申请控制
     */
    private String  shareCtrlApplyStranger;

    /**
     * Each getter returns the stored string as is, including null.
     */
    public String getShareCtrlAddAll() {
        return shareCtrlAddAll;
    }

    public void setShareCtrlAddAll(String shareCtrlAddAll) {
        this.shareCtrlAddAll = shareCtrlAddAll;
    }

    public String getShareCtrlAddManager() {
        return shareCtrlAddManager;
    }

    public void setShareCtrlAddManager(String shareCtrlAddManager) {
        this.shareCtrlAddManager = shareCtrlAddManager;
    }

    public String getShareCtrlApplyFriend() {
        return shareCtrlApplyFriend;
    }

    public void setShareCtrlApplyFriend(String shareCtrlApplyFriend) {
        this.shareCtrlApplyFriend = shareCtrlApplyFriend;
    }

    public String getShareCtrlApplyStranger() {
        return shareCtrlApplyStranger;
    }

    public void setShareCtrlApplyStranger(String shareCtrlApplyStranger) {
        this.shareCtrlApplyStranger = shareCtrlApplyStranger;
    }

    public String getShareCtrlApplyOuter() {
        return shareCtrlApplyOuter;
    }

    public void setShareCtrlApplyOuter(String shareCtrlApplyOuter) {
        this.shareCtrlApplyOuter = shareCtrlApplyOuter;
    }
}
