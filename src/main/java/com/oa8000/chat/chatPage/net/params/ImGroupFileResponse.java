/*
 * Describes one file of a group's file list through its name, length, type code, download count,
 * owner, upload time, file key and uuid, each with a plain getter and setter. The numeric fields
 * are primitives, so any that the response omits read as 0.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImGroupFileResponse {
    private String filename;
    private long length;
    /**
     * A raw int code, and this class defines no constants for its values.
     */
    private int type;
    private int downloadNum;
    private String owner;
    private long uploadTime;
    private String fileKey;
    private String uuid;

    public String getFilename() {
        return filename;
    }

    public long getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public String getOwner() {
        return owner;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
