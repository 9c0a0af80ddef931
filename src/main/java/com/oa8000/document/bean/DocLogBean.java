/*
 * Records one logged operation on a module entry: directory id, module name and serial, the
 * operation time, the operation type and user as display names, and a version string. Every setter
 * stores its argument exactly as given.
 */
package com.oa8000.document.bean;

import com.oa8000.common.entity.RecordTime;

public class DocLogBean {
    private String dirId;
    private String moduleName;
    /**
     * A primitive int, so an unset bean reports 0 rather than null.
     */
    private int moduleSerial;
    /**
     * Kept as a RecordTime object, unlike the String times in DocumentBean and
     * DocFileRankApplyBean, so code reading it works with that type rather than with text.
     */
    private RecordTime operateTime;
    private String operateTypeName;
    private String operateUserName;
    private String ver;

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

    public RecordTime getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(RecordTime operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
