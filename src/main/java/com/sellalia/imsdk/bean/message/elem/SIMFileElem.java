/*
 * Describes a file message by its download URL, format, name, size and an extra JSON string sent
 * under the key ext.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 文件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMFileElem extends SIMElem {

    /**
     * Because the field is transient, Gson neither writes nor reads the local path, and it stays
     * empty unless set locally.
     */
    public transient String path = "";
    public String downUrl = "";
    public SIMFileFormat format;
    public String filename;
    //文件大小
    public long size;
    @SerializedName("ext")
    //json，透传<uDisk云盘>上传文件后返回的extra字段
    public String extra;
}
