/*
 * Describes a temporary file: its temp id and temp name, a file name and a separate actual file
 * name, a size and a URL. Values pass through the setters unchanged and unchecked.
 */
package com.oa8000.document.bean;

public class DocTempFileBean {
    private String tempFileId;
    private String tempFileName;
    private String fileName;
    private String actualFileName;
    /**
     * An int, so the largest size it can hold is 2147483647 in whatever unit callers use; larger
     * values cannot be stored.
     */
    private int fileSize;
    private String fileUrl;

    public String getTempFileId() {
        return tempFileId;
    }

    public void setTempFileId(String tempFileId) {
        this.tempFileId = tempFileId;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getActualFileName() {
        return actualFileName;
    }

    public void setActualFileName(String actualFileName) {
        this.actualFileName = actualFileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
