/*
 * Holds a notice's text, the name and avatar attached to it, and its update time. updateTime is a
 * boxed Long, so it is null when absent and must be checked before unboxing.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImNoticeResponse {
    private String notice;
    private String name;
    private String avatar;
    private Long updateTime;

    public String getNotice() {
        return notice;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
