/*
 * Video element of a received message: remote video and cover URLs with their sizes, dimensions
 * and formats.
 */
package com.sellalia.imsdk.bean.message.elem;


import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Description：视频消息类型
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMVideoElem extends SIMElem {

    /**
     * Lombok leaves static fields out of equals, hashCode and toString, so this tag does not
     * affect them.
     */
    public static final String TAG="SIMVideoElem";

    /**
     * 视频url
     */
    public String videoUrl;
    /**
     * 视频格式
     */
    public SIMVideoFormat videoFormat;
    /**
     * 视频时长（秒）
     */
    public int duration;
    /**
     * 视频资源大小
     */
    public int videoSize;
    /**
     * 封面url
     */
    public String coverUrl;
    /**
     * 封面资源大小
     */
    public int coverSize;
    /**
     * 封面图片高
     */
    public int coverHeight;
    /**
     * 封面图片宽
     */
    public int coverWidth;
    /**
     * 封面图片格式
     */
    public SIMImageFormat coverFormat;

    /**
     * Used by Lombok's equals so that a SIMVideoElem compares equal only to another SIMVideoElem.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMVideoElem;
    }
}
