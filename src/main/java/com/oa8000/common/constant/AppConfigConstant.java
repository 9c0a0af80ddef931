/*
 * Holds app-wide storage names, cache limits and shared settings. The directory names download,
 * images, files, cache, db, log and app_share carry no separators, so callers join them to a base
 * path. UPLOAD_PIC_PATH is built once when the class loads, from the public external storage root
 * plus APP_DIR_NAME and "/HtOAPhotos/camera"; APP_DIR_NAME is not final, so changing it later does
 * not change that path. The limits work out to 600,000 for image cache expiry and 10,485,760 bytes
 * for both cache and disk usage. singleFileSize, pushSwitch, nightPush, isChatPush and AUTO_LOGIN
 * are mutable shared state that start at 0, empty, null, false and false.
 */
package com.oa8000.common.constant;

import android.os.Environment;

/**
 * 应用配置常量
 */

public class AppConfigConstant {

    /**
     * app 下载根目录名称
     */
    public final static String DOWNLOAD_ROOT_DIR = "download";
    /**
     * app 下载 images 目录名称
     */
    public final static String DOWNLOAD_IMAGE_DIR = "images";

    /**
     * 存放文件根目录
     */
    public static String APP_DIR_NAME = "HtSpiritOA";

    /**
     * 上传图片路径
     */
    public final static String UPLOAD_PIC_PATH = Environment
            .getExternalStoragePublicDirectory("") + "/"+ APP_DIR_NAME + "/HtOAPhotos/camera";

    /**
     * app 下载 file 目录名称
     */
    public final static String DOWNLOAD_FILE_DIR = "files";
    /**
     * app cache 目录名称
     */
    public final static String CACHE_DIR = "cache" ;
    /**
     * 数据库存放目录名称
     */
    public static final String DB_DIR = "db";

    /**
     * log存放目录名称
     */
    public static final String LOG_DIR = "log";

    /**
     * 共享数据存放路径
     */
    public static final String SHARED_PATH = "app_share";

    /**
     * 单个附件限制内容大小
     */
    public static int singleFileSize = 0;
    
    /**
     * 推送开关
     */
    public static String pushSwitch = "";
    /**
     * 设置夜间推送
     */
    public static String nightPush;
    /**
     * 是否聊天推送
     */
    public static boolean isChatPush = false;

    /**
     * imageloader 缓存路径
     */
    public static final String IMAGE_LOADER_CACHE = "image_loader/cache";


    /**
     * 是否自动登录
     */
    public static boolean AUTO_LOGIN;


    /**
     * 图片缓存时间
     */
    public static final int IMAGE_CACHE_EXPIRES_TIME = 10 * 60 * 1000;

    /**
     * 最大缓存空间 字节
     */
    public static final int MAX_CACHE_SIZE_INBYTES = 10 * 1024 * 1024;

    /**
     * 最大使用空间 字节
     */
    public static final int MAX_DISK_USAGE_INBYTES = 10 * 1024 * 1024;


    /**
     * 是否选择显示隐私协议
     */
    public static final String CHOOSE_YINSI = "isChooseYinsi";


    /**
     * 签署语音路径
     */
    public final static String SIGN_AUDIO = "signAudio";


    /**
     * 签章图片路径
     */
    public final static String SIGN_IMG = "signImg";

    public final static String CHAT = "chat";
}
