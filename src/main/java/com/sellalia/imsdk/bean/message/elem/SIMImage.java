/*
 * Holds one image variant's type, URL, size and pixel dimensions, with accessors generated by
 * Lombok.
 */
package com.sellalia.imsdk.bean.message.elem;

import lombok.Data;

@Data
public class SIMImage {
    public static final String TAG = "SIMImage";
    public SIMImageType type;
    public String url;
    public int size;
    public int height;
    public int width;
}
