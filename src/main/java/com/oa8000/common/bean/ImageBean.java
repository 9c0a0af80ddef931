/*
 * One image: local path, name, file key and selection flag. It is Serializable, so it can go into
 * an Intent or a Bundle as an extra.
 */
package com.oa8000.common.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String path;
    private String name;
    private String fileKey;
    /**
     * False until set; it is changed with setSelected as the user picks images.
     */
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
