/*
 * Keys and codes for file upload: map keys for attachments and audio, request codes 101 to 103 for
 * the chooser and camera, file-type filters 1 to 5, and selection modes 0 to 2.
 */
package com.oa8000.common.constant;

/**
 * 上传文件常量
 */
public class UploadFileConstant {
    //上传文件用到的KEY
    public static final String KEY_ATTACHMENTS = "upload_attachments";
    public static final String KEY_AUDIOURL = "audioUrl";//录音
    //file_choose请求code
    public static final int FILE_CHOOSER_RESULT_CODE = 101;
    //照相
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_CAMERA_KF = 103;
    //选择文件路径类型
    public static final int UPLOAD_LOCAL_FILE_ALL = 1;
    public static final int UPLOAD_LOCAL_FILE_DOC = 2;
    public static final int UPLOAD_LOCAL_FILE_IMG = 3;
    public static final int UPLOAD_LOCAL_FILE_VIDEO = 4;
    public static final int UPLOAD_LOCAL_FILE_OTHER = 5;
    /**
     * Selection modes reuse 1 and 2 from the file-type filters, so the two groups must be kept
     * apart.
     */
    public static final int MD_NON_SELECT = 0;
    public static final int MD_SINGLE_SELECT = 1;
    public static final int MD_MUTIPLE_SELECT = 2;
}
