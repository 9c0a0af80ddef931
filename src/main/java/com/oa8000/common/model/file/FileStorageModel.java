/*
 * Extends FileParentModel with the fields of a stored file, such as its title, size, code,
 * download count and link data, each with a plain getter and setter. It overrides getFileSize to
 * return its own size field and getSuffix to return linkType, so code working through the parent
 * type sees these values. toString prints only the fields declared in this class.
 */
package com.oa8000.common.model.file;

public class FileStorageModel extends FileParentModel {
    //文件标题
    private String topic;
    //文件大小
    private long size;
    //文件Code
    private String fileCode;
    //下载次数
    private String downloadCount;
    //关联类型
    private String linkType;
    //关联附件类型
    private String modalLinkType;
    //附件关联Id
    private String linkId;
    //图片地址
    private String imgPath;

    /**
     * Passes the given model to the parent's constructor. This constructor sets none of the fields
     * declared in this class, so they keep their defaults until their setters run.
     */
    public FileStorageModel(FileParentModel model) {
        super(model);
    }

    public FileStorageModel() {
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getModalLinkType() {
        return modalLinkType;
    }

    public void setModalLinkType(String modalLinkType) {
        this.modalLinkType = modalLinkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    @Override
    public long getFileSize() {
        return size;
    }

    /**
     * The suffix comes from linkType, not from a file name, so it stays null unless linkType is
     * set.
     */
    @Override
    public String getSuffix() {
        return linkType;
    }

    @Override
    public String toString() {
        return "FileStorageModel{" +
                "topic='" + topic + '\'' +
                ", size=" + size +
                ", fileCode='" + fileCode + '\'' +
                ", downloadCount='" + downloadCount + '\'' +
                ", linkType='" + linkType + '\'' +
                ", modalLinkType='" + modalLinkType + '\'' +
                ", linkId='" + linkId + '\'' +
                ", imgPath='" + imgPath + '\'' +
                '}';
    }
}
