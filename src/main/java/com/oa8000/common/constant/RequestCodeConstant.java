/*
 * Request codes for photo, audio and relevance pickers (10001 to 10004) and for form attachment
 * and comment pickers (2 to 5). The two ranges do not overlap, so a single result handler can tell
 * them apart.
 */
package com.oa8000.common.constant;

public class RequestCodeConstant {

    /**
     * 代表相册 requestCodes
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 10001;
    public static final int REQUEST_CODE_FOR_PHOTO = 10002;
    public static final int REQUEST_CODE_FOR_AUDIO = 10003;
    public static final int REQUEST_CODE_FOR_RELEVANCE = 10004;

    /**
     * 表单相关 requestCode
     *
     */
    public static final int REQUEST_CODE_ATTACH_LOCAL_FILE = 2;
    public static final int REQUEST_CODE_COMMENT_FILE = 3;
    public static final int REQUEST_CODE_COMMENT_PHOTO = 4;
    public static final int REQUEST_CODE_COMMENT_CAMERA = 5;
}
