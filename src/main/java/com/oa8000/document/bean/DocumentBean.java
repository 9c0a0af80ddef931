/*
 * Carries one row of a document list: name, fileStorageId, patentDictId, module name and type,
 * keywords, version, operation time as text, a long compareMin, a size string, the owning user, a
 * display path and an optional DocFileRankApplyBean. Implementing MultiItemEntity from
 * BaseRecyclerViewAdapterHelper lets a multi-type adapter ask getItemType which layout to use for
 * each row. All fields are plain and set from outside, with no checks.
 */
package com.oa8000.document.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DocumentBean implements MultiItemEntity {
    private String name;
    private String fileStorageId;
    private String patentDictId;
    private String moduleName;
    private int moduleType;
    private String keyWords;
    private String ver;
    private String operateTime;
    /**
     * Held as a long, separate from the String operateTime; the bean never derives one from the
     * other.
     */
    private long compareMin;
    private String finalFileSize;
    private String userId;
    private String userName;
    private String headerImg;
    /**
     * Stored by reference and returned as is, so it is null until set and caller edits to the list
     * show through.
     */
    private List<DocDispPath> dispPath;
    private int itemType;
    /**
     * Null until setDocFileRankApplyBean is called, and stored by reference rather than copied.
     */
    private DocFileRankApplyBean docFileRankApplyBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileStorageId() {
        return fileStorageId;
    }

    public void setFileStorageId(String fileStorageId) {
        this.fileStorageId = fileStorageId;
    }

    public String getPatentDictId() {
        return patentDictId;
    }

    public void setPatentDictId(String patentDictId) {
        this.patentDictId = patentDictId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public long getCompareMin() {
        return compareMin;
    }

    public void setCompareMin(long compareMin) {
        this.compareMin = compareMin;
    }

    public String getFinalFileSize() {
        return finalFileSize;
    }

    public void setFinalFileSize(String finalFileSize) {
        this.finalFileSize = finalFileSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public List<DocDispPath> getDispPath() {
        return dispPath;
    }

    public void setDispPath(List<DocDispPath> dispPath) {
        this.dispPath = dispPath;
    }

    /**
     * Returns whatever setItemType stored, or 0 if it was never set; the multi-type adapter uses
     * this value to pick the layout for the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public DocFileRankApplyBean getDocFileRankApplyBean() {
        return docFileRankApplyBean;
    }

    public void setDocFileRankApplyBean(DocFileRankApplyBean docFileRankApplyBean) {
        this.docFileRankApplyBean = docFileRankApplyBean;
    }
}
