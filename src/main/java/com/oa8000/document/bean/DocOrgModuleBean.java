/*
 * Pairs a directory id with a module name and serial, the same three fields that open DocLogBean;
 * nothing is checked, and the serial reads 0 until set.
 */
package com.oa8000.document.bean;

public class DocOrgModuleBean {
    private String dirId;
    private String moduleName;
    private int moduleSerial;

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleSerial() {
        return moduleSerial;
    }

    public void setModuleSerial(int moduleSerial) {
        this.moduleSerial = moduleSerial;
    }
}
