/*
 * Names a file module with a display name, an int moduleName and a root id; moduleName holds a
 * number, while name holds the text.
 */
package com.oa8000.common.model.file;

import java.io.Serializable;

public class FileModuleModel implements Serializable {
    private String name;
    private int moduleName;
    private String rootId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModuleName() {
        return moduleName;
    }

    public void setModuleName(int moduleName) {
        this.moduleName = moduleName;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }
}
