/*
 * Int type codes for file sources 1 to 4 and 6, leaving 5 unused, plus two string keys for the
 * transfer and delete actions.
 */
package com.oa8000.common.constant;

public class FileConstant {


    //知识库
    public static final int TYPE_KNOWLEDGE = 0x01;
    //下载
    public static final int TYPE_DOWNLOAD = 0x02;
    //电子
    public static final int TYPE_ELECTRONIC = 0x03;

    //规章
    public static final int TYPE_REGULATION= 0x04;

    //档案柜
    public static final int TYPE_CABINETS = 0x06;

    public static final String FILE_TRANSFER = "file_transfer";


    public static final String FILE_DELETE = "file_delete";

}
