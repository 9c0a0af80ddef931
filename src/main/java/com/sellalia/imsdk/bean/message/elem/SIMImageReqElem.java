/*
 * Request element for an image given by a path, with a flag for whether it is the original image
 * and its format, exposed through plain getters and setters.
 */
package com.sellalia.imsdk.bean.message.elem;


public class SIMImageReqElem extends SIMElem {
    /**
     * Starts as an empty string rather than null.
     */
    public String path = "";
    public boolean isOrigin;

    /**
     * Stays UNKNOWN until setImageFormat is called.
     */
    public SIMImageFormat imageFormat = SIMImageFormat.UNKNOWN;

    public String getPath() {
        return path;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public SIMImageFormat getImageFormat() {
        return imageFormat;
    }

    /**
     * 图片地址
     * @param path 图片地址
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 是否为原图
     * @param origin 是否为原图
     */
    public void setOrigin(boolean origin) {
        isOrigin = origin;
    }

    /**
     * 图片格式
     * @param imageFormat 图片格式
     */
    public void setImageFormat(SIMImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }
}
