/*
 * Plain holder of a download's url, file name and path, plus two flags shared between threads:
 * saveFile sets downLoading while it writes and reads stop after each read.
 */
package com.oa8000.libcore.http.download;

/**
 * One download known to DownLoadManager, by its url. setStop(true) makes the running save give up
 * at its next block.
 */
public class DownloadFileInfo {

    private String url;
    private String fileName;
    private String filePath;
    /**
     * Volatile because the saving thread writes these flags while other threads read or set them,
     * and each change must be seen there without locking.
     */
    private volatile boolean downLoading;
    private volatile boolean stop;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
