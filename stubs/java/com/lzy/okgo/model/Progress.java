// Stand-in for OkGo (com.lzy.okgo): how far a download has come.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public long currentSize;
    public long totalSize = -1;
    public float fraction;
}
