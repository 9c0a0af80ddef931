/*
 * Describes a custom sticker message by its id, a temporary image URL, a size and pixel
 * dimensions, with accessors generated by Lombok.
 */
package com.sellalia.imsdk.bean.message.elem;


import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 自定义表情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMExpressionElem extends SIMElem {

    /**
     * 表情id
     */
    public String imgMd;

    /**
     * 临时表情url
     */
    public String imgUrl;


    public long size;
    public int height;
    public int width;


}
