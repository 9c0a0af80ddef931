/*
 * Holds a notice that mutes or unmutes a whole group: the group, who performed it, and toggle,
 * which the field comment gives as 0 to lift the mute and 1 to impose it. The hand-written getters
 * and setters only read and write the public fields, so the fields can also be reached directly.
 */
package com.sellalia.imsdk.bean.message.elem;


public class GroupAllForbidElem extends SIMElem {

    /**
     * 群id
     */
    public String groupId;

    /**
     * 群名称
     */
    public String groupName;

    /**
     * 执行人id
     */
    public String opUserAccount;

    /**
     * 执行人名称
     */
    public String opUserName;

    /**
     * 0：解除全员禁言，1：全员禁言
     */
    public int toggle;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOpUserAccount() {
        return opUserAccount;
    }

    public void setOpUserAccount(String opUserAccount) {
        this.opUserAccount = opUserAccount;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public int getToggle() {
        return toggle;
    }

    /**
     * Stores any int as given; only 0 and 1 have a documented meaning.
     */
    public void setToggle(int toggle) {
        this.toggle = toggle;
    }

}
