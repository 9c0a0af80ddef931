package com.oa8000.libcore.common;

/**
 * im相关版本号配置文件
 */

public class ChatConfigurationFile {
    /**
     * im添加好友功能版本标识
     */
    public static final String HasFriendVersionFlag = "4.4.0";

    /**
     * im群管理功能版本标识
     */
    public static final String HasGroupManageVersionFlag = "4.4.0";

    /**
     * im多媒体功能版本标识
     */
    public static final String HasMultimediaVersionFlag = "4.4.0";

    /**
     * im系统设置功能版本标识
     */
    public static final String HasSystemSettingVersionFlag = "4.4.0";

    /**
     * im群置顶功能版本标识
     */
    public static final String HasGroupOnTopVersionFlag = "4.4.1";

    /**
     * im群文件功能版本标识
     */
    public static final String HasGroupFilesVersionFlag = "4.4.1";

    /**
     * im踢人日志功能版本标识
     */
    public static final String HasKickLogVersionFlag = "4.4.2";

    /**
     * im大群功能版本标识
     */
    public static final String HasBigGroupVersionFlag = "4.4.3";

    /**
     * im 4.4.4
     */
    public static final String HasV444VersionFlag = "4.4.4";

    /**
     * im 扫一扫功能版本标识
     */
    public static final String HasScanJoinGroupVersionFlag = "4.4.4";

    /**
     * im 4.4.5
     */
    public static final String HasV445VersionFlag = "4.4.5";

    /**
     * im 5.0.1
     */
    public static final String HasV501VersionFlag = "5.0.1";

    /**
     * im 5.1.5
     */
    public static final String HasV515VersionFlag = "5.1.5";

    /**
     * im 5.1.6
     */
    public static final String HasV516VersionFlag = "5.1.6";

    /**
     * im 5.1.8
     */
    public static final String HasV518VersionFlag = "5.1.8";

    /**
     * im 5.2.0
     */
    public static final String HasV520VersionFlag = "5.2.0";

    /**
     * im 5.2.1
     */
    public static final String HasV521VersionFlag = "5.2.1";

    /**
     * im 5.2.6
     */
    public static final String HasV526VersionFlag = "5.2.6";

    /**
     * im 5.3.0
     */
    public static final String HasV530VersionFlag = "5.3.0";

    /**
     * im 5.3.1
     */
    public static final String HasV531VersionFlag = "5.3.1";

    /**
     * im 5.3.3
     */
    public static final String HasV533VersionFlag = "5.3.3";

    /**
     * im 5.3.4
     */
    public static final String HasV534VersionFlag = "5.3.4";
}
