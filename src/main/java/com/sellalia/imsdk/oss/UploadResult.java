/*
 * Holds the state of one upload: a status code from the constants, a description, task id, local
 * path, progress percent and result URL. Its fields are public and mutable, and each has a
 * matching getter and setter.
 */
package com.sellalia.imsdk.oss;

public class UploadResult {

    public static final int UPLOAD_FILE_OK = 200;
    public static final int UPLOAD_FILE_SERVER_FAIL = 500;
    public static final int UPLOAD_FILE_CLIENT_FAIL = 400;
    public static final int UPLOAD_FILE_CLIECT_CANCEL = 401;
    /**
     * isSucc is false for this code, so progress updates are never read as a completed upload.
     */
    public static final int UPLOADING = 201;

    public int code;
    public String desc;
    public long taskId;
    public String path;
    public float percent;
    public String url;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public float getPercent() {
        return percent;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the OK code counts as success. Client, server, cancel and in-progress codes all return
     * false.
     */
    public boolean isSucc() {
        return this.code == UPLOAD_FILE_OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
