/*
 * Message element that holds an ordered list of image entries and one format tag, which stays
 * UNKNOWN until a caller sets it.
 */
package com.jallaza.imsdk.client.bean.message.elem.image;

import com.jallaza.imsdk.client.bean.message.elem.SIMElem;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 图片实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMImageElem extends SIMElem {

    public ArrayList<SIMImage> imageList = new ArrayList<>();
    public SIMImageFormat imageFormat = SIMImageFormat.UNKNOWN;

    /**
     * Appends in insertion order, with no null or duplicate check.
     */
    public void addImage(SIMImage image) {
        imageList.add(image);
    }
}
