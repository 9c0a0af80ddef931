/*
 * Holds a group name and an array of user ids for adding a group, and the array is kept by
 * reference.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImGroupAddParam {
    private String name;
    private String[] userIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
    }
}
