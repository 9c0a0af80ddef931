/*
 * Plain holder for IM server settings: maps of IM and push parameters, a video URL, two Boolean
 * flags and three uprtc values, with a getter and setter for each field.
 */
package com.oa8000.libcore.bean;

import java.util.Map;

public class ImServerBean {

    private Map<String, String> im;
    /**
     * Boxed Boolean, so it stays null when unset; callers must check for null before unboxing the
     * result of getUseUseClientFlg.
     */
    private Boolean useUseClientFlg;    //是否启用User Client功能
    /**
     * Also boxed and possibly null, and it is read through getGroup rather than an is-prefixed
     * getter.
     */
    private Boolean isGroup;
    private Map<String, String> push;
    private String videoUrl;

    private String uprtcAppId;
    private String uprtcAndroidSecret;
    private String uprtcAndroidPackage;

    public Map<String, String> getIm() {
        return im;
    }

    public void setIm(Map<String, String> im) {
        this.im = im;
    }

    public Boolean getUseUseClientFlg() {
        return useUseClientFlg;
    }

    public void setUseUseClientFlg(Boolean useUseClientFlg) {
        this.useUseClientFlg = useUseClientFlg;
    }

    public Boolean getGroup() {
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
    }

    public Map<String, String> getPush() {
        return push;
    }

    public void setPush(Map<String, String> push) {
        this.push = push;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUprtcAppId() {
        return uprtcAppId;
    }

    public void setUprtcAppId(String uprtcAppId) {
        this.uprtcAppId = uprtcAppId;
    }

    public String getUprtcAndroidSecret() {
        return uprtcAndroidSecret;
    }

    public void setUprtcAndroidSecret(String uprtcAndroidSecret) {
        this.uprtcAndroidSecret = uprtcAndroidSecret;
    }

    public String getUprtcAndroidPackage() {
        return uprtcAndroidPackage;
    }

    public void setUprtcAndroidPackage(String uprtcAndroidPackage) {
        this.uprtcAndroidPackage = uprtcAndroidPackage;
    }

    /**
     * Prints only im, useUseClientFlg, isGroup, push and videoUrl. None of the three uprtc fields
     * appear in the output.
     */
    @Override
    public String toString() {
        return "ImServerBean{" +
                "im=" + im +
                ", useUseClientFlg=" + useUseClientFlg +
                ", isGroup=" + isGroup +
                ", push=" + push +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
