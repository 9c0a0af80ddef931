/*
 * Holds the capture settings for a screen share (width, height, cropping and score observation)
 * and lets them pass between Android components as a Parcelable. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them: two ints, then two bytes.
 */
package com.sydezo.uprtc.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class UShareScreenOptions implements Parcelable {

    private int width;
    private int height;
    private boolean cropToScale;//是否裁减到与分辨率相同的比例
    private boolean scoreObservedEnable;

    /**
     * Defaults are a 1280x720 capture, cropping on and score observation off.
     */
    public UShareScreenOptions() {
        width = 1280;
        height = 720;
        cropToScale = true;
        scoreObservedEnable = false;
    }

    /**
     * Each boolean travels as one byte, and any nonzero byte reads back as true.
     */
    protected UShareScreenOptions(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        cropToScale = in.readByte() != 0;
        scoreObservedEnable = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field that the Parcelable mechanism looks up to rebuild instances from
     * a Parcel.
     */
    public static final Creator<UShareScreenOptions> CREATOR = new Creator<UShareScreenOptions>() {
        @Override
        public UShareScreenOptions createFromParcel(Parcel in) {
            return new UShareScreenOptions(in);
        }

        @Override
        public UShareScreenOptions[] newArray(int size) {
            return new UShareScreenOptions[size];
        }
    };

    /**
     * 返回分享屏幕宽度({@link #setWidth(int)})
     */
    public int getWidth() {
        return width;
    }

    /**
     * 设置分享屏幕宽度（默认720P 1280x720）
     *
     * @param width int
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 返回分享屏幕高度({@link #setHeight(int)})
     */
    public int getHeight() {
        return height;
    }

    /**
     * 设置分享屏幕高度（默认720P 1280x720）
     *
     * @param height int
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 返回是否以中心点裁剪({@link #setCropToScale(boolean)})
     */
    public boolean isCropToScale() {
        return cropToScale;
    }

    /**
     * 设置是否以中心点裁剪(默认true)
     *
     * @param cropToScale boolean
     */
    public void setCropToScale(boolean cropToScale) {
        this.cropToScale = cropToScale;
    }

    /**
     * 是否开启视频流分数监听,默认false
     * 请在{@link UPRTCEventListener#onTrackScore(List)}获取回调
     *
     * @return boolean
     */
    public boolean isScoreObservedEnable() {
        return scoreObservedEnable;
    }

    /**
     * 设置是否开启视频流分数监听
     * 请在{@link UPRTCEventListener#onTrackScore(List)}获取回调
     *
     * @param enable 是否开启监听默认false
     */
    public void setScoreObservedEnable(boolean enable) {
        this.scoreObservedEnable = enable;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (cropToScale ? 1 : 0));
        dest.writeByte((byte) (scoreObservedEnable ? 1 : 0));
    }
}
