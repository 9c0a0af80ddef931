/*
 * Mutable folder entry for an image picker. name has no setter of its own and only changes through
 * setDir.
 */
package com.oa8000.common.bean;

/**
 * 图片所在文件夹：目录路径、文件夹名（目录的最后一段）与首张图片路径
 */
public class ImgFolderBean {

    private String dir;
    private String name;
    private String fistImgPath;

    public String getDir() {
        return dir;
    }

    /**
     * 设置目录，文件夹名随之取目录的最后一段
     */
    public void setDir(String dir) {
        this.dir = dir;
        // "/sdcard/DCIM/Camera" gives "Camera". With no slash, lastIndexOf returns -1 and the
        // whole string is kept. A trailing slash, as in "/a/", gives "". A null dir throws
        // NullPointerException.
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getName() {
        return name;
    }

    public String getFistImgPath() {
        return fistImgPath;
    }

    public void setFistImgPath(String fistImgPath) {
        this.fistImgPath = fistImgPath;
    }
}
