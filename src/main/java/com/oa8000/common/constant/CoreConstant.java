/*
 * Lists the string keys under which settings and session data are stored: server and IM addresses,
 * push tokens, login and user info, logout and message-delete flags, language, unread counts and
 * check times. Each value equals its field's name; for example, CoreServerURL holds
 * "CoreServerURL". The fields are public static but not final. Assigning one anywhere in the app
 * changes the key that every later read and write uses, and data saved under the old key can no
 * longer be found.
 */
package com.oa8000.common.constant;

/**
 * SharedPreferences 关键字
 */

public class CoreConstant {

    /**
     * 服务器初始化配置信息
     */
    public static String CoreServerInitInfo = "CoreServerInitInfo";

    /**
     * 服务器地址
     */
    public static String CoreServerURL = "CoreServerURL";

    /**
     * IM服务地址
     */
    public static String CoreIMServerURL = "CoreIMServerURL";
    /**
     * IM文件服务地址
     */
    public static String CoreIMServerFileURL = "CoreIMServerFileURL";
    /**
     * CID cid推送设备 token
     */
    public static String CoreCidDeviceToken = "CoreCidDeviceToken";
    /**
     * CID vendor推送设备 token
     */
    public static String CoreVendorDeviceToken = "CoreVendorDeviceToken";
    /**
     * CID 设备token
     */
    public static String CoreDeviceToken = "CoreDeviceToken";

    /**
     * 登录用户信息
     */
    public static String CoreLoginUserDetailInfo = "CoreLoginUserDetailInfo";

    /**
     * IM用户信息
     */
    public static String CoreImUserInfo = "CoreImUserInfo";

    /**
     * IM token
     */
    public static String CoreIMToken = "CoreIMToken";

    /**
     * LoginServerInfo
     */
    public static String CoreLoginServerInfo = "CoreLoginServerInfo";

    /**
     * LoginHistoryInfo
     */
    public static String CoreLoginHistoryInfo = "CoreLoginHistoryInfo";
    /**
     * currentUserInfo
     */
    public static String CoreCurrentUserInfo = "CoreCurrentUserInfo";
    /**
     * currentUserAuth
     */
    public static String CoreCurrentUserAuth = "CoreCurrentUserAuth";
    /**
     * 当前切换到第几个主页fragment
     */
    public static String SwitchFragmentIndex = "SwitchFragmentIndex";

    /**
     * 是否以注销登录
     */
    public static String CoreIsLogoutStatus = "CoreIsLogoutStatus";

    /**
     * IM消息是否删除
     */
    public static String CoreImMsgDeleteStatus = "CoreImMsgDeleteStatus";

    /**
     * 当前手机语言
     */
    public static String CoreLocalLanguage = "CoreLocalLanguage";

    /**
     *友商推送key
     */
    public static String CoreUPRtcAppId = "CoreUPRtcAppId";
    /**
     *友商推送秘钥
     */
    public static String CoreUPRtcAppSecret = "CoreUPRtcAppSecret";
    /**
     * 厂商
     */
    public static String CoreManufacturer = "CoreManufacturer";
/**
 ** 个人主页内++通知未读数量
 */
public static String FriendNewFriendUnreadNum = "FriendNewFriendUnreadNum";
    /**
     ** 个人主页内++组织邀请未读数量
     */
    public static String MyOrganizeInviteUnreadNum = "MyOrganizeInviteUnreadNum";


    /**
     * Key for the CA activation state. Changing its string would leave any value already stored
     * under the old name unread.
     */
    public static String CaIsActivate = "CaIsActivate"; //CA是否激活
    public static String DocumentIsEditOnlineMark = "DocumentIsEditOnlineMark"; // 文档在线编辑标识
    public static String CheckAppUpdateTime = "CheckAppUpdateTime"; // 检测app更新的时间

    /**
     * Like CheckAppUpdateTime, this key's value must be read back with the type it was written
     * with, because SharedPreferences throws ClassCastException on a type mismatch.
     */
    public static String CheckAppNotificationTime = "CheckAppNotificationTime"; //检测消息推送权限时间

}
