/*
 * Models a node of a folder tree with a name, path and size, where subs holds child nodes of the
 * same type, so a response can nest to any depth. A leaf may carry either a null or an empty subs
 * list, so code that walks the tree must handle both.
 */
package com.oa8000.chat.chatPage.net.params;

import java.util.List;

public class ImFolderSubsResponse {
    private long size;
    private String name;
    private List<ImFolderSubsResponse> subs;
    private String path;

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public List<ImFolderSubsResponse> getSubs() {
        return subs;
    }

    public String getPath() {
        return path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubs(List<ImFolderSubsResponse> subs) {
        this.subs = subs;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
