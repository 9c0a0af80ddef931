/*
 * Describes one picture entry in a message digest: a detail id, a sort position, a file id, a
 * caption and a local file path. Every field starts non-null, strings as empty and orderNum as 0,
 * so a fresh instance can be read without null checks; the setters accept null and would undo
 * that.
 */
package com.oa8000.common.model.information;

/**
 * 功能: 主体提要model
 */

public class InformationDigestModel {
    /**
     * 摘要id
     */
    private String msgPictureDetailId = "";

    /**
     * 顺序
     */
    private Integer orderNum = 0;

    /**
     * 文件id
     */
    private String fileId = "";

    /**
     * 图片
     */
    private String pictureContent = "";

    /**
     * 图片本地路径
     */
    private String fileLocalPath = "";

    public String getMsgPictureDetailId() {
        return msgPictureDetailId;
    }

    public void setMsgPictureDetailId(String msgPictureDetailId) {
        this.msgPictureDetailId = msgPictureDetailId;
    }

    /**
     * orderNum is a boxed Integer; it is null only after setOrderNum(null), and unboxing that
     * value in a caller would throw NullPointerException.
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPictureContent() {
        return pictureContent;
    }

    public void setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
    }

    /**
     * Starts as an empty string, so a picture with no local copy has "" here rather than null
     * unless a caller sets null.
     */
    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
