/*
 * Holds one request for a rank level on a file: the file, its directory and module, the applicant
 * with department and header image, the requested level and the request state, and a validity
 * value, a memo and a last time kept as text. The level and the state are each stored as a number
 * plus a separate display name. It is a plain mutable holder with no checks, where strings start
 * null and ints start 0 until set. DocumentBean can carry one of these next to its own fields.
 */
package com.oa8000.document.bean;

public class DocFileRankApplyBean {
    private String id;
    private String fileId;
    private String fileName;
    private String dirId;
    private String moduleName;
    private int moduleSerial;
    private String applyUserId;
    private String applyUserName;
    private String applyUserDeptName;
    private String headerImg;
    /**
     * Numeric level, while applyRankLevelName is a separate field set on its own, so nothing here
     * keeps the number and its name in step.
     */
    private int applyRankLevel;
    private String applyRankLevelName;
    /**
     * Numeric state code, 0 until set; like the level, its display text lives apart in
     * applyStateName and is never derived from this value.
     */
    private int applyState;
    private String applyStateName;
    /**
     * Held as free text, not as a date or boolean, and the bean never parses or checks it.
     */
    private String applyValid;
    private String applyMemo;
    /**
     * Also plain text, so any ordering or time comparison must parse it first.
     */
    private String lastTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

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

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyUserDeptName() {
        return applyUserDeptName;
    }

    public void setApplyUserDeptName(String applyUserDeptName) {
        this.applyUserDeptName = applyUserDeptName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public int getApplyRankLevel() {
        return applyRankLevel;
    }

    /**
     * Accepts any int, including negative or out-of-range values, without validation.
     */
    public void setApplyRankLevel(int applyRankLevel) {
        this.applyRankLevel = applyRankLevel;
    }

    public String getApplyRankLevelName() {
        return applyRankLevelName;
    }

    public void setApplyRankLevelName(String applyRankLevelName) {
        this.applyRankLevelName = applyRankLevelName;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getApplyStateName() {
        return applyStateName;
    }

    public void setApplyStateName(String applyStateName) {
        this.applyStateName = applyStateName;
    }

    public String getApplyValid() {
        return applyValid;
    }

    public void setApplyValid(String applyValid) {
        this.applyValid = applyValid;
    }

    public String getApplyMemo() {
        return applyMemo;
    }

    public void setApplyMemo(String applyMemo) {
        this.applyMemo = applyMemo;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
