/*
 * Pairs an image's id and path with a check flag, a primitive boolean that reads false until
 * setCheck is called.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImChatReportImage {
    private String id;
    private String path;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
