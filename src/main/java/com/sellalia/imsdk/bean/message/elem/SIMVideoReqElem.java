/*
 * Video element used when sending a message. Unlike SIMVideoElem it carries paths to the video and
 * cover rather than URLs, and has no size fields. Its accessors are written out by hand instead of
 * generated by Lombok, so it defines no equals, hashCode or toString of its own beyond what
 * SIMElem provides.
 */
package com.sellalia.imsdk.bean.message.elem;


/**
 * Description：视频消息（发送消息使用）
 */
public class SIMVideoReqElem extends SIMElem {

    /**
     * 视频资源
     */
    public String videoPath;
    /**
     * 视频格式
     */
    public SIMVideoFormat videoFormat;
    /**
     * 视频时长
     */
    public int duration;
    /**
     * 封面路径
     */
    public String coverPath;
    /**
     * 封面高
     */
    public int coverHeight;
    /**
     * 封面宽
     */
    public int coverWidth;
    /**
     * 封面图片格式
     */
    public SIMImageFormat coverFormat;

    /**
     * Plain getter; it returns the stored path without checking it.
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Stores the value as given, with no check for null or an empty path.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public SIMVideoFormat getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(SIMVideoFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * No unit is stated here; SIMVideoElem documents its own duration in seconds.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Zero until set, since int fields default to 0.
     */
    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public SIMImageFormat getCoverFormat() {
        return coverFormat;
    }

    public void setCoverFormat(SIMImageFormat coverFormat) {
        this.coverFormat = coverFormat;
    }
}
