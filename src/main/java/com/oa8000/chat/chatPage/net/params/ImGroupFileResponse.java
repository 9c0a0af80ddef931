package com.oa8000.chat.chatPage.net.params;


public class ImGroupFileResponse {
    private String filename;
    private String length;
    private int type;
    private String downloadNum;
    private String owner;
    private String uploadTime;
    private String fileKey;
    private String uuid;

    public String getFilename() {
        return filename;
    }

    public String getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public String getOwner() {
        return owner;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getUuid() {
        return uuid;
    }

}
