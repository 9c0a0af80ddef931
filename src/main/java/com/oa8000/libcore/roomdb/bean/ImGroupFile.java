/*
 * Describes one file in a group: its group id, key, owner, name, size, upload time, download count
 * and type, plus local path and name and a set of operation fields. Each member is a direct
 * get/set on one field with no checks, so values are exactly what the last setter wrote.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A file shared in a group (table ImGroupFile).
 */
public class ImGroupFile {

    /**
     * Only the id is boxed; it reads null until set, while every other number here is a primitive
     * that starts at 0.
     */
    private Long id;
    private String groupId;
    private String fileKey;
    private String uuid;
    private String owner;
    private String filename;
    /**
     * length, uploadTime and operationTime are longs that read 0 until set, so 0 can't be told
     * apart from unset; this class fixes no unit for them.
     */
    private long length;
    private long uploadTime;
    /**
     * Not incremented anywhere here; it changes only through setDownloadNum.
     */
    private int downloadNum;
    private int type;
    /**
     * The local path and name are set apart from fileKey and filename; nothing here derives one
     * from another.
     */
    private String fileLocalPath;
    private String fileLocalName;
    /**
     * The four operation fields have independent setters, so a caller recording an operation must
     * set each one it needs.
     */
    private long operationTime;
    private int operationType;
    private String operationUuid;
    private String operationName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileLocalName() {
        return fileLocalName;
    }

    public void setFileLocalName(String fileLocalName) {
        this.fileLocalName = fileLocalName;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationUuid() {
        return operationUuid;
    }

    public void setOperationUuid(String operationUuid) {
        this.operationUuid = operationUuid;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }
}
