/*
 * Represents one row of a sectioned file list, either a SECTION header or an ITEM, with the type
 * set by whichever constructor runs. Items carry either one LocalFileModel or a list of them. A
 * string array of folder paths can travel with both headers and list items. openFlag starts false
 * and only changes through its setter.
 */
package com.oa8000.common.model.file;

import java.util.List;

public class PinnedSectionFileModel {

    //item
    public static final int ITEM = 0;
    //title
    public static final int SECTION = 1;
    //item或title类型
    private int type;
    //标头名称
    private String sectionName;
    //文件
    private LocalFileModel fileModel;

    private boolean openFlag;

    private List<LocalFileModel> fileModelList;

    private String[] imageFolderPath;

    public PinnedSectionFileModel(String sectionName) {
        type = SECTION;
        this.sectionName = sectionName;
    }

    /**
     * Plain item row: it carries one file and leaves the folder paths and file list null.
     */
    public PinnedSectionFileModel(String sectionName, LocalFileModel fileModel) {
        type = ITEM;
        this.sectionName = sectionName;
        this.fileModel = fileModel;
    }

    public PinnedSectionFileModel(String sectionName, String[] froPath) {
        type = SECTION;
        this.sectionName = sectionName;
        this.imageFolderPath = froPath;
    }

    /**
     * Unlike the other constructor that takes an array, this one marks the row as ITEM and keeps a
     * list of files, leaving fileModel null.
     */
    public PinnedSectionFileModel(String sectionName, String[] froPath, List<LocalFileModel> fileModelList) {
        this.type = ITEM;
        this.imageFolderPath = froPath;
        this.sectionName = sectionName;
        this.fileModelList = fileModelList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public LocalFileModel getFileModel() {
        return fileModel;
    }

    public void setFileModel(LocalFileModel fileModel) {
        this.fileModel = fileModel;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String[] getImageFolderPath() {
        return imageFolderPath;
    }

    public void setImageFolderPath(String[] imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public List<LocalFileModel> getFileModelList() {
        return fileModelList;
    }

    public void setFileModelList(List<LocalFileModel> fileModelList) {
        this.fileModelList = fileModelList;
    }
}
